/*
 * Declares the Retrofit endpoints for work guides: a form-encoded POST that returns one page of a
 * category's guides, and a plain POST that returns the category list.
 */
package com.solrino.cpass.module.convenience.net;

import com.solrino.cpass.module.convenience.bean.WorkGuideListResult;
import com.solrino.cpass.module.convenience.bean.WorkGuideTypeResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConvenienceServer {
	@FormUrlEncoded
	@POST("workGuide/getWorkGuideList")
		//办事指南列表
		Call<WorkGuideListResult> getWorkGuideList(@Field("typeId") int typeId, @Field("page") int page, @Field("pageSize") int pageSize);
	@POST("workGuide/getWorkGuideType")
	//办事指南类别
	Call<WorkGuideTypeResult> getWorkGuideType();

}
