/*
 * Retrofit endpoint for paged city messages: typeId, page and pageSize go as form fields in a
 * POST, and the returned Call yields a LocalMessageEntity once it is executed or enqueued.
 */
package com.solrino.cpass.net;

import com.solrino.cpass.app.ParamsType;
import com.solrino.cpass.module.firstpage.model.LocalMessageEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CityVoiceServer {

    /*获取城市消息列表*/
    @FormUrlEncoded
    @POST("message/getMessageList")
    Call<LocalMessageEntity> getMessageList(@Field("typeId") @ParamsType.CityMsgType int typeId, @Field("page") int page, @Field("pageSize") int pageSize);
}
