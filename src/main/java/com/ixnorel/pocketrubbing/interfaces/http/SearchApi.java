package com.ixnorel.pocketrubbing.interfaces.http;

import com.ixnorel.pocketrubbing.bean.SearchHistoryBean;
import com.ixnorel.pocketrubbing.bean.SearchPromptBean;
import com.ixnorel.pocketrubbing.bean.SearchResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description :接口定义
 */
public interface SearchApi {

    /**
     * 获取联想词
     */
    @FormUrlEncoded
    @POST("alenovoTags")
    Observable<SearchPromptBean> getSearchPrompt(@FieldMap Map<String, String> map);

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("auserSearch")
    Observable<SearchResultBean> getSearchResult(@FieldMap Map<String, String> map);

    /**
     * 首页搜索装填
     */
    @FormUrlEncoded
    @POST("asearchIndex")
    Observable<SearchHistoryBean> getSearchHistory(@FieldMap Map<String, String> map);

}
