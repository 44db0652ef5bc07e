/*
 * Shows the live state of the bus ride the user last boarded, restored from a cached ride record,
 * and keeps it current. init reads the record and fills the header and a horizontal strip of
 * stations. initData then fetches the route's stations and, chained from that response, where the
 * buses are, while two timers repeat the bus request and ask for a new location. EventBus events
 * bring in the current location, a newly chosen goal station and arrival notices, which update the
 * shared station list, the ride record and the alarm service. The record is written back to the
 * cache on destroy and removed when the ride ends.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.solrino.core.adapter.recycler.BaseRecyclerAdapter;
import com.solrino.core.adapter.recycler.RecyclerViewHolder;
import com.solrino.core.base.BaseFragment;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.bean.BusboxInfoResult;
import com.solrino.cpass.module.traffic.bean.RouteInfoResult;
import com.solrino.cpass.module.traffic.bean.SearchRouteResult;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.net.TrafficRetCodeMessage;
import com.solrino.cpass.module.traffic.net.TrafficService;
import com.solrino.cpass.module.traffic.sevice.TrafficAlarmService;
import com.solrino.cpass.utils.BaiduMapHelper2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 实时公交
 */

public class MITRealtimeBusFragment extends BaseFragment {

    @BindView(R.id.iv_collect)
    ImageView collectionView;          //收藏
    @BindView(R.id.route_name)
    TextView routeNameTView;
    @BindView(R.id.tv_start)
    TextView startTView;               //起始站
    @BindView(R.id.tv_end)
    TextView endTView;                 //终点站
    @BindView(R.id.tv_goal)
    TextView goalTView;                //目标站
    @BindView(R.id.sc_alarm)
    SwitchCompat alarmSC;
    @BindView(R.id.hlv_routes)
    RecyclerView routesHLView;
    @BindView(R.id.tv_next)
    TextView nextTView;                //下一站
    @BindView(R.id.tv_modify)
    TextView modifyTView;              //修改目标站
    @BindView(R.id.iv_refresh)
    ImageView refreshIView;            //刷新
    @BindView(R.id.rl_none)
    RelativeLayout noneRLay;
    @BindView(R.id.root_layout)
    RelativeLayout rootlayout;
    /**
     * Filled by the Dagger injection in onCreate. It must be in place before init runs from
     * onCreateView.
     */
    @Inject
    TrafficService server;
    /**
     * Holds two entries under TRAVEL_INFO and TRAFFIC_COLLECTION: the current ride record and the
     * list of collected routes.
     */
    @Inject
    ACacheUtil acache;

    /**
     * The adapter holds this same instance, so every refresh clears and refills it in place and
     * then calls notifyDataSetChanged instead of replacing it. Its items are the same objects as
     * dirRoute.routeinfo, so flags set through either are seen by both.
     */
    List<RouteInfoResult.DataEntity.RouteinfoEntity> list = new ArrayList<>();
    RouteAdapter adapter;
    String routecode;            //线路id
    String routename;            //线路名称
    String lastname;             //终点站
    String firstname;            //起始站
    String stacode;              //起始站id
    String dir;
    /**
     * Null until the first successful getRouteInfo response. The refresh button and the timer
     * check it to choose between a full route request and a bus-position request only.
     */
    RouteInfoResult.DataEntity dirRoute;        //上行or下行所有数据
    AlertDialog arriveHintDialog;                   //即将到达对话框
    private boolean isAlarm = false;

    /**
     * Both timers are created in initData and stopped together by cancelTimer.
     */
    Timer refreshTimer;
    Timer locationTimer;
    /**
     * The timer periods are in milliseconds: 30 s between bus requests and 15 s between location
     * requests.
     */
    private final int BUS_REFRESH_RATE = 30 * 1000;              //公交刷新频率
    private final int LOCATION_REFRESH_RATE = 15 * 1000;         //定位刷新频率
    /**
     * 1-based position of the selected goal station, as the adapter's first and last checks
     * against 1 and list.size() show. It is read by the delayed scroll in stationSelectedEvent.
     */
    private int goalStanum;

    BaiduMapHelper2 baiduMapHelper;
    public static final String TRAFFIC_COLLECTION = "traffic_collection";
    public static final String TRAVEL_INFO = "travel_info";

    /**
     * Set from the cache, from a station-selected event, or by default to the last station of the
     * route. It is copied into busTakeRecordInfo so that the alarm service and the cache see the
     * same goal.
     */
    String goalStacode = null;                //目标站id
    String goalLongitude;                     //目标站经度
    String goalLatitude;                      //目标站纬度
    /**
     * Null means no ride is in progress. clearTravelInfo sets it back to null, which also makes
     * the recordTravelInfo call in onDestroy do nothing after the user gets off.
     */
    BusTakeRecordInfo busTakeRecordInfo = null;
    /**
     * Last location delivered by locationEvent. It stays null until the first successful fix, and
     * setNextStationNameByLocation does nothing while it is null.
     */
    BDLocation currentLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Registration happens here and not in onCreateView, so events are received for the whole
        // life of the fragment. The isRegistered check avoids the exception EventBus throws on a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);

        // Injects server and acache. Both are used by init from onCreateView, so this has to run
        // first.
        DaggerAppComponent.builder()
                .appModule(new AppModule(getActivity()))
                .netModule(new NetModule(getActivity()))
                .build().inject(this);

        baiduMapHelper = new BaiduMapHelper2(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_realtime_bus, container, false);

        // Views must be bound before init, because init sets visibility and text on them.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops EventBus from delivering events to a fragment whose helper and
        // timers are being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (baiduMapHelper != null) {
            baiduMapHelper.release();
        }
        // Timers are stopped here so that no refresh or location request outlives the fragment.
        // The ride record is then saved, so goal and alarm changes made on this screen are
        // restored by the next init.
        cancelTimer();
        recordTravelInfo(busTakeRecordInfo);
    }

    public void init() {

        // Reads the ride record from the cache. An expired or missing entry leaves
        // busTakeRecordInfo as it was and shows the empty layout.
        Object obj = acache.getAsObject(TRAVEL_INFO);        //获取最新一次上车时存储的数据
        if (obj != null) {
            busTakeRecordInfo = (BusTakeRecordInfo) obj;
        }

        //判断缓存中是否有数据
        if (busTakeRecordInfo != null) {

            // Restarts the alarm service with the restored record, but only if its alarm flag is
            // set.
            startTrafficAlarmService(busTakeRecordInfo);
            stacode = busTakeRecordInfo.stacode;
            dir = busTakeRecordInfo.dir;
            routecode = busTakeRecordInfo.routecode;
            routename = busTakeRecordInfo.routename;
            firstname = busTakeRecordInfo.firstname;
            lastname = busTakeRecordInfo.lastname;
            goalStacode = busTakeRecordInfo.goalStacode;
            goalLongitude = busTakeRecordInfo.goalLongitude;
            goalLatitude = busTakeRecordInfo.goalLatitude;

            // Hides the empty layout and shows the refresh button, the reverse of the no-ride
            // branch below and of clearWhenGetOffOrArrive.
            noneRLay.setVisibility(View.GONE);
            refreshIView.setVisibility(View.VISIBLE);

            initViews();
            initData();
        } else {

            noneRLay.setVisibility(View.VISIBLE);
            refreshIView.setVisibility(View.GONE);
        }
        // Runs in both branches, so the collect icon matches routecode, which stays null when
        // there is no ride.
        isCollected();
    }

    @OnClick({R.id.iv_back, R.id.iv_refresh, R.id.iv_collect, R.id.rl_getoff, R.id.tv_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                EventBus.getDefault().post(new CommonEvent<String>(EventCode.BUS_EXIT));
                break;
            case R.id.iv_refresh:       //刷新
                isCollected();

                // When the station list is already known, only the bus positions are refreshed.
                // Otherwise getRouteInfo loads the stations first and then chains the bus request
                // itself.
                if (dirRoute != null) {
                    showLoadingDialog();
                    getBusboxInfo(routecode, dir);
                } else {
                    showLoadingDialog();
                    getRouteInfo(routecode, dir);
                }
                break;
            case R.id.iv_collect:       //收藏
                collectRouteInfo();
                break;
            case R.id.rl_getoff:
                showGetOffHintDialog();     //点击下车
                break;
            case R.id.tv_modify:
                // Opens the station picker for the current boarding station, route and direction.
                // The choice comes back as a BUS_STATION_SELECTED event handled in
                // stationSelectedEvent.
                MITRouteSelectFragment dialog = MITRouteSelectFragment.newInstance(stacode, routecode, dir);
                dialog.show(getActivity().getSupportFragmentManager(), "route_select");
                break;
        }
    }

    /**
     * 监听定位后发布的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(CommonEvent<BDLocation> event) {
        // The same CommonEvent type carries other payloads, so the code is the only way to tell a
        // location event apart. A failed fix keeps the previous currentLocation.
        if (EventCode.GET_LOCATION_SUCCESS == event.code) {
            currentLocation = event.t;
            L.e(getClass().getName(), "定位成功：" + currentLocation.getLongitude() + "," + currentLocation.getLatitude());
        }

        if (EventCode.GET_LOCATION_FAILED == event.code) {
        }
    }

    /**
     * 站点选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stationSelectedEvent(CommonEvent<RouteInfoResult.DataEntity.RouteinfoEntity> event) {
        // Updates the goal label, the goal fields and the ride record together. The record is then
        // passed to the alarm service, and the strip flags are recomputed.
        if (event.code == EventCode.BUS_STATION_SELECTED) {
            goalTView.setText(event.t.staname);
            goalStacode = "" + event.t.stacode;
            goalLongitude = event.t.log;
            goalLatitude = event.t.lat;

            busTakeRecordInfo.goalStacode = goalStacode;
            busTakeRecordInfo.goalStaname = event.t.staname;
            busTakeRecordInfo.goalLongitude = goalLongitude;
            busTakeRecordInfo.goalLatitude = goalLatitude;

            goalStanum = event.t.stanum;

            // Each start request sends the updated record in a new intent, which is how a running
            // alarm service learns of the new goal.
            startTrafficAlarmService(busTakeRecordInfo);
            updateGoalStacode(goalStacode);
            //滚动到item位置
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Keeps the goal in view after 300 ms. Goals 1 to 4 scroll to the start. A
                    // goal within four of the end scrolls to its own index. Otherwise the strip
                    // scrolls to three stations before it. With 20 stations, goal 17 scrolls to
                    // position 16, and goal 10 scrolls to position 6.
                    if (goalStanum <= 4) {
                        routesHLView.getLayoutManager().smoothScrollToPosition(routesHLView, null, 0);

                    } else if (goalStanum >= list.size() - 4) {
                        routesHLView.getLayoutManager().smoothScrollToPosition(routesHLView, null, goalStanum - 1);

                    } else {
                        routesHLView.getLayoutManager().smoothScrollToPosition(routesHLView, null, goalStanum - 4);

                    }

                }
            }, 300L);
        }
    }

    /**
     * 监听公交到站点事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(CommonEvent<BusTakeRecordInfo> event) {
        switch (event.code) {
            case EventCode.ARRVAL_REMIND:         //起始站或目标站修改事件
                // Caches the record carried by the event first, because init reads the ride back
                // from the cache and rebuilds the screen from it. initData inside init replaces
                // the old timers.
                recordTravelInfo(event.t);
                init();
                break;
            case EventCode.BUS_WILL_ARRIVE:            //接近站点
                ((MITrafficActivity) getActivity()).vibrate(1000);
                // A "will arrive" message and a later "has arrived" message share one dialog
                // through showArriveDialog.
                showArriveDialog("尊敬的乘客，车辆即将到达目的站" + event.t.goalStaname + "，请做好准备");
                break;
            case EventCode.BUS_HAS_ARRIVED:             //到站下车
                ((MITrafficActivity) getActivity()).vibrate(1000);
                // Clears the ride before the dialog is shown. The message uses the event's own
                // record, because the fragment's record is null after the clear.
                clearWhenGetOffOrArrive();
                showArriveDialog("尊敬的乘客，车辆已经到达目的站" + event.t.goalStaname + "，请下车");

                break;
        }
    }

    /**
     * 下车或者到站时清除所有信息，并显示空界面
     */
    private void clearWhenGetOffOrArrive() {
        // Removing the cache entry and nulling the record stops onDestroy from saving the finished
        // ride again. Stopping the timers and the service ends all polling and reminders.
        clearTravelInfo();
        cancelTimer();
        stopTrafficAlarmService();

        noneRLay.setVisibility(View.VISIBLE);
        refreshIView.setVisibility(View.GONE);
    }

    /**
     * 判断此线路是否在收藏夹
     */

    public void isCollected() {

        // Marks the route as collected if any collected entry has the same routecode. A missing
        // list counts as not collected.
        List<SearchRouteResult.DataEntity> collectionList = acache.getAsList(TRAFFIC_COLLECTION);
        boolean iscollected = false;
        if (collectionList != null) {
            for (int i = 0; i < collectionList.size(); i++) {
                if (collectionList.get(i).routecode.equals(routecode)) {
                    iscollected = true;
                }
            }
        }
        if (iscollected) {
            collectionView.setBackgroundResource(R.drawable.ic_bus_collect_pressed);

        } else {
            collectionView.setBackgroundResource(R.drawable.ic_bus_collect_gray_normal);
        }
    }

    @UiThread
    private void startTrafficAlarmService(BusTakeRecordInfo busTakeRecordInfo) {
        // Does nothing unless the record's alarm flag is on, so calls made when the goal changes
        // do not start reminders the user switched off.
        if (busTakeRecordInfo.isAlarm) {
            Intent intent = new Intent(getActivity().getBaseContext(), TrafficAlarmService.class);
            // The service receives the whole ride record under this key, including the goal
            // coordinates set before each call.
            intent.putExtra("BusTakeRecordInfo", busTakeRecordInfo);
            getContext().startService(intent);
        }
    }

    @UiThread
    private void stopTrafficAlarmService() {
        getContext().stopService(new Intent(getActivity().getBaseContext(), TrafficAlarmService.class));
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        // Each timer is nulled after cancel so that a second call, such as initData running after
        // onDestroy's cleanup, sees nothing to cancel.
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * 显示到站提示
     *
     * @param message
     */
    private void showArriveDialog(String message) {
        // While the dialog is still open, only its message is replaced, so several arrival events
        // in a row show one dialog instead of a stack of them.
        if (arriveHintDialog != null && arriveHintDialog.isShowing()) {
            arriveHintDialog.setMessage(message);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            arriveHintDialog = builder.setMessage(message)
                    .setTitle("温馨提醒")
                    .setPositiveButton("确定", null)
                    .create();
            arriveHintDialog.show();
        }
    }

    /**
     * 记录用户上次乘坐路线和站点id
     * 缓存过期时间5小时
     */
    public void recordTravelInfo(BusTakeRecordInfo busTakeRecordInfo) {
        // A null record is skipped, so the ride that was last cached stays in place. After
        // clearTravelInfo the entry has already been removed.
        if (busTakeRecordInfo != null) {
            acache.put(TRAVEL_INFO, busTakeRecordInfo, 18000);
        }
    }

    /**
     * 移除乘车记录缓存
     */
    public boolean clearTravelInfo() {
        // Returns the cache's result for the removal, and the fields derived from the record are
        // left as they were.
        busTakeRecordInfo = null;
        return acache.remove(TRAVEL_INFO);
    }

    /**
     * 用缓存的乘车记录初始化界面
     */
    private void initViews() {
        routeNameTView.setText(routename);
        startTView.setText(firstname);
        endTView.setText(lastname);
        // With no goal stored yet, the label shows the terminal station, which matches the default
        // goal getRouteInfo later assigns.
        goalTView.setText(busTakeRecordInfo.goalStaname == null ? lastname : busTakeRecordInfo.goalStaname);
        alarmSC.setChecked(busTakeRecordInfo.isAlarm);

        // The switch writes its state into the ride record, so the next start request and the
        // record cached on destroy carry the choice. Turning it off stops the service at once.
        alarmSC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showShortToast("打开提醒");
                isAlarm = true;
                busTakeRecordInfo.isAlarm = true;
                startTrafficAlarmService(busTakeRecordInfo);
            } else {
                busTakeRecordInfo.isAlarm = false;
                isAlarm = false;
                stopTrafficAlarmService();
            }
        });
        initListView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The dialog stays up until the bus request chained from getRouteInfo answers, or until
        // that request fails.
        showLoadingDialog();
        getRouteInfo(routecode, dir);

        // TimerTask runs on the timer's own thread. The first tick comes one period after start
        // because initData has already issued the first request. A new ride stops the timers of
        // the one before.
        cancelTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread each period and uses whatever routecode, dir and
                // dirRoute hold at that moment.
                if (dirRoute != null) {
                    getBusboxInfo(routecode, dir);
                } else {
                    getRouteInfo(routecode, dir);
                }
            }
        }, BUS_REFRESH_RATE, BUS_REFRESH_RATE);

        locationTimer = new Timer();
        locationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first location request comes 500 ms after start and then every 15 s. Results
                // come back through locationEvent.
                baiduMapHelper.startLocation();
            }
        }, 500, LOCATION_REFRESH_RATE);
    }

    /**
     * 初始化水平listview
     */
    private void initListView() {
        routesHLView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter keeps this list, so later refills of list appear after notifyDataSetChanged
        // without setting a new adapter.
        routesHLView.setAdapter(adapter = new RouteAdapter(getActivity(), list));

    }

    /**
     * 下车提示
     */
    private void showGetOffHintDialog() {

        new AlertDialog.Builder(getContext()).setTitle("温馨提醒")
                .setMessage("您真的要下车？")
                .setPositiveButton("我要下车", (dialog, which) -> {
                    // Confirming runs the same cleanup as arriving at the goal, leaving the empty
                    // layout on screen.
                    clearWhenGetOffOrArrive();

                })
                .setNegativeButton("我不下了", null)
                .create().show();
    }

    /**
     * 收藏线路到本地
     */

    public void collectRouteInfo() {

        // Toggles the route in the collection. A route that is absent is appended, and a route
        // that is present is removed. The icon, a toast and an ADD_COLLECTION event follow in both
        // cases.
        List<SearchRouteResult.DataEntity> collectionList = acache.getAsList(TRAFFIC_COLLECTION);
        if (collectionList == null) {
            collectionList = new ArrayList<>();
        }
        boolean isCollected = false;

        for (int i = 0; i < collectionList.size(); i++) {
            if (collectionList.get(i).routecode.equals(routecode)) {
                isCollected = true;
            }
        }
        if (!isCollected) {
            // The stored entry copies the route's name, end stations and direction, so the
            // collection list can be shown without another request.
            SearchRouteResult.DataEntity entity = new SearchRouteResult.DataEntity();
            entity.routecode = routecode;
            entity.fistname = firstname;
            entity.routename = routename;
            entity.lastname = lastname;
            entity.dirtype = dir;
            collectionList.add(entity);
            acache.put(TRAFFIC_COLLECTION, collectionList);

            EventBus.getDefault().post(new CommonEvent<String>(EventCode.ADD_COLLECTION));

            collectionView.setBackgroundResource(R.drawable.ic_bus_collect_pressed);
            showShortToast("已收藏！");
        } else {
            for (int i = 0; i < collectionList.size(); i++) {
                if (collectionList.get(i).routecode.equals(routecode)) {
                    collectionList.remove(i);
                }
            }
            // When the list becomes empty it is removed from the cache instead of stored empty, so
            // later reads return null and are treated as no collection.
            if (collectionList.size() == 0) {
                acache.removeList(TRAFFIC_COLLECTION);
            } else {
                acache.put(TRAFFIC_COLLECTION, collectionList);
            }
            // The same event code is sent for adding and for removing, so listeners reload the
            // collection rather than react to a single change.
            EventBus.getDefault().post(new CommonEvent<String>(EventCode.ADD_COLLECTION));

            collectionView.setBackgroundResource(R.drawable.ic_bus_collect_gray_normal);
            showShortToast("已取消收藏！");
        }

    }

    /**
     * 公交行驶到站详情
     */
    private void getBusboxInfo(String routeCode, String dir) {
        // Asks the server which stations have a bus at them. A successful answer refreshes the
        // arrival flags, the strip and the next-station label.
        server.getBusboxInfo(routeCode, dir).enqueue(new Callback<List<BusboxInfoResult>>() {
            @Override
            public void onResponse(Call<List<BusboxInfoResult>> call, Response<List<BusboxInfoResult>> response) {
                cancelLoadingDialog();
                try {
                    // Only the first element of the response is used. A null body or an empty list
                    // throws and is logged by the catch, so the strip keeps its previous state.
                    BusboxInfoResult busboxInfoResult = response.body().get(0);
                    if (busboxInfoResult != null && TrafficRetCodeMessage.CODE_SUCCESS.equals(busboxInfoResult.header.status)) {
                        //对数据处理
                        setRoutesStatusOfArrive(busboxInfoResult);
                        adapter.notifyDataSetChanged();
                        setNextStationNameByLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("MITRealtimeBusFragment", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<BusboxInfoResult>> call, Throwable t) {
                cancelLoadingDialog();
            }
        });
    }

    /**
     * 获取当前定位，计算离定位最近的站点
     */
    private void setNextStationNameByLocation() {
        // Without a location fix the label keeps its previous text.
        if (currentLocation == null) {
            return;
        }
        // The distance search is posted to the main thread, where the station list and its arrival
        // flags are rebuilt, so it never reads them half rebuilt. The location is read when it
        // runs, so it may be newer than the one checked for null above.
        Observable.just("").subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // Reads the shared list, so it runs on the main thread with the adapter
                        // and the list refills.
                        return getNextStation(currentLocation.getLongitude(), currentLocation.getLatitude());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        nextTView.setText(s);
                    }
                });


    }

    /**
     * 设置站点是否到达
     */
    private void setRoutesStatusOfArrive(BusboxInfoResult busboxInfoResult) {
        // Clears the arrival flags on the stored route before refilling list from it. Without
        // this, a station a bus has left would stay marked.
        for (int i = 0; i < dirRoute.routeinfo.size(); i++) {
            dirRoute.routeinfo.get(i).isArrive = false;
        }
        list.clear();
        list.addAll(dirRoute.routeinfo);

        // A station is marked when any entry of the response has its stacode. Each station stops
        // at its first match.
        for (int i = 0, len = list.size(); i < len; i++) {
            for (int j = 0, len2 = busboxInfoResult.data.size(); j < len2; j++) {
                if (list.get(i).stacode == busboxInfoResult.data.get(j).stacode) {
                    list.get(i).isArrive = true;
                    break;
                }
            }
        }
        // Refilling list does not reset the get-on and get-off flags, so both are recomputed here
        // from the stored boarding station and goal.
        updateStartStacode(stacode);
        updateGoalStacode(busTakeRecordInfo.goalStacode);

    }

    /**
     * 请求站点信息
     */
    private void getRouteInfo(String routeCode, String dir) {

        // Loads the stations for the route and direction and keeps the first data entry as
        // dirRoute. It then chains getBusboxInfo so the arrival flags are filled in.
        server.getRouteInfo(routeCode, dir).enqueue(new Callback<List<RouteInfoResult>>() {
            @Override
            public void onResponse(Call<List<RouteInfoResult>> call, Response<List<RouteInfoResult>> response) {
                cancelLoadingDialog();
                try {
                    // As in getBusboxInfo, a null body or an empty result list throws into the
                    // catch and leaves dirRoute unchanged.
                    RouteInfoResult routeInfoResult = response.body().get(0);
                    if (routeInfoResult != null && TrafficRetCodeMessage.CODE_SUCCESS.equals(routeInfoResult.header.status)) {
                        //对数据处理

                        dirRoute = routeInfoResult.data.get(0);

                        // Fills list from the new stations and drops any arrival flags from the
                        // previous fill until the chained bus request sets them again.
                        list.clear();
                        list.addAll(dirRoute.routeinfo);
                        //默认目标站为最后一站
                        if (list.size() != 0 && TextUtils.isEmpty(busTakeRecordInfo.goalStacode)) {
                            // When the record has no goal yet, the last station of the route
                            // becomes the goal, along with its coordinates. The record is updated
                            // before the service is started, so the service gets the same goal.
                            goalStacode = "" + list.get(list.size() - 1).stacode;
                            goalLongitude = list.get(list.size() - 1).log;
                            goalLatitude = list.get(list.size() - 1).lat;

                            busTakeRecordInfo.goalStacode = goalStacode;
                            busTakeRecordInfo.goalStaname = list.get(list.size() - 1).staname;
                            busTakeRecordInfo.goalLongitude = goalLongitude;
                            busTakeRecordInfo.goalLatitude = goalLatitude;

                            startTrafficAlarmService(busTakeRecordInfo);
                            updateGoalStacode(goalStacode);

                        }
                        // The dialog was cancelled at the top of this callback and is shown again
                        // here for the chained bus request, whose callback closes it.
                        adapter.notifyDataSetChanged();
                        showLoadingDialog();
                        getBusboxInfo(routecode, dir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("MITRealtimeBusFragment", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<RouteInfoResult>> call, Throwable t) {
                // Both failure paths close the dialog. Only this one shows the "no data" toast,
                // while a bus-position failure stays silent.
                cancelLoadingDialog();
                showShortToast("暂无数据");
            }
        });
    }

    /**
     * 更新起始站
     */
    @UiThread
    private void updateStartStacode(String stacode) {
        // Marks only the station whose stacode, as text, equals the boarding station id. With an
        // empty list or no id the flags are left alone, but the strip is still redrawn.
        int len = list.size();

        if (len != 0 && !TextUtils.isEmpty(stacode)) {
            for (int i = 0; i < len; i++) {
                if (stacode.equals("" + list.get(i).stacode)) {
                    list.get(i).isGetOn = true;
                } else {
                    list.get(i).isGetOn = false;
                }
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 更新目标站
     */
    @UiThread
    private void updateGoalStacode(String goalStacode) {
        // Works like updateStartStacode for the goal flag, but skips notifyDataSetChanged when
        // nothing was changed.
        int len = list.size();

        if (len != 0 && !TextUtils.isEmpty(goalStacode)) {
            for (int i = 0; i < len; i++) {
                if (goalStacode.equals("" + list.get(i).stacode)) {
                    list.get(i).isGetOff = true;
                } else {
                    list.get(i).isGetOff = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders one station of the horizontal strip. The list it is given is this fragment's list,
     * and the first and last checks compare stanum against that list's size.
     */
    class RouteAdapter extends BaseRecyclerAdapter<RouteInfoResult.DataEntity.RouteinfoEntity> {

        public RouteAdapter(Context context, @NonNull List<RouteInfoResult.DataEntity.RouteinfoEntity> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_bus_route_horizontal;
        }

        @Override
        public void convert(RecyclerViewHolder holder, final int position, RouteInfoResult.DataEntity.RouteinfoEntity data) {

            // Every bound view is reset first, because recycled holders still carry the styling of
            // the station they showed before.
            holder.setText(R.id.tv_item_name, data.staname)
                    .setBackgroundResource(R.id.tv_item_name, R.color.transparent)
                    .setTextColor(R.id.tv_item_name, context.getResources().getColor(R.color.common_gray_deep))
                    .setText(R.id.tv_item_num, "" + data.stanum)
                    .setVisibility(R.id.iv_arrive, View.GONE)
                    .setVisibility(R.id.iv_item_img, View.INVISIBLE);


            // The boarding highlight wins over the goal style, so a station flagged both ways
            // shows only the boarding color.
            if (data.isGetOn) {
                holder.setTextColor(R.id.tv_item_name, context.getResources().getColor(R.color.app_color));
            } else if (data.isGetOff) {
                holder.setBackgroundResource(R.id.tv_item_name, R.drawable.ic_bus_goal_station_bg)
                        .setTextColor(R.id.tv_item_name, context.getResources().getColor(R.color.white))
                        .setVisibility(R.id.iv_item_img, View.VISIBLE)
                        .setImageResource(R.id.iv_item_img, R.drawable.ic_bus_goal_station_flag);
            }

            // A station with a bus shows the arrival icon and keeps its number. The labels for
            // start and end are only used when no bus is there.
            if (data.isArrive) {

                Glide.with(context).load(R.drawable.ic_bus_arrive).into((ImageView) holder.getView(R.id.iv_arrive));
                holder.setVisibility(R.id.iv_arrive, View.VISIBLE);
            } else {
                if (data.stanum == 1) {
                    holder.setText(R.id.tv_item_num, "始");
                } else if (data.stanum == list.size()) {
                    holder.setText(R.id.tv_item_num, "终");
                }
            }
            // The connector line after a station is hidden only for the last one. With 12
            // stations, station 12 shows the end label and no line.
            holder.setVisibility(R.id.v_item_line, data.stanum == list.size() ? View.GONE : View.VISIBLE);


        }
    }

    /**
     * Takes the station nearest to the given point and returns the name of the station after it. A
     * value is only produced when a station has a bus.
     */
    private String getNextStation(double longitude, double latitude) {
        String nextStation = "---";
        try {
            LatLng myLatLng = new LatLng(latitude, longitude);
            double min = Double.MAX_VALUE;
            //离自己位置最近的点的序号
            int index = -1;
            // Only stations flagged with a bus are candidates. With stations 0 to 4 and buses at 1
            // and 3, where 3 is closer, the result is the name at index 4.
            for (int i = 0; list != null && i < list.size(); i++) {

                //如果是还没有到达的站点
                if (!list.get(i).isArrive) {
                    continue;
                }
                //经纬度要转换成百度经纬度
                LatLng stationLatLng = BaiduMapHelper2.converteToBD(list.get(i).lat, list.get(i).log);
                // Station coordinates are converted before the distance is measured, so both
                // points are compared in the same coordinate system.
                double dis = DistanceUtil.getDistance(myLatLng, stationLatLng);
                L.e("123456", "两站之间的距离=" + dis);
                if (dis < min) {
                    min = dis;
                    index = i;
                }

            }
            L.e("123456", "下一站的index=" + index);
            // "---" comes back when no station has a bus or the nearest one is the last station,
            // since no next station exists.
            if (index >= 0 && index < list.size() - 1) {
                nextStation = list.get(index + 1).staname;
            }

        } catch (Exception e) {
            // A failure during the search gives a two-dash label, which tells it apart from the
            // three-dash no-result case.
            nextStation = "--";
            e.printStackTrace();
        }
        return nextStation;
    }

}
