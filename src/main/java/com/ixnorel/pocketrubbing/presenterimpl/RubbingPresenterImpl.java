/*
 * Loads rubbing data for the views: the copybook list, a rubbing's details, an author's rubbings,
 * the Spring Festival quiz, the home advert, single-character details and recommended videos. Each
 * method copies its int arguments into the shared string map from HttpManager.getMap by string
 * concatenation, builds the call from RubbingListApi and submits it. Results reach the view
 * through presenter.updateUI, and each method uses its own observer number from 100000 to 100006.
 * Except for the book list, a typed bean is forwarded only when HttpManager.callBackInterceptor
 * returns true.
 */
package com.ixnorel.pocketrubbing.presenterimpl;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseFragment;
import com.ixnorel.pocketrubbing.base.BasePresenterImpl;
import com.ixnorel.pocketrubbing.bean.ActionBean;
import com.ixnorel.pocketrubbing.bean.RecommendMovieBean;
import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.bean.RubbingWriterBean;
import com.ixnorel.pocketrubbing.bean.SpringFestivalBean;
import com.ixnorel.pocketrubbing.bean.WordInfoBean;
import com.ixnorel.pocketrubbing.http.HttpManager;
import com.ixnorel.pocketrubbing.http.ResponseObserver;
import com.ixnorel.pocketrubbing.interfaces.http.RubbingListApi;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @description :视图部分的实现类
 */
public class RubbingPresenterImpl extends BasePresenterImpl {


    public RubbingPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    public RubbingPresenterImpl(BaseFragment fragment, BasePresenter presenter) {
        super(fragment, presenter);
    }

    /**
     * 获取碑帖列表(200错误状态码在JSON中)
     */
    public void getBookListData(int chirography, boolean showLoading) {
        // Submitted against fragment, unlike every other method here, which uses activity;
        // showLoading comes from the caller.
        Map<String, String> paramas = HttpManager.getMap();
        paramas.put("chirography", "" + chirography);
        Observable<JsonObject> observable = HttpManager.getApiService(RubbingListApi.class).getBookListData(paramas);
        HttpManager.submitRequest(observable, fragment, showLoading, new ResponseObserver<JsonObject>(100000) {
            @Override
            public void onSuccess(JsonObject bean, int tag) {
                // The response is not checked by callBackInterceptor; instead its string form goes
                // through stringJsonHandle, whose listener passes the resulting json on to
                // updateUI with this observer's tag.
                HttpManager.stringJsonHandle(null, bean.toString(), null, json -> {
                    presenter.updateUI(json, tag);
                });
            }
        });
    }

    /**
     * 获取碑帖详情
     */
    public void getRubbingDetails(int rubbing_id) {
        Map<String, String> paramas = HttpManager.getMap();
        paramas.put("rubbing_id", "" + rubbing_id);
        Observable<RubbingDetailsBean> observable = HttpManager.getApiService(RubbingListApi.class)
                .getRubbingDetails(paramas);
        // Details always load with the loading flag set to true.
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<RubbingDetailsBean>(100001) {
            @Override
            public void onSuccess(RubbingDetailsBean bean, int tag) {
                if (!HttpManager.callBackInterceptor(bean)) {
                    return;
                }
                presenter.updateUI(bean, tag);
            }
        });
    }

    /**
     * 查询框作者详情
     */
    public void getRubbingwriter(int auther_id, boolean showLoading) {
        Map<String, String> paramas = HttpManager.getMap();
        paramas.put("auther_id", "" + auther_id);
        Observable<RubbingWriterBean> observable = HttpManager.getApiService(RubbingListApi.class).getRubbingWriter
                (paramas);
        // Whether loading is shown is left to the caller here, as in getBookListData.
        HttpManager.submitRequest(observable, activity, showLoading, new ResponseObserver<RubbingWriterBean>
                (100002) {
            @Override
            public void onSuccess(RubbingWriterBean bean, int tag) {
                if (!HttpManager.callBackInterceptor(bean)) {
                    return;
                }
                presenter.updateUI(bean, tag);
            }
        });
    }

    /**
     * 获取春节问答
     */
    public void getSpringFestival() {
        // No extra fields are added, so the request carries only what getMap supplies.
        Map<String, String> paramas = HttpManager.getMap();
        Observable<SpringFestivalBean> observable = HttpManager.getApiService(RubbingListApi.class)
                .getSpringFestival(paramas);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<SpringFestivalBean>
                (100003) {
            @Override
            public void onSuccess(SpringFestivalBean bean, int tag) {
                // A rejected quiz bean is dropped, leaving the view as it was.
                if (!HttpManager.callBackInterceptor(bean)) {
                    return;
                }
                presenter.updateUI(bean, tag);
            }
        });
    }

    /**
     * 获取首页广告图退出引导
     */
    public void getAction() {
        Map<String, String> paramas = HttpManager.getMap();
        Observable<ActionBean> observable = HttpManager.getApiService(RubbingListApi.class).getAction(paramas);
        // Passes false for loading, so the advert fetch runs without an indicator.
        HttpManager.submitRequest(observable, activity, false, new ResponseObserver<ActionBean>(100004) {
            @Override
            public void onSuccess(ActionBean bean, int tag) {
                if (!HttpManager.callBackInterceptor(bean)) {
                    return;
                }
                presenter.updateUI(bean, tag);
            }
        });
    }

    /**
     * 获取单字信息
     */
    public void getWordsInfo(int rubbing_id, int page_id, int x, int y) {
        // All four ints are sent as decimal strings, e.g. page_id 3 and x 120 become "3" and
        // "120".
        Map<String, String> paramas = HttpManager.getMap();
        paramas.put("rubbing_id", "" + rubbing_id);
        paramas.put("page_id", "" + page_id);
        paramas.put("x", "" + x);
        paramas.put("y", "" + y);
        Observable<WordInfoBean> observable = HttpManager.getApiService(RubbingListApi.class).getWordsInfo(paramas);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<WordInfoBean>(100005) {
            @Override
            public void onSuccess(WordInfoBean bean, int tag) {
                if (!HttpManager.callBackInterceptor(bean)) {
                    return;
                }
                presenter.updateUI(bean, tag);
            }
        });
    }

    /**
     * 获取推荐的视频数据
     */
    public void getMovieData(int rubbing_id, int teacher_id, String type, int page_id, int words_id) {
        Map<String, String> paramas = HttpManager.getMap();
        paramas.put("rubbing_id", "" + rubbing_id);
        paramas.put("teacher_id", "" + teacher_id);
        paramas.put("type", type);
        // page_id and words_id are added only when type equals "2"; for type "1" the form holds
        // just rubbing_id, teacher_id and type, and the page and word arguments are ignored.
        // Calling equals on the literal means a null type skips the branch instead of throwing.
        if ("2".equals(type)) {
            paramas.put("page_id", "" + page_id);
            paramas.put("words_id", "" + words_id);
        }
        Observable<RecommendMovieBean> observable = HttpManager.getApiService(RubbingListApi.class).getMovieData
                (paramas);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<RecommendMovieBean>(100006) {
            @Override
            public void onSuccess(RecommendMovieBean bean, int tag) {
                if (!HttpManager.callBackInterceptor(bean)) {
                    // This is the only handler here that closes the screen on a rejected bean; the
                    // null check avoids calling finish when no activity is held.
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
                presenter.updateUI(bean, tag);
            }
        });
    }



}
