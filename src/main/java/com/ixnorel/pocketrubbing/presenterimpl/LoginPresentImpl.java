/*
 * Drives the login screen's server calls: the SMS code request, phone plus code login, third-party
 * login and the phone binding that follows it. Every method starts from the shared map from
 * HttpManager.getMap, adds its own form fields, builds the call from LoginApi and submits it
 * against the activity with the loading flag set to true. Calls that answer with a plain
 * JsonObject pass its string form to the caller's JsonListener. The two WXDataBean calls report
 * through presenter.updateUI once HttpManager.callBackInterceptor accepts the bean. Only an
 * activity constructor exists, so this presenter always works against an activity.
 */
package com.ixnorel.pocketrubbing.presenterimpl;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BasePresenterImpl;
import com.ixnorel.pocketrubbing.bean.WXDataBean;
import com.ixnorel.pocketrubbing.http.HttpManager;
import com.ixnorel.pocketrubbing.http.ResponseObserver;
import com.ixnorel.pocketrubbing.interfaces.JsonListener;
import com.ixnorel.pocketrubbing.interfaces.http.LoginApi;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @description :视图部分的实现类
 */
public class LoginPresentImpl extends BasePresenterImpl {


    public LoginPresentImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    //--------------------------------------------登入部分---------------------------------------------------

    /**
     * 普通登录
     */
    public void login(String phone, String verify, JsonListener jsonListener) {
        Map<String, String> map = HttpManager.getMap();
        map.put("phone", phone);
        map.put("verify", verify);
        Observable<JsonObject> observable = HttpManager.getApiService(LoginApi.class).login(map);
        // Observers in this class are numbered 500000 to 500004, one number per call.
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<JsonObject>(500000) {
            @Override
            public void onSuccess(JsonObject bean, int tag) {
                HttpManager.stringJsonHandle(null, bean.toString(), null, jsonListener);
            }
        });
    }

    /**
     * 三方登录
     */
    public void wxLogin(String user_info, String uid) {
        Map<String, String> map = HttpManager.getMap();
        map.put("user_info", user_info);
        map.put("uid", uid);
        Observable<WXDataBean> observable = HttpManager.getApiService(LoginApi.class).wxLogin(map);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<WXDataBean>(500002) {
            @Override
            public void onSuccess(WXDataBean bean, int tag) {
                // A false return from callBackInterceptor ends handling here, so updateUI only
                // sees beans the interceptor accepted.
                if (!HttpManager.callBackInterceptor(bean)) {
                    return;
                }
                presenter.updateUI(bean, tag);
            }
        });
    }

    /**
     * 三方登录 获取用户具体登录信息
     */
    public void getWXData(String code) {
        // getWXData and wxLogin both answer with WXDataBean and call the same updateUI, so the
        // view has to tell them apart by tag; their observers use 500004 and 500002.
        Map<String, String> map = HttpManager.getMap();
        map.put("code", code);
        Observable<WXDataBean> observable = HttpManager.getApiService(LoginApi.class).getWXData(map);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<WXDataBean>(500004) {
            @Override
            public void onSuccess(WXDataBean bean, int tag) {
                if (!HttpManager.callBackInterceptor(bean)) {
                    return;
                }
                presenter.updateUI(bean, tag);
            }
        });
    }


    /**
     * 获取验证码
     */
    public void getVerify(String phone, JsonListener jsonListener) {
        Map<String, String> map = HttpManager.getMap();
        map.put("phone", phone);
        Observable<JsonObject> observable = HttpManager.getApiService(LoginApi.class).getVerify(map);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<JsonObject>(500001) {
            @Override
            public void onSuccess(JsonObject bean, int tag) {
                HttpManager.stringJsonHandle(null, bean.toString(), null, jsonListener);
            }
        });
    }

    /**
     * 三方登录下发手机绑定/修改绑定的手机号
     */
    public void bindUpdatePhone(String mobile, String code, String type, String uid, JsonListener jsonListener) {
        // The mobile and code arguments go out under the field names phone and verify, the same
        // names login uses.
        Map<String, String> map = HttpManager.getMap();
        map.put("phone", mobile);
        map.put("verify", code);
        map.put("type", type);
        // uid is optional: when it is null the key is left out of the form rather than sent empty.
        if (uid != null) {
            map.put("uid", uid);
        }
        Observable<JsonObject> observable = HttpManager.getApiService(LoginApi.class).bindUpdatePhone(map);
        HttpManager.submitRequest(observable, activity, true, new ResponseObserver<JsonObject>(500003) {
            @Override
            public void onSuccess(JsonObject bean, int tag) {
                HttpManager.stringJsonHandle(null, bean.toString(), null, jsonListener);
            }
        });

    }
}
