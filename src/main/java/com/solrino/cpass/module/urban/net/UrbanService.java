/*
 * Retrofit interface for the urban issue backend. Relative paths such as proTypeList resolve
 * against the base URL the Retrofit instance is built with. Most calls send form fields, while
 * file upload sends multipart parts and download streams a full URL. The string constants are the
 * values callers pass as report-state, read-state and file-type parameters. SUCCESS is the code
 * that callers compare against a result's code field. The issue-type and town calls share
 * GetIssueTypeResult, so one list screen can show either.
 */
package com.solrino.cpass.module.urban.net;

import com.solrino.cpass.module.urban.bean.CommitIssueResult;
import com.solrino.cpass.module.urban.bean.GetIssueListResult;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyDetailResult;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyListResult;
import com.solrino.cpass.module.urban.bean.GetIssueTypeResult;
import com.solrino.cpass.module.urban.bean.UploadDeviceInfoResult;
import com.solrino.cpass.module.urban.bean.UploadFileResult;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UrbanService {
    /**
     * The bottom sheet accepts a list response only when its code equals this value.
     */
    int SUCCESS = 800200;
    /**
     * These four values are sent in the reportState field of the reportList calls.
     */
    String ISSUE_STATUS_REPORTED = "0";//上报中
    String ISSUE_STATUS_ROLLBACK = "1";//已回退
    String ISSUE_STATUS_INADMISSIBLE = "2";//不予受理
    String ISSUE_STATUS_ALL = "3";//全部
    String FILE_TYPE_IMAGE = "0";//图片
    String FILE_TYPE_VIDEO = "1";//视频
    String FILE_TYPE_RADIO = "2";
    /**
     * These three values are sent in the readState field of acceptList.
     */
    String READ_STATUS_UNDO = "0";//未读
    String READ_STATUS_DONE = "1";//已读
    String READ_STATUS_ALL = "2";//全部


    /**
     * 获取问题类型列表
     */
    @POST("proTypeList")
    Call<GetIssueTypeResult> getIssueTypes();
    /**
     * 获取乡镇列表
     */
    @POST("getTownList")
    Call<GetIssueTypeResult> getTownIds();


    /**
     * Each map key becomes the name of one multipart part and its RequestBody becomes the content.
     */
    @POST("uploadFile")
    @Multipart
    Call<UploadFileResult> uploadFile(@PartMap Map<String, RequestBody> params);


    /**
     * townId and proTypeId are sent as ints, matching the ids of entries chosen in the issue-type
     * and town lists.
     */
    @POST("submit")
    @FormUrlEncoded
    Call<CommitIssueResult> commitIssue(@Field("userName") String userName, @Field("mobilePhone") String mobilePhone, @Field("townId") int townId, @Field("proTypeId") int proTypeId,
                                        @Field("proContent") String proContent, @Field("proAddress") String proAddress, @Field("proLng") double proLng, @Field("proLat") double proLat,
                                        @Field("photoUrl") String photoUrl, @Field("videoUrl") String videoUrl, @Field("voiceUrl") String voiceUrl);


    /**
     * This call filters by mobilePhone, which is taken from the parameter named userName.
     */
    @POST("reportList")
    @FormUrlEncoded
    Call<GetIssueListResult> getIssueList(@Field("mobilePhone") String userName, @Field("reportState")  @IssueStatus String reportState, @Field("searchContent") String searchContent,
                                          @Field("pageIndex") int pageIndex, @Field("pageMax") int pageMax);
    /**
     * Same endpoint as getIssueList, but no mobilePhone field is sent.
     */
    @POST("reportList")
    @FormUrlEncoded
    Call<GetIssueListResult> getIssueListForGlobal(@Field("reportState")  @IssueStatus String reportState, @Field("searchContent") String searchContent,
                                          @Field("pageIndex") int pageIndex, @Field("pageMax") int pageMax);



    @POST("details")
    @FormUrlEncoded
    Call<GetIssueNotifyDetailResult> getIssueNotifyDetail(@Field("mobilePhone") String userName, @Field("noticeId") String noticeId, @Field("problemId") String problemId);

    @POST("acceptList")
    @FormUrlEncoded
    Call<GetIssueNotifyListResult> getIssueNotifyList(@Field("mobilePhone") String userName, @Field("readState")  @ReadStatus String readState, @Field("searchContent") String searchContent,
                                                      @Field("pageIndex") int pageIndex, @Field("pageMax") int pageMax);

    @POST("acqModel")
    @FormUrlEncoded
    Call<UploadDeviceInfoResult> uploadDeviceInfo(@Field("imei") String imei, @Field("model") String model);

    @GET
    @Streaming
    Call<ResponseBody>  download(@Url String url);

    /**
     * These annotations have no members and only mark which parameters take the status and type
     * constants above.
     */
    public @interface IssueStatus {}

    public @interface ReadStatus{}

    public @interface FileType{}
}
