/*
 * Builds request maps for search prompts, search results and search history, sends each one to
 * SearchApi through HttpManager, and hands accepted responses to the presenter. Every call starts
 * from HttpManager.getMap() and adds its own keys. It submits with the loading flag false. The
 * response and its tag reach presenter.updateUI only when HttpManager.callBackInterceptor returns
 * true.
 */
package com.ixnorel.pocketrubbing.presenterimpl;

import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BasePresenterImpl;
import com.ixnorel.pocketrubbing.bean.SearchHistoryBean;
import com.ixnorel.pocketrubbing.bean.SearchPromptBean;
import com.ixnorel.pocketrubbing.bean.SearchResultBean;
import com.ixnorel.pocketrubbing.http.HttpManager;
import com.ixnorel.pocketrubbing.http.ResponseObserver;
import com.ixnorel.pocketrubbing.interfaces.http.SearchApi;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class SearchPresenterImpl extends BasePresenterImpl {
    public SearchPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }

    /**
     * 搜索提示接口
     */
    public void getSearchPrompt(String uContent) {
        // uContent is the only key this method adds, and the text is put as given, with no check
        // for null or empty.
        Map map = HttpManager.getMap();
        map.put("uContent", uContent);
        Observable<SearchPromptBean> observable = HttpManager.getApiService(SearchApi.class).getSearchPrompt(map);
        // Each of the three requests here builds its ResponseObserver with a different number
        // (900000, 900001, 900002). onSuccess passes the tag it receives on to updateUI together
        // with the response.
        HttpManager.submitRequest(observable, activity, false, new ResponseObserver<SearchPromptBean>(900000) {
            @Override
            public void onSuccess(SearchPromptBean response, int tag) {
                if (HttpManager.callBackInterceptor(response)) {
                    presenter.updateUI(response, tag);
                }
            }
        });
    }

    /**
     * 搜索结果接口
     *
     * @param title 搜索的key
     * @param type  类型
     * @param id    ID
     */
    public void getSearchResult(String title, int type, int id) {

        Map map = HttpManager.getMap();
        map.put("title", title);
        // type is turned into its decimal string, so 3 is sent as "3". id on the next line goes
        // into the map as a boxed Integer.
        map.put("type", type + "");
        map.put("id", id);
        Observable<SearchResultBean> observable = HttpManager.getApiService(SearchApi.class).getSearchResult(map);
        HttpManager.submitRequest(observable, activity, false, new ResponseObserver<SearchResultBean>(900001) {
            @Override
            public void onSuccess(SearchResultBean response, int tag) {
                if (HttpManager.callBackInterceptor(response)) {
                    presenter.updateUI(response, tag);
                }
            }
        });
    }


    /**
     * 获取搜索历史
     */
    public void getSearchHistory() {
        // History takes no arguments, so the map from getMap is sent with no extra keys.
        Observable<SearchHistoryBean> observable = HttpManager.getApiService(SearchApi.class).getSearchHistory(HttpManager.getMap());
        HttpManager.submitRequest(observable, activity, false, new ResponseObserver<SearchHistoryBean>(900002) {
            @Override
            public void onSuccess(SearchHistoryBean response, int tag) {
                if (HttpManager.callBackInterceptor(response)) {
                    presenter.updateUI(response, tag);
                }
            }
        });
    }
}
