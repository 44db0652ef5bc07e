package com.solrino.cpass.module.citywindow.net;

import com.solrino.cpass.app.ParamsType;
import com.solrino.cpass.module.affairs.bean.AdvList;
import com.solrino.cpass.module.citywindow.bean.GetMessageListResult;
import com.solrino.cpass.module.convenience.bean.WorkGuideTypeResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 消息相关接口
 */
public interface CityVoiceServer {

    /***
     * 按消息类型分页获取消息列表
     *
     * 请求:typeId、page、pageSize
     */
    @FormUrlEncoded
    @POST("message/getMessageList")
    Call<GetMessageListResult> getMessageList(@ParamsType.CityMsgType @Field("typeId") int typeId,
                                              @Field("page") int page,
                                              @Field("pageSize") int pageSize);
    /**
     * 获取二级消息类型
     */
    @FormUrlEncoded
    @POST("message/getMessageType")
    Call<WorkGuideTypeResult> getMessageType(@Field("id")int id);
/**
 * 获取政务服务首页广告图
 *
 * */
    @POST("message/getGovernmentServiceTopMessage")
    Call<AdvList> getGovernmentServiceTopMessage();

    /**
     * 获取首页广告图
     *
     * */
    @POST("message/getFirstTopMessage")
    Call<AdvList> getFirstTopMessage();
}
