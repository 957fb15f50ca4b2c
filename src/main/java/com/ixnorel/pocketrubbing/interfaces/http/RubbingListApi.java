package com.ixnorel.pocketrubbing.interfaces.http;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.bean.ActionBean;
import com.ixnorel.pocketrubbing.bean.RecommendMovieBean;
import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.bean.RubbingWriterBean;
import com.ixnorel.pocketrubbing.bean.SpringFestivalBean;
import com.ixnorel.pocketrubbing.bean.WordInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description :接口定义
 */
public interface RubbingListApi {

    /**
     * 获取试读书籍列表 字帖列表
     */
    @FormUrlEncoded
    @POST("aindex")
    Observable<JsonObject> getBookListData(@FieldMap Map<String, String> map);

    /**
     * 碑帖详情
     */
    @FormUrlEncoded
    @POST("aenterRubbing")
    Observable<RubbingDetailsBean> getRubbingDetails(@FieldMap Map<String, String> map);

    /**
     * 作者详单
     */
    @FormUrlEncoded
    @POST("agetAutherRubbing")
    Observable<RubbingWriterBean> getRubbingWriter(@FieldMap Map<String, String> map);

    /**
     * 春节问答
     */
    @FormUrlEncoded
    @POST("agetSpringFestival")
    Observable<SpringFestivalBean> getSpringFestival(@FieldMap Map<String, String> map);

    /**
     * 首页广告图退出引导
     */
    @FormUrlEncoded
    @POST("getAdlist")
    Observable<ActionBean> getAction(@FieldMap Map<String, String> map);

    /**
     * 字帖单字详细信息
     */
    @FormUrlEncoded
    @POST("agetWordsInfo")
    Observable<WordInfoBean> getWordsInfo(@FieldMap Map<String, String> map);

    /**
     * 推荐视频数据
     */
    @FormUrlEncoded
    @POST("agetTeacherVideo")
    Observable<RecommendMovieBean> getMovieData(@FieldMap Map<String, String> map);

}
