/*
 * Requests copying data, the user's own copying data and per-character image lists from WordApi,
 * and saves changes to a single character. Each call fills the map from HttpManager.getMap() and
 * submits with the activity and the loading flag true. Fetches forward a response accepted by
 * HttpManager.callBackInterceptor to presenter.updateUI with its tag. The update hands the raw
 * JSON text to stringJsonHandle for the caller's listener.
 */
package com.ixnorel.pocketrubbing.presenterimpl;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BasePresenterImpl;
import com.ixnorel.pocketrubbing.bean.GetMineWordBean;
import com.ixnorel.pocketrubbing.bean.GetWordBean;
import com.ixnorel.pocketrubbing.bean.SingleWordListBean;
import com.ixnorel.pocketrubbing.http.HttpManager;
import com.ixnorel.pocketrubbing.http.ResponseObserver;
import com.ixnorel.pocketrubbing.interfaces.JsonListener;
import com.ixnorel.pocketrubbing.interfaces.http.WordApi;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class WordPresentImpl extends BasePresenterImpl {
    public WordPresentImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    /**
     * 获取临摹的数据
     *
     * @param recordId 记录id
     */
    public void getWordData(int chirography, String title, String content, String contents, String auther_id, String type, int recordId, int category) {
        Map paramas = HttpManager.getMap();
        // chirography and category become decimal strings, while record_id goes in as a boxed
        // Integer. title, content and contents are put as given, null included.
        paramas.put("chirography", chirography + "");
        paramas.put("title", title);
        paramas.put("content", content);
        paramas.put("contents", contents);
        paramas.put("category", category + "");
        paramas.put("record_id", recordId);
        // auther_id and type are optional: null leaves the key out entirely, while an empty string
        // is still sent.
        if (auther_id != null) {
            paramas.put("auther_id", auther_id);
        }
        if (type != null) {
            paramas.put("type", type);
        }
        Observable<GetWordBean> observable = HttpManager.getApiService(WordApi.class).getWordData(paramas);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<GetWordBean>(400000) {
            @Override
            public void onSuccess(GetWordBean response, int tag) {
                if (HttpManager.callBackInterceptor(response)) {
                    presenter.updateUI(response, tag);
                }
            }
        });
    }


    /**
     * 获取自己的临摹数据
     *
     * @param recordId 记录id
     */
    public void getMineWordData(int recordId) {
        Map paramas = HttpManager.getMap();
        // Here record_id is sent as a string, so 12 becomes "12", whereas getWordData puts the
        // int.
        paramas.put("record_id", recordId + "");
        Observable<GetMineWordBean> observable = HttpManager.getApiService(WordApi.class).getMineWordData(paramas);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<GetMineWordBean>(400003) {
            @Override
            public void onSuccess(GetMineWordBean response, int tag) {
                if (HttpManager.callBackInterceptor(response)) {
                    presenter.updateUI(response, tag);
                }
            }
        });
    }


    /**
     * 获取图片列表
     *
     * @param wordName 字
     */
    public void getSingleWordListBean(int chirography, String wordName) {
        Map paramas = HttpManager.getMap();
        paramas.put("chirography", chirography + "");
        // Only chirography, as a decimal string, and word_name are added to the base map.
        paramas.put("word_name", wordName);
        Observable<SingleWordListBean> observable = HttpManager.getApiService(WordApi.class).getSingleWordListBean(paramas);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<SingleWordListBean>(400001) {
            @Override
            public void onSuccess(SingleWordListBean response, int tag) {
                if (HttpManager.callBackInterceptor(response)) {
                    presenter.updateUI(response, tag);
                }
            }
        });
    }

    /**
     * 修改一个字
     *
     * @param id        字的id
     * @param wordName  字
     * @param pic       图片
     * @param white_pic 白底图片，为空时不传
     * @param recordId  记录id
     */
    public void updateOneWord(String id, String wordName, String pic, String white_pic, String recordId, final JsonListener jsonListener) {
        Map paramas = HttpManager.getMap();
        paramas.put("word_name", wordName);
        paramas.put("word_id", id);
        paramas.put("word_pic", pic);
        // The white-background picture is sent only when it is non-empty text other than the
        // literal "null". For null, "" or "null" the word_white_pic key is left out, while
        // word_pic is always put.
        if (white_pic != null && !white_pic.isEmpty() && !"null".equals(white_pic)) {
            paramas.put("word_white_pic", white_pic);
        }
        // recordId already arrives as a string here and is put unchanged.
        paramas.put("record_id", recordId);
        Observable<JsonObject> observable = HttpManager.getApiService(WordApi.class).updateOneWord(paramas);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<JsonObject>(400002) {
            @Override
            public void onSuccess(JsonObject response, int tag) {
                // The reply's JSON text goes to stringJsonHandle with a null first argument and
                // the caller's jsonListener, and no updateUI call is made for this tag.
                HttpManager.stringJsonHandle(null, response.toString(), null, jsonListener);
            }
        });
    }


}
