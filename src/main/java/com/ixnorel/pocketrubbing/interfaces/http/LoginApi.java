package com.ixnorel.pocketrubbing.interfaces.http;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.bean.WXDataBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description :接口定义
 */
public interface LoginApi {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("agetVerify")
    Observable<JsonObject> getVerify(@FieldMap Map<String, String> map);


    /**
     * 普通登录
     */
    @FormUrlEncoded
    @POST("alogin")
    Observable<JsonObject> login(@FieldMap Map<String, String> map);


    /**
     * 三方登录(openId/uid)
     */
    @FormUrlEncoded
    @POST("auserLogin")
    Observable<WXDataBean> wxLogin(@FieldMap Map<String, String> map);


    /**
     * 三方登录获取用户信息
     */
    @FormUrlEncoded
    @POST("agetUserInfo")
    Observable<WXDataBean> getWXData(@FieldMap Map<String, String> map);

    /**
     * 三方登录 首次登录绑定手机号 以及对已经注册手机号的用户重新绑定三方
     */
    @FormUrlEncoded
    @POST("aupdatePhone")
    Observable<JsonObject> bindUpdatePhone(@FieldMap Map<String, String> map);


}
