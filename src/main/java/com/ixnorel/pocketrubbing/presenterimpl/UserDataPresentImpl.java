/*
 * Sends profile, owned-word, edit, feedback, image-upload and version requests to UserDataApi and
 * routes the replies. The fetches for user data, user words and version are submitted with the
 * fragment, and only when HttpManager.callBackInterceptor accepts a response does it reach
 * presenter.updateUI with its tag. The edits for deleting a word, name, sex and picture are
 * submitted with the activity and the loading flag true, and they pass the reply's JSON text to
 * HttpManager.stringJsonHandle for the caller's JsonListener. Feedback and upload parse the reply
 * themselves, and the upload subscribes directly instead of using submitRequest.
 */
package com.ixnorel.pocketrubbing.presenterimpl;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseFragment;
import com.ixnorel.pocketrubbing.base.BasePresenterImpl;
import com.ixnorel.pocketrubbing.bean.UserDataBean;
import com.ixnorel.pocketrubbing.bean.UserWordBean;
import com.ixnorel.pocketrubbing.bean.VersionBean;
import com.ixnorel.pocketrubbing.http.HttpManager;
import com.ixnorel.pocketrubbing.http.ResponseObserver;
import com.ixnorel.pocketrubbing.http.RxUtil;
import com.ixnorel.pocketrubbing.interfaces.JsonListener;
import com.ixnorel.pocketrubbing.interfaces.http.UserDataApi;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.utils.ToastUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Either an activity or a fragment can be supplied. Each method below passes one of those two
 * fields to the request helpers, depending on the method.
 */
public class UserDataPresentImpl extends BasePresenterImpl {
    public UserDataPresentImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    public UserDataPresentImpl(BaseFragment fragment, BasePresenter presenter) {
        super(fragment, presenter);
    }

    /**
     * 获取用户信息
     */
    public void getUserData() {
        Observable<UserDataBean> observable = HttpManager.getApiService(UserDataApi.class).getUserData(HttpManager.getMap());
        // This class gives its submitRequest observers the numbers 300000 to 300007 and gives the
        // upload observer 1001.
        HttpManager.submitRequest(observable, fragment, false, new ResponseObserver<UserDataBean>(300000) {
            @Override
            public void onSuccess(UserDataBean response, int tag) {
                if (HttpManager.callBackInterceptor(response)) {
                    presenter.updateUI(response, tag);
                }
            }
        });
    }

    /**
     * 获取用户所拥有的字
     */
    public void getUserWordData(boolean showLoading) {
        Observable<UserWordBean> observable = HttpManager.getApiService(UserDataApi.class).getUserWord(HttpManager.getMap());
        // showLoading goes straight to submitRequest as its third argument. The other fetches in
        // this class fix that argument to false.
        HttpManager.submitRequest(observable, fragment, showLoading, new ResponseObserver<UserWordBean>(300005) {
            @Override
            public void onSuccess(UserWordBean response, int tag) {
                if (HttpManager.callBackInterceptor(response)) {
                    presenter.updateUI(response, tag);
                }
            }
        });
    }

    /**
     * 删除字
     */
    public void deleteUserWord(String wordId, JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        map.put("id", wordId);
        Observable<JsonObject> observable = HttpManager.getApiService(UserDataApi.class).deleteUserWord(map);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<JsonObject>(300006) {
            @Override
            public void onSuccess(JsonObject response, int tag) {
                // The Gson reply is turned back into text and given to stringJsonHandle along with
                // the listener. The edit calls never use callBackInterceptor or
                // presenter.updateUI.
                HttpManager.stringJsonHandle(null, response.toString(), null, jsonListener);
            }
        });
    }


    /**
     * 修改昵称
     */
    public void updateName(String name, JsonListener listener) {
        Map map = HttpManager.getMap();
        map.put("name", name);
        Observable<JsonObject> observable = HttpManager.getApiService(UserDataApi.class).updateName(map);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<JsonObject>(300001) {
            @Override
            public void onSuccess(JsonObject response, int tag) {
                HttpManager.stringJsonHandle(null, response.toString(), null, listener);
            }
        });
    }

    /**
     * 编辑性别
     */
    public void updateSex(int sex, JsonListener listener) {
        Map map = HttpManager.getMap();
        // sex is put into the map as a boxed Integer and is not converted to a string.
        map.put("sex", sex);
        Observable<JsonObject> observable = HttpManager.getApiService(UserDataApi.class).updateSex(map);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<JsonObject>(300002) {
            @Override
            public void onSuccess(JsonObject response, int tag) {
                // The other edit calls pass null as the first argument of stringJsonHandle, but
                // this one passes the activity.
                HttpManager.stringJsonHandle(activity, response.toString(), null, listener);
            }
        });
    }

    /**
     * 修改头像
     */
    public void updatePic(String pic, JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        map.put("pic", pic);
        Observable<JsonObject> observable = HttpManager.getApiService(UserDataApi.class).updatePic(map);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<JsonObject>(300003) {
            @Override
            public void onSuccess(JsonObject response, int tag) {
                HttpManager.stringJsonHandle(null, response.toString(), null, jsonListener);
            }
        });
    }

    /**
     * 意见反馈
     */
    public void userFeedback(String content, String pic, JsonListener jsonListener) {
        Map map = HttpManager.getMap();
        map.put("content", content);
        map.put("pic", pic);
        Observable<JsonObject> observable = HttpManager.getApiService(UserDataApi.class).userFeedback(map);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<JsonObject>(300004) {
            @Override
            public void onSuccess(JsonObject response, int tag) {
                try {
                    // The Gson JsonObject is parsed again as an org.json JSONObject so that status
                    // and msg can be read. A missing status reads as 0 through optInt.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int flag = jsonObject.optInt("status");
                    // Status 0 counts as success: a toast is shown, the activity finishes, and the
                    // listener is not called. Any other status, for example 1, shows the server's
                    // msg (empty if absent) and then passes the whole object to the listener if
                    // there is one.
                    if (flag == 0) {
                        ToastUtil.show("提交成功，感谢您的建议");
                        activity.finish();
                    } else {
                        String errorMessage = jsonObject.optString("msg");
                        ToastUtil.show(errorMessage);
                        if (jsonListener != null) {
                            jsonListener.onHttpSuccess(jsonObject);
                        }
                    }
                } catch (Exception e) {
                    // If parsing fails the error is only printed, so neither a toast nor the
                    // listener follows.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadFiles(String picPath, JsonListener listener) {
        // With no path the method returns before any request is made, and the listener is never
        // called.
        if (picPath == null) {
            return;
        }
        File file = new File(picPath);
        // The form part is named uploadFiles and takes the file's last path segment as its
        // filename, so /a/b/photo.jpg is sent as photo.jpg. Only the parts list of the built body
        // is passed to the API.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uploadFiles", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable observable = HttpManager.getApiService(UserDataApi.class).uploadFiles(parts);
        // This request does not use submitRequest. Scheduling comes from RxUtil.rxSchedulerHelper
        // with the activity and true, and onSuccess never consults callBackInterceptor.
        observable
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribe(new ResponseObserver<JsonObject>(1001) {

                    @Override
                    public void onSuccess(JsonObject response, int tag) {
                        // The listener hears only about non-null replies. A JSONException while
                        // re-parsing is printed and the listener is skipped.
                        if (listener != null && response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                listener.onHttpSuccess(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    //检测版本是否需要更新
    public void getVersion() {
        Observable<VersionBean> observable = HttpManager.getApiService(UserDataApi.class).getVersion(HttpManager.getMap());
        HttpManager.submitRequest(observable, fragment, false, new ResponseObserver<VersionBean>(300007) {
            @Override
            public void onSuccess(VersionBean response, int tag) {
                if (HttpManager.callBackInterceptor(response)) {
                    presenter.updateUI(response, tag);
                }
            }
        });
    }


}
