package com.ixnorel.pocketrubbing.interfaces.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description :接口定义
 */
public interface CollectApi {

    /**添加收藏**/
    @FormUrlEncoded
    @POST("aaddBookrack")
    Observable<JsonObject> addCollect(@FieldMap Map<String, String> map);


    /**取消收藏**/
    @FormUrlEncoded
    @POST("aremoveBookrack")
    Observable<JsonObject> removeCollect(@FieldMap Map<String, String> map);


}
