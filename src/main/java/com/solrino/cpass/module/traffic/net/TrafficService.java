package com.solrino.cpass.module.traffic.net;

import com.solrino.cpass.module.traffic.bean.BusRoute;
import com.solrino.cpass.module.traffic.bean.BusboxInfoResult;
import com.solrino.cpass.module.traffic.bean.DynamicStationResult;
import com.solrino.cpass.module.traffic.bean.RouteInfoResult;
import com.solrino.cpass.module.traffic.bean.SearchRouteResult;
import com.solrino.cpass.module.traffic.bean.StationInfoResult;
import com.solrino.cpass.module.traffic.bean.StationStacodeResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 交通接口
 */
public interface TrafficService {
	/**
	 * 1、根据站点信息查询站点动态数据
	 * 
	 * @param stainfo
	 *            站点信息
	 */
	@FormUrlEncoded
	@POST("searchDynamicStation")
	Call<List<DynamicStationResult>> getDynamicStation(
			@Field("stainfo") String stainfo);

	/**
	 * 2.根据位置查询附近站点
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param range
	 *            范围
	 */
	@FormUrlEncoded 
	@POST("searchStationStacodeByGPS")
	Call<List<StationStacodeResult>> getStationStacodeByPosition(
			@Field("log") String longitude,
			@Field("lat") String latitude,
			@Field("range") String range);

	/**
	 * 3.根据stacode查询站点在的线路列表
	 * 
	 * @param stacode
	 *            站点id
	 */
	@GET("searchDynamicStationByCode")
	Call<List<DynamicStationResult>> 
	getDynamicStationByCode(
			@Query("stacode") String stacode);
	
	/**
	 * 4.根据坐标点查询附近站点 
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param range 范围
	 */
	@FormUrlEncoded 
	@POST("searchStationInfoByGPS")
	Call<List<StationInfoResult>> 
	getStationInfoByPosition(
			@Field("log") String longitude,
			@Field("lat") String latitude,
			@Field("range") String range);
	
	/**
	 * 5.根据站点ID获取站点名称
	 * @param stacode 站点id
	 */
	@FormUrlEncoded 
	@POST("searchStationInfoByStacode")
	Call<List<StationInfoResult>> 
	getStationInfoByCode(
			@Field("stacode") String stacode);
	
	
	/**6.根据路线名称查询公交路线
	 * @param routename 路线名称
	 */
	@POST("searchRoute")
	Call<List<SearchRouteResult>> 
	searchRoute(
			@Query("routename") String routename);
	
	/**
	 * 7.根据路线编码和方向查询站点
	 * @param routecode 路线编码
	 * @param dir 方向
	 */
	@FormUrlEncoded 
	@POST("searchStationInfoByRoutecode")
	Call<List<RouteInfoResult>> 
	getRouteInfo(
			@Field("routecode") String routecode,
			@Field("dir") String dir);
	
	/**
	 * 查询当前路线往返终点站
	 * @param routecode 路线编码
	 * @param dir 方向
	 */
	@FormUrlEncoded 
	@POST("searchBusboxInfo")
	Call<List<BusboxInfoResult>> getBusboxInfo(
			@Field("routecode") String routecode,
			@Field("dir") String dir);
	
	/**
	 * 获取速查表的线路
	 */
	@GET("getRouteForQuickSearch")
	Observable<BusRoute> getRouteForQuickSearch();
}
