/*
 * Sends add and remove requests for a rubbing's bookmark through the shared HTTP helpers, with no
 * loading indicator. Each method takes the common parameter map from HttpManager.getMap, adds a
 * rubbing_id, builds the call from CollectApi and submits it against the activity. Neither method
 * calls the held presenter's updateUI; both pass the response's string form to the JsonListener
 * the caller supplies.
 */
package com.ixnorel.pocketrubbing.presenterimpl;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseFragment;
import com.ixnorel.pocketrubbing.base.BasePresenterImpl;
import com.ixnorel.pocketrubbing.http.HttpManager;
import com.ixnorel.pocketrubbing.http.ResponseObserver;
import com.ixnorel.pocketrubbing.interfaces.JsonListener;
import com.ixnorel.pocketrubbing.interfaces.http.CollectApi;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @description :收藏的实现类
 */
public class CollectPresentImpl extends BasePresenterImpl {


    public CollectPresentImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    public CollectPresentImpl(BaseFragment fragment, BasePresenter presenter) {
        super(fragment, presenter);
    }


    /**
     * 添加收藏
     */
    public void addCollect(int ruibing_id, JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        map.put("rubbing_id", ruibing_id);
        Observable<JsonObject> observable = HttpManager.getApiService(CollectApi.class).addCollect(map);
        // The observer numbers 200000 and 200001 keep the two calls apart, and stringJsonHandle is
        // given null for its first and third arguments in both.
        HttpManager.submitRequest(observable, activity, false, new ResponseObserver<JsonObject>(200000) {
            @Override
            public void onSuccess(JsonObject bean, int tag) {
                HttpManager.stringJsonHandle(null, bean.toString(), null, jsonListener);
            }
        });
    }


    /**
     * 移除收藏
     */
    public void removeCollect(String ruibing_id, JsonListener jsonListener) {
        Map<String, String> map = HttpManager.getMap();
        map.put("rubbing_id", ruibing_id);
        Observable<JsonObject> observable = HttpManager.getApiService(CollectApi.class).removeCollect(map);
        HttpManager.submitRequest(observable, activity, false, new ResponseObserver<JsonObject>(200001) {
            @Override
            public void onSuccess(JsonObject bean, int tag) {
                HttpManager.stringJsonHandle(null, bean.toString(), null, jsonListener);
            }
        });
    }

}
