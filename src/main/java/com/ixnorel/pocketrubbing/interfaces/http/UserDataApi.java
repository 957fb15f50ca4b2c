package com.ixnorel.pocketrubbing.interfaces.http;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.bean.UserDataBean;
import com.ixnorel.pocketrubbing.bean.UserWordBean;
import com.ixnorel.pocketrubbing.bean.VersionBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * @description :接口定义
 */
public interface UserDataApi {

    /**
     * 版本更新
     */
    @FormUrlEncoded
    @POST("aggetVersion")
    Observable<VersionBean> getVersion(@FieldMap Map<String, String> map);

    /**
     * 用户中心补充信息
     */
    @FormUrlEncoded
    @POST("amineIndex")
    Observable<UserDataBean> getUserData(@FieldMap Map<String, String> map);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("aupdateName")
    Observable<JsonObject> updateName(@FieldMap Map<String, String> map);

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("aupdateSex")
    Observable<JsonObject> updateSex(@FieldMap Map<String, String> map);

    /**
     * 修改用户头像
     */
    @FormUrlEncoded
    @POST("aupdatePic")
    Observable<JsonObject> updatePic(@FieldMap Map<String, String> map);

    /**
     * 单文件/多文件上传
     */
    @Multipart
    @POST("uploadFiles")
    Observable<JsonObject> uploadFiles(@Part List<MultipartBody.Part> partList);

    /**
     * 用户意见反馈
     */
    @FormUrlEncoded
    @POST("aupAdvice")
    Observable<JsonObject> userFeedback(@FieldMap Map<String, String> map);


    /**
     * 获取我的单字
     */
    @FormUrlEncoded
    @POST("agetUsersetdata")
    Observable<UserWordBean> getUserWord(@FieldMap Map<String, String> map);

    /**
     * 删除单字
     */
    @FormUrlEncoded
    @POST("adeleteSetdata")
    Observable<JsonObject> deleteUserWord(@FieldMap Map<String, String> map);

}
