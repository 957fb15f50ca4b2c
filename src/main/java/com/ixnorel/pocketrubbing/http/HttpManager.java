/*
 * Builds the Retrofit stack for the app and sends requests through it. getApiService calls
 * getRetrofitBuilder, which calls getOkHttpClientBuilder, so each call makes a new client and
 * Retrofit instance and none is shared. Requests go through RxUtil.rxSchedulerHelper with an
 * activity or fragment and end in a ResponseObserver. getMap supplies the time, token and uid
 * parameters. callBackInterceptor and stringJsonHandle turn a server reply into toasts or
 * callbacks.
 */
package com.ixnorel.pocketrubbing.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseBean;
import com.ixnorel.pocketrubbing.base.BaseFragment;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.http.interceptor.AddCookiesInterceptor;
import com.ixnorel.pocketrubbing.http.interceptor.HttpCacheInterceptor;
import com.ixnorel.pocketrubbing.http.interceptor.HttpHeaderInterceptor;
import com.ixnorel.pocketrubbing.http.interceptor.LoggingInterceptor;
import com.ixnorel.pocketrubbing.http.interceptor.ReceivedCookiesInterceptor;
import com.ixnorel.pocketrubbing.interfaces.IResponse;
import com.ixnorel.pocketrubbing.interfaces.JsonListener;
import com.ixnorel.pocketrubbing.utils.MD5Utils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建Service 方法
 */

public class HttpManager {
    /**
     * Read and connect timeouts are 60 seconds each. Application interceptors run in the order
     * added: logging, headers, cookie adding, then cookie receiving. Because logging runs first,
     * it sees the request before the later interceptors change it. The cache interceptor is a
     * network interceptor, so it runs only for calls that reach the network, after all application
     * interceptors.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                /*添加日志拦截*/
                .addInterceptor(new LoggingInterceptor())
                /*添加全局Header信息*/
                .addInterceptor(new HttpHeaderInterceptor())
                /*添加缓存拦截*/
                .addNetworkInterceptor(new HttpCacheInterceptor())
                /*在拦截器里添加cookie*/
                .addInterceptor(new AddCookiesInterceptor())
                /*设置cookie*/
                .addInterceptor(new ReceivedCookiesInterceptor());
    }

    /**
     * Gson writes null fields instead of dropping them, and it reads and writes dates as
     * yyyy-MM-dd HH:mm:ss. Retrofit uses the first converter factory that accepts a type, so the
     * order of the two converter factories decides which one handles a given type.
     */
    public static Retrofit.Builder getRetrofitBuilder() {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();
        OkHttpClient client = getOkHttpClientBuilder().build();
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constants.getApiBaseUrl());

    }

    /**
     * Each call builds a fresh Retrofit and OkHttpClient, so callers should keep the returned
     * service rather than calling this per request.
     */
    public static <T> T getApiService(Class<T> clsService) {
        Retrofit retrofit = getRetrofitBuilder().build();
        return retrofit.create(clsService);
    }

    /**
     * @return 需要加密的参数
     */
    public static Map getMap() {
        Map paramas;
        // Seconds since the epoch, and the same value feeds both time and token, so the server can
        // rebuild the token from time. For example, time 1000 gives token = md5(md5(app key) +
        // md5("1000")).
        long currentTime = System.currentTimeMillis() / 1000;
        paramas = new HashMap();
        paramas.put("time", currentTime + "");
        paramas.put("token", MD5Utils.md5(MD5Utils.md5("YOUR_APP_KEY") + MD5Utils.md5(currentTime + "")));
        // A null or empty user id is sent as uid "-1".
        if (UserUtil.getUserID() != null && !UserUtil.getUserID().isEmpty()) {
            paramas.put("uid", UserUtil.getUserID());
        } else {
            paramas.put("uid", "-1");
        }
        return paramas;
    }

    /**
     * compose adds the thread and loading handling from RxUtil, bound to the activity; subscribe
     * starts the request and hands results to observer.
     */
    public static void submitRequest(Observable observable, BaseActivity activity, boolean showLoading, ResponseObserver observer) {
        observable.compose(RxUtil.rxSchedulerHelper(activity, showLoading))
                .subscribe(observer);
    }

    /**
     * Same as the activity overload, but the transformer is bound to a fragment.
     */
    public static void submitRequest(Observable observable, BaseFragment fragment, boolean showLoading, ResponseObserver observer) {
        observable.compose(RxUtil.rxSchedulerHelper(fragment, showLoading))
                .subscribe(observer);
    }


    /**
     * @param picPath 上传单张图片
     */
    public static void submitOneFileRequest(String picPath, Observable observable, BaseActivity activity, boolean showLoading, int tag) {
        /**
         *文件上传
         */
        File file = new File(picPath);
        // The form field is named uploadFiles and carries the file's own name as its filename.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadFiles", file.getName(), requestFile);
        builder.build().parts();
        /**
         * 上传图片
         */
        observable.compose(RxUtil.rxSchedulerHelper(activity, showLoading))
                .subscribe(new ResponseObserver<IResponse>(tag) {
                    @Override
                    public void onSuccess(IResponse response, int tag) {
                        // Shows the response's toString with the request tag appended.
                        ToastUtil.show(response.toString() + tag);
                    }
                });
    }

    /**
     * @param iResponse 网络请求返回的数据
     * @return 对提示框进行拦截，如果isSuccess是false，显示错误提示
     */
    public static boolean callBackInterceptor(IResponse iResponse) {
        // The cast is unconditional, so any IResponse that is not a BaseBean throws
        // ClassCastException here.
        BaseBean baseBean = (BaseBean) iResponse;
        if (!baseBean.isSuccess()) {
            //对返回的错误信息进行拦截显示
            if (baseBean.getMsg() == null || baseBean.getMsg().isEmpty()) {
                ToastUtil.show("请求异常");
            } else {
                ToastUtil.show(baseBean.getMsg());
            }
            return false;
        }
        return true;
    }

    /**
     * 参数说明:
     *
     * @param activity:承载请求的activity,包含进度条和请求成功或失败之后显示的内容
     * @param data：请求的原始数据
     * @param msg：       若请求成功 传入该参数将会显示 紧接着finish()掉当前Activity
     * @param mJsonListener：需要处理数据时 传入该接口的实现类
     * @describe 服务器根据检测结果的参数进行处理的处理方法
     */
    public static void stringJsonHandle(BaseActivity activity, String data, String msg, JsonListener mJsonListener) {
        // Bad JSON, or a JSONException thrown by the listener, is caught and only printed, so no
        // toast appears.
        try {
            JSONObject jsonObject = new JSONObject(data);
            //服务器定义的检测标志位参数 无论请求失败或出错只要检测失败返回的状态值就必须是 非0
            int flag = jsonObject.optInt("status");
            if (flag == 0) {
                // 1.检测成功 判断是否需要对返回的参数进行处理 若传入了JsonListener则进行以下操作 若未传入则按照普通状态处理
                if (mJsonListener != null) {
                    mJsonListener.onHttpSuccess(jsonObject);
                    // 2.若普通状态提示语不为空 则直接使用Toast提示 执行完成之后直接finish掉
                } else if (msg != null) {
                    ToastUtil.show(msg);
                    if (activity != null) activity.finish();
                }
            } else {
                //3.检测失败 返回错误消息
                String errorMsg = jsonObject.optString("msg");
                ToastUtil.show(errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
