/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to a POST path
 * resolved against the Retrofit base URL and returns an unexecuted Call, which the caller must
 * execute or enqueue to send anything. Arguments go out as URL-encoded form fields, except
 * setUserInfo, which sends multipart parts. Most user-scoped calls carry ver, id and token fields,
 * the same three keys that Parameters.createCommmonParams builds as a map.
 */
package com.solrino.cpass.module.personal.net;

import com.solrino.cpass.module.personal.bean.AppsResult;
import com.solrino.cpass.module.personal.bean.AuthorizeResult;
import com.solrino.cpass.module.personal.bean.CheckUpdateResult;
import com.solrino.cpass.module.personal.bean.CommonResult;
import com.solrino.cpass.module.personal.bean.SetUserInfoResult;
import com.solrino.cpass.module.personal.bean.UserInfo;
import com.solrino.cpass.module.personal.bean.WeatherResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Retrofit.create builds the implementation at runtime from the annotations, so changing a path or
 * field name changes the request sent with no compile error.
 */
public interface BTTService {
    /**
     * These values are the ones getCode's type field takes; as interface fields they are
     * implicitly public static final.
     */
    int CODE_TYPE_REGISTER = 1;     //注册
    int CODE_TYPE_RESET = 2;        //重置密码
    int CODE_TYPE_BINDING = 3;      //绑定手机

    /**
     * CodeType has no members and no retention or target annotations, so marking getCode's type
     * with it restricts nothing; any int still compiles.
     */
    @interface CodeType {

    }

    /**
     * 授权
     */
    @FormUrlEncoded
    @POST("common/authorize")
    Call<AuthorizeResult> authorize(@Field("type") int type, @Field("user") String user, @Field("pass") String pass, @Field("thirdPartyType") String thirdPartyType, @Field("thirdPartyNickname") String thirdPartyNickname);

    /**
     * 获取验证码 type = 1 注册, 2 重置密码, 3 绑定手机
     */
    @FormUrlEncoded
    @POST("common/getCode")
    Call<CommonResult> getCode(@Field("type") @CodeType int type, @Field("user") String user);


    /**
     * 注册新用户
     */
    @FormUrlEncoded
    @POST("common/newUser")
    Call<CommonResult> newUser(@Field("user") String user, @Field("pass") String pass, @Field("code") String code);

    /**
     * Sends the same three fields as newUser; the code field pairs with a getCode request of type
     * CODE_TYPE_RESET (2).
     */
    @FormUrlEncoded
    @POST("common/resetPass")
    Call<CommonResult> resetPass(@Field("user") String user, @Field("pass") String pass, @Field("code") String code);

    /**
     * 设置用户信息 (以表单分段提交)
     */
    @Multipart
    @POST("user/setUserInfo")
    Call<SetUserInfoResult> setUserInfo(@PartMap Map<String, RequestBody> map);

    /**
     * 签退登出
     * ver = 版本号
     * id = 用户id
     * token
     * client_platform = 平台类型
     */
    @FormUrlEncoded
    @POST("other/loginOut")
    Call<CommonResult> loginOut(@Field("ver") String ver, @Field("id") int id, @Field("token") String token, @Field("client_platform") String client_platform);


    /**
     * 提交 反馈建议
     * ver = 版本号
     * id = 用户id
     * token
     * content = 内容
     * contact = 联系方式
     */
    @FormUrlEncoded
    @POST("user/submitFeedBack")
    Call<CommonResult> submitFeedBack(@Field("ver") String ver, @Field("id") int id, @Field("token") String token, @Field("content") String content, @Field("contact") String contact);


    /**
     * 获取用户信息
     * ver = 版本号
     * id = 用户id
     * token
     */
    @FormUrlEncoded
    @POST("user/getUserInfo")
    Call<UserInfo> getUserInfo(@Field("ver") String ver, @Field("id") int id, @Field("token") String token);


    /**
     * 检查更新
     * ver = 版本号
     * id = 用户id
     * token
     * appVer
     * clientType
     */
    @FormUrlEncoded
    @POST("other/check_update")
    Call<CheckUpdateResult> checkUpdate(@Field("ver") String ver, @Field("id") int id, @Field("token") String token, @Field("appVer") String appVer, @Field("clientType") String clientType);


    /**
     * 获取天气
     * lng: 经度
     * lat: 纬度
     */
    @FormUrlEncoded
    @POST("other/getWeather")
    Call<WeatherResult> getWeather(@Field("lng") double lng, @Field("lat") double lat);

    /**
     * 根据分页请求Android应用
     * page 分页页码
     * pageSize 每页记录数
     */
    @FormUrlEncoded
    @POST("apps/getAndroidApps")
    Call<AppsResult> getAndroidApps(@Field("page") int page, @Field("pageSize") int pageSize);

}
