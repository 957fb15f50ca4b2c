package com.ixnorel.pocketrubbing.interfaces.http;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.bean.GetMineWordBean;
import com.ixnorel.pocketrubbing.bean.GetWordBean;
import com.ixnorel.pocketrubbing.bean.SingleWordListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description :接口定义
 */
public interface WordApi {

    /**
     * 获取单字信息以及录音
     */
    @FormUrlEncoded
    @POST("agetWordData")
    Observable<GetWordBean> getWordData(@FieldMap Map<String, String> map);


    /**
     * 获取单字信息集合
     */
    @FormUrlEncoded
    @POST("agetWordsList")
    Observable<SingleWordListBean> getSingleWordListBean(@FieldMap Map<String, String> map);

    /**
     * 获取我的单字
     */
    @FormUrlEncoded
    @POST("agetSetData")
    Observable<GetMineWordBean> getMineWordData(@FieldMap Map<String, String> map);


    /**
     * 更新单字
     */
    @FormUrlEncoded
    @POST("aupdateWords")
    Observable<JsonObject> updateOneWord(@FieldMap Map<String, String> map);


}
