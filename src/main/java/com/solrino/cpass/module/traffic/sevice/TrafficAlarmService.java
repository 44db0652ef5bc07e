/*
 * Checks every 15 seconds how far the user is from the goal station of the current ride. It posts
 * one BUS_WILL_ARRIVE event within 800 m and one BUS_HAS_ARRIVED event within 150 m. A Timer
 * started in onCreate sets isReceiveLocation and requests a fix. locationEvent handles the next
 * event, then measures the distance if the record has an alarm and goal coordinates. Each new
 * record from onStartCommand resets the one-shot flags, so a later ride can alert again.
 */
package com.solrino.cpass.module.traffic.sevice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.solrino.core.utils.L;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.utils.BaiduMapHelper2;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**到站提醒
 *
 */

public class TrafficAlarmService extends Service {
	/** 定位器 */
	BaiduMapHelper2 baiduMapHelper;
	Timer timer;                          
	/** 当前地点经纬度 */
	private BDLocation curBDLocation = null;
	/** 到达地点范围 */
	private int ARRIVE_RANGE_METER = 150;
	/** 即将达到目的站点的范围 */
	private int WILL_RANGE_METER = 800;
	/** 设置定位频率 */
	private final int LOCATION_REFRESH_RATE_MS = 1000 * 15;
	
	/** 第一次到站时发送事件 */
	private boolean isFirstArrived = true;
	/**第一次到达即将到达站点时发送事件 */
	private boolean isFirstWillArrive = true;
	/** 真正使用定位系统获取位置前的标记 */
	private boolean isReceiveLocation = false;
	
	/**
	 * Null until a start intent carries the extra, and no distance check runs while it is null.
	 */
	BusTakeRecordInfo busTakeRecordInfo = null;
	private int tmp = 0;
	int d = 0;
	@Override
	public IBinder onBind(Intent intent) {
		L.i("TrafficAlarmService", "TrafficAlarmService onBind---------------------");
		throw new UnsupportedOperationException("Not yet implemented");
	}
	
	public TrafficAlarmService() {
		L.i("TrafficAlarmService", "TrafficAlarmService onCreate---------------------");
	}

	@Override
	public void onCreate() {
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		
		L.i("TrafficAlarmService", "TrafficAlarmService onCreate---------------------");
		super.onCreate();
		baiduMapHelper = new BaiduMapHelper2(this);

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		// 启动定时轮询任务，1秒后执行，每隔15秒执行一次
		timer = new Timer();
		// The first request comes after 1 s, then every 15 s. The flag is set before startLocation
		// so the resulting fix is not dropped.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				isReceiveLocation = true;
				baiduMapHelper.startLocation();
			}
		}, 1000, LOCATION_REFRESH_RATE_MS);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		L.i("TrafficAlarmService", "TrafficAlarmService onStartCommand---------------------");
		// A null intent, or one without the extra, leaves the current record and flags unchanged.
		if(intent != null){
			Serializable serializable = intent.getSerializableExtra("BusTakeRecordInfo");
			if(serializable != null){
				busTakeRecordInfo = (BusTakeRecordInfo) serializable;
				
				//切换新的提醒时重置状态
				isFirstArrived = true;
				isFirstWillArrive = true;
				tmp = 0;
				}
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		
		L.i("TrafficAlarmService", "TrafficAlarmService onDestroy---------------------");
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		L.i("TrafficAlarmService", "TrafficAlarmService onUnbind---------------------");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		L.i("TrafficAlarmService", "TrafficAlarmService onRebind---------------------");
		super.onRebind(intent);
	}
	
	/**定位事件
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void locationEvent(CommonEvent<BDLocation> event) {
		
		// Any CommonEvent received while the flag is set clears it, so at most one event is
		// handled per tick. event.t is treated as a location only for GET_LOCATION_SUCCESS,
		// because events with other payloads also arrive here.
		if (isReceiveLocation) {
			isReceiveLocation = false;
			if (EventCode.GET_LOCATION_SUCCESS == event.code) {
				curBDLocation = event.t;
				L.e("TrafficAlarmService","定位成功:" + event.t.getLongitude() + ","+ event.t.getLatitude());

				if (busTakeRecordInfo != null && busTakeRecordInfo.isAlarm){
					// Both goal coordinates must be non-empty, or no distance is computed.
					if(!TextUtils.isEmpty(busTakeRecordInfo.goalLatitude) && !TextUtils.isEmpty(busTakeRecordInfo.goalLongitude) ){
						toJudgeArriveGoalStation(event.t);
					}
				}
			}
			if (EventCode.GET_LOCATION_FAILED == event.code) {
				L.e("TrafficAlarmService", "定位失败:" + event.text);
			}
		}
	}
	/**
	 * 判断用户到达目的站
	 * @param bdLocation
	 */
	private void toJudgeArriveGoalStation(BDLocation bdLocation) {
		// Any exception while converting or measuring is swallowed. That fix then sends nothing,
		// and the next tick tries again.
		try {
			// Only the goal goes through converteToBD; the current fix is used as reported.
			// DistanceUtil returns meters.
			LatLng goalLatLng = BaiduMapHelper2.converteToBD(
					busTakeRecordInfo.goalLatitude,
					busTakeRecordInfo.goalLongitude);
			double d = DistanceUtil.getDistance(new LatLng(	bdLocation.getLatitude(),
							bdLocation.getLongitude()), goalLatLng);
			
			L.e("TrafficAlarmService", "距离目的站还有"+ (d) + "米");
			
			// For example, d = 120 posts BUS_HAS_ARRIVED once, d = 500 posts BUS_WILL_ARRIVE once,
			// and d = 900 posts nothing. If the first fix is already under 150 m, BUS_WILL_ARRIVE
			// is never sent.
			if(d < ARRIVE_RANGE_METER) {
				L.e("TrafficAlarmService", "已到站");
				if(isFirstArrived){
					isFirstArrived = false;
					EventBus.getDefault().post(new CommonEvent<BusTakeRecordInfo>(
							EventCode.BUS_HAS_ARRIVED, busTakeRecordInfo));
				}
			} else if(d < WILL_RANGE_METER) {
				L.e("TrafficAlarmService", "即将到达目的站");
				if(isFirstWillArrive){
					isFirstWillArrive = false;
					EventBus.getDefault().post(new CommonEvent<BusTakeRecordInfo>(
							EventCode.BUS_WILL_ARRIVE, busTakeRecordInfo));
				}
			}
		} catch (Exception e) {
		}
	}
}
