package com.ixnorel.pocketrubbing.interfaces.http;

import com.ixnorel.pocketrubbing.bean.TextTypeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * @description :接口定义
 */
public interface MainApi {

    /**
     * APP首页 基本信息、字体开关、字帖开关配置信息
     */
    @GET("asetWordIndex")
    Observable<TextTypeBean> getTextType(@QueryMap Map<String, String> map);

}
