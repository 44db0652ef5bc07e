/*
 * Polls the bus API for each stored ride every 20 seconds and posts a TAKE_REMINDER event when the
 * watched route reports "0" stops left. Each onStartCommand creates one Timer, keyed by its record
 * in timerList, and appends the record to the cached list under REMINDER_RECORD. Arrival, or a
 * CANCEL_REMINDER event, stops the matching timers and deletes the matching cached records.
 * Records match on stacode plus routecode. onDestroy cancels every timer and removes the whole
 * cached list.
 */
package com.solrino.cpass.module.traffic.sevice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.L;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.bean.DynamicStationResult;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.net.TrafficRetCodeMessage;
import com.solrino.cpass.module.traffic.net.TrafficService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**到站提醒，开启方法过程： 1)到站提醒按钮按下，同时存储到站提醒信息 2)开启定时器，获得距离站信息 3)距离站为0，发送事件，取消提醒
 *到站提醒，取消方式： 1)到站提醒按钮按下取消 2)距离站为0，发送事件，取消提醒
 *
 */

public class ArrivalReminderService extends Service {

	/**
	 * Both injected fields stay null until the Dagger inject call at the end of onCreate, which
	 * runs before any onStartCommand.
	 */
	@Inject
	ACacheUtil acache;
	@Inject
	TrafficService server;
	
	/**
	 * Cancelled timers stay in this map. It is emptied only in onDestroy.
	 */
	HashMap<BusTakeRecordInfo, Timer> timerList = new HashMap<BusTakeRecordInfo, Timer>();
	public static final String REMINDER_RECORD = "reminder_record";//提醒存储信息 key

	@Override
	public void onCreate() {
		// Registration lets cancelReminder receive events. The isRegistered check avoids EventBus
		// throwing on a second registration of the same subscriber.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		L.i("23333", "ArrivalReminderService onCreate");
		super.onCreate();

		// 注入 acache 和 server
		DaggerAppComponent.builder()
				.appModule(new AppModule(this))
				.netModule(new NetModule(this))
				.build()
				.inject(this);
	}
	/**
	 * 存储提醒信息
	 * @param recordInfo
	 */
	public void addReminderRecord(BusTakeRecordInfo recordInfo) {
		// Reads the whole cached list, appends the record and writes the list back. Adding an
		// equal record twice keeps two entries.
		List<BusTakeRecordInfo> reminderList = acache.getAsList(REMINDER_RECORD);
		if (reminderList == null) {
			reminderList = new ArrayList<BusTakeRecordInfo>();
		}
		reminderList.add(recordInfo);
		acache.put(REMINDER_RECORD, reminderList);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		L.i("23333", "ArrivalReminderService onStartCommand");
		
		// The intent must carry a BusTakeRecordInfo under "BusTakeRecordInfo", or this method
		// throws. A restart of the sticky service after its process died brings no intent and
		// starts nothing.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		final BusTakeRecordInfo busTakeRecordInfo = 
			(BusTakeRecordInfo) intent.getSerializableExtra("BusTakeRecordInfo");
		L.i("23333", "stacode ="+busTakeRecordInfo.stacode+"  routecode="+
				busTakeRecordInfo.routecode +"   routename="+busTakeRecordInfo.routename);
		
		//启动定时器，每20秒请求一次
		final Timer timer = new Timer();
		// A delay of 0 sends the first query at once, then every 20000 ms. The task runs on the
		// Timer's own thread and only enqueues an asynchronous call.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				getRemainingStations(busTakeRecordInfo, timer);
			}

		}, 0, 20000);

		// Keeping the timer lets cancelReminder and onDestroy stop it later.
		timerList.put(busTakeRecordInfo, timer);

		// 存储提醒信息
		addReminderRecord(busTakeRecordInfo);
		
		return super.onStartCommand(intent, flags, startId);
	}

	/** 1.请求公交到站数据 */
	private void getRemainingStations(final BusTakeRecordInfo busTakeRecordInfo, final Timer timer) {
		//根据站点编码获取动态数据
		Call<List<DynamicStationResult>> call = server
				.getDynamicStationByCode(busTakeRecordInfo.stacode);

		// Retrofit delivers these callbacks on its callback executor, the main thread on Android,
		// so timer.cancel and the cache writes run there.
		call.enqueue(new Callback<List<DynamicStationResult>>() {

			@Override
			public void onResponse(Call<List<DynamicStationResult>> call,Response<List<DynamicStationResult>> response) {
				// 根据站点编码获取动态数据URL只有一个站的动态数据
				// An error reply (no body) or an empty list drops this tick like a failure.
				if (response.body() == null || response.body().isEmpty()) {
					return;
				}
				DynamicStationResult dynamicStationResult = response.body().get(0);

				// Any status other than CODE_SUCCESS ("000") ignores this tick, and the timer
				// keeps polling.
				if (TrafficRetCodeMessage.CODE_SUCCESS .equals(dynamicStationResult.header.status)) {

					// Scans every route listed at the station but acts only on entries whose
					// routecode equals the record's.
					for (int k = 0; k < dynamicStationResult.data.get(0).routeDynamicinfo
							.size(); k++) {
						if (dynamicStationResult.data.get(0).routeDynamicinfo
								.get(k).routecode
								.equals(busTakeRecordInfo.routecode)) {
							
							// stopcounts is compared as a string, so only exactly "0" counts as
							// arrival. The event is posted first, then the timer stops, then the
							// cached matches are removed.
							if (dynamicStationResult.data.get(0).routeDynamicinfo
									.get(k).stopcounts.equals("0")) {
								// 发送事件，到站提醒，取消提醒
								EventBus.getDefault().post(
										new CommonEvent<BusTakeRecordInfo>(
												EventCode.TAKE_REMINDER,
												busTakeRecordInfo));
								// 取消定时器
								timer.cancel();

								deleteReminderRecord(busTakeRecordInfo);
							}

							L.i("23333", "name="+busTakeRecordInfo.routename+"  stopcounts ="+
									dynamicStationResult.data.get(0).routeDynamicinfo
									.get(k).stopcounts);

						}
					}

				}

			}

			// Failures are ignored, and the next tick retries 20 seconds later.
			@Override
			public void onFailure(Call<List<DynamicStationResult>> call,
					Throwable t) {
			}
		});

	}
	/**
	 * EventBus delivers every CommonEvent here whatever its payload type, including location
	 * events, so the code check must come before event.t is read. The loop cancels every timer
	 * whose record matches, not only the first.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void cancelReminder(CommonEvent<BusTakeRecordInfo> event){
		if( EventCode.CANCEL_REMINDER == event.code){
			Log.i("23333", "timerList size="+timerList.size());
			Iterator<Map.Entry<BusTakeRecordInfo, Timer>> iter = timerList.entrySet().iterator();
			while (iter.hasNext()) {
			    Map.Entry<BusTakeRecordInfo, Timer> entry =  iter.next();
				if(entry.getKey().stacode.equals(event.t.stacode) &&
						entry.getKey().routecode.equals(event.t.routecode)){
					entry.getValue().cancel();
					L.i("23333", "routename="+ event.t.routename+"cancel");
				}
			}
			
			//删除存储的提醒
			deleteReminderRecord(event.t);
		}
	}
	/**
	 * 删除提醒列表存储信息项
	 * @param busTakeRecordInfo
	 */
	public void deleteReminderRecord(BusTakeRecordInfo busTakeRecordInfo) {
		// Removes every cached record with the same stacode and routecode. For example, [X, Y,
		// X'], where X' matches X, becomes [Y]. The list is written back after each removal, and
		// the key is dropped once the list is empty.
		List<BusTakeRecordInfo> reminderList = acache.getAsList(REMINDER_RECORD);
		// A missing or empty cache leaves nothing to delete.
		if (reminderList == null || reminderList.size() == 0) {
			return;
		}
		for (int i = 0; i < reminderList.size(); i++) {
			BusTakeRecordInfo item = reminderList.get(i);
			if (item.stacode.equals(busTakeRecordInfo.stacode) && item.routecode.equals(busTakeRecordInfo.routecode)) {
				// The next entry moves into i, so i is looked at again.
				reminderList.remove(i--);
				if (reminderList.size()==0) {
					acache.removeList(REMINDER_RECORD);
				}else {
					acache.put(REMINDER_RECORD, reminderList);
				}
				Log.i("233333", "delete  stacode="+item.stacode+"  routecode="+item.routecode);
			}
		}
		Log.i("233333", "after delete reminderList size="+reminderList.size());
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding always throws, so this service is driven only through start intents.
		throw new UnsupportedOperationException("Not yet implemented");
	}
	
	@Override
	public void onDestroy() {
		// Unregistering stops further cancel events from reaching a destroyed instance.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		
		L.i("23333", "ArrivalReminderService onDestroy");
		super.onDestroy();

		// Timer.cancel has no effect on a timer that is already cancelled, so timers stopped
		// earlier can safely be cancelled again here.
		Iterator<Map.Entry<BusTakeRecordInfo, Timer>> iter = timerList.entrySet().iterator();
		while (iter.hasNext()) {
		    Map.Entry<BusTakeRecordInfo, Timer> entry =  iter.next();
		    entry.getValue().cancel();
		}
		timerList.clear();
		// Dropping the cached list means no reminder record outlives the service.
		acache.removeList(REMINDER_RECORD);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		L.i("23333", "ArrivalReminderService onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		L.i("23333", "ArrivalReminderService onRebind");
		super.onRebind(intent);
	}

}
