/*
 * Declares the app's main REST endpoints as a Retrofit interface: app updates, traffic-violation
 * lookups, weather, video uploads and several list feeds. Every method returns an RxJava
 * Observable, so no request is sent until something subscribes, and the body is then converted to
 * the declared type. Methods typed as ResponseBody hand back the raw body for the caller to parse.
 */
package com.solrino.cpass.net;

import com.solrino.cpass.module.convenientservice.ConvenienceItem;
import com.solrino.cpass.module.firstpage.model.CarOrg;
import com.solrino.cpass.module.firstpage.model.LocalMessageEntity;
import com.solrino.cpass.module.firstpage.model.RoundItemBean;
import com.solrino.cpass.module.firstpage.model.WeiBoEntityWrapper;
import com.solrino.cpass.module.main.UpdateInfo;
import com.solrino.cpass.module.personal.bean.WeatherResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 接口
 */
public interface NetService {

    /**
     * clientType is appended as a query parameter. The relative path resolves against the base
     * URL's path, while the /illegal paths below start with a slash and so resolve from the host
     * root.
     */
    @GET("version/getLastestVersion")
    Observable<UpdateInfo> update(@Query("clientType") String type);

    /*获取车管所下拉框文本信息*/
    @GET("/illegal/carorg")
    Observable<CarOrg> getCarOrg(@Query("onlysupport") String onlysupport);

    /*违法查询*/
    @GET("/illegal/query")
    Observable<ResponseBody> searchTraficImformation(
            @Query("carorg") String carorg,
            @Query("engineno") String engineno,
            @Query("frameno") String frameno,
            @Query("lsnum") String lsnum,
            @Query("lsprefix") String lsprefix,
            @Query("lstype") String lstype
    );

    /*获取天气*/
    @FormUrlEncoded
    @POST("other/getWeather")
    Observable<WeatherResult> getWeather(@Field("lng") double lng, @Field("lat") double lat);

    /**
     * Same endpoint as the form POST above, but a GET with no coordinates, so the server receives
     * neither lng nor lat.
     */
    @GET("other/getWeather")
    Observable<WeatherResult> getWeathers();

    /**
     * GET variant that puts the coordinates in the query string instead of a form body; each
     * double is written as text, so 116.4 becomes lng=116.4.
     */
    @GET("other/getWeather")
    Observable<WeatherResult> getWeathers(@Query("lng") double lng, @Query("lat") double lat);

    /*上传视频*/
    @Multipart
    @POST("video/increase")
    Observable<ResponseBody> upLoadVideo(
            @PartMap Map<String, RequestBody> params
    );

    /**
     * The text fields travel in the URL query string and only the file goes in the multipart body,
     * under the part name videoFile; a plain RequestBody part carries no filename.
     */
    @Multipart
    @POST("video/increase")
    Observable<ResponseBody> upLoadVideo2(
            @Query("mobile") String mobile,
            @Query("description") String description,
            @Query("longtitude") String longtitude,
            @Query("latitude") String latitude,
            @Part("videoFile") RequestBody file
    );

    /**
     * Same as upLoadVideo2 plus alarmTitle and address; the file is a prebuilt MultipartBody.Part,
     * so its part name and filename come from how the caller built it.
     */
    @Multipart
    @POST("video/increase")
    Observable<ResponseBody> upLoadVideo3(
            @Query("mobile") String mobile,
            @Query("description") String description,
            @Query("longtitude") String longtitude,
            @Query("latitude") String latitude,
            @Query("alarmTitle") String alarmTitle,
            @Query("address") String address,
            @Part MultipartBody.Part file
    );

    /*获取微邑动态的列表*/
    @GET("weiboMsg/getMessageList")
    Observable<WeiBoEntityWrapper> getMessageList(@Query("lastId")long lastId, @Query("type")int type);

    /*获取双层动态数据*/
    @GET("common/getTopAppUrl")
    Observable<List<RoundItemBean>> getFirstPageRoundItem();

    /*获取便民服务*/
    @GET("bt_app_api/common/getAppUrl")
    Observable<List<ConvenienceItem>> getConvenienceServiceItems();

    /**
     * Same path, response type and lack of parameters as getConvenienceServiceItems, so both send
     * an identical request.
     */
    @GET("bt_app_api/common/getAppUrl")
    Observable<List<ConvenienceItem>> getConvenienceServiceItemsForNing();

    /*获取本地消息的列表*/
    @FormUrlEncoded
    @POST("message/getLocalMsgList")
    Observable<LocalMessageEntity> getLocalFragmentList(@Field("page") int page, @Field("pageSize") int pageSize);
}
