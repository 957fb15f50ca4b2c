/*
 * Fetches the home screen's configuration, the font and copybook switch settings, and passes it to
 * the view. getTextType sends only the common parameters from HttpManager.getMap and submits
 * without a loading indicator. It forwards the TextTypeBean to presenter.updateUI under observer
 * number 1000 once callBackInterceptor accepts it.
 */
package com.ixnorel.pocketrubbing.presenterimpl;

import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BasePresenterImpl;
import com.ixnorel.pocketrubbing.bean.TextTypeBean;
import com.ixnorel.pocketrubbing.http.HttpManager;
import com.ixnorel.pocketrubbing.http.ResponseObserver;
import com.ixnorel.pocketrubbing.interfaces.http.MainApi;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @description :视图部分的实现类
 */
public class MainPresentImpl extends BasePresenterImpl {


    public MainPresentImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }


    /**
     * 字体切换总控制
     */
    public void getTextType() {
        Map<String, String> map = HttpManager.getMap();
        Observable<TextTypeBean> observable = HttpManager.getApiService(MainApi.class).getTextType(map);
        HttpManager.submitRequest(observable, activity, false, new ResponseObserver<TextTypeBean>(1000) {
            @Override
            public void onSuccess(TextTypeBean bean, int tag) {
                // If the interceptor rejects the bean, the view is not updated and nothing else
                // happens.
                if (!HttpManager.callBackInterceptor(bean)) {
                    return;
                }
                presenter.updateUI(bean, tag);
            }
        });
    }

}
