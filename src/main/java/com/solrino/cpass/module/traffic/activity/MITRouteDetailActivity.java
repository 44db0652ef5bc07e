/*
 * Shows one bus route's stations for a chosen direction. It marks where running buses are and
 * which station the rider boards at, and lets the user save the route as a favourite, switch
 * direction, or pick it for an arrival reminder. Loading starts in init with getRouteInfo, which
 * fetches both directions into dirRouteList and then calls getBusboxInfo. That call copies the
 * active direction's stations into list, flags bus positions and refreshes the adapter. The Timer
 * and the refresh button make the same choice: fetch the route while dirRouteList is null,
 * otherwise only the bus positions. Tapping a station opens a popup that updatePPWSearch fills
 * with live data for that station.
 */
package com.solrino.cpass.module.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.base.BaseActivity;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.DensityUtil;
import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.traffic.adapter.PPWStationAdapter;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.bean.BusboxInfoResult;
import com.solrino.cpass.module.traffic.bean.DynamicStationResult;
import com.solrino.cpass.module.traffic.bean.RouteInfoResult;
import com.solrino.cpass.module.traffic.bean.SearchRouteResult;
import com.solrino.cpass.module.traffic.bean.StationInfo;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.net.TrafficRetCodeMessage;
import com.solrino.cpass.module.traffic.net.TrafficService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公交路线详情
 */
public class MITRouteDetailActivity extends BaseActivity {
    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;

    @BindView(R.id.tv_from)
    TextView fromTView;

    @BindView(R.id.tv_to)
    TextView toTView;

    @BindView(R.id.collect)
    ImageView collectionView;

    @BindView(R.id.tv_geton)
    TextView getonTView;

    @BindView(R.id.lv_route)
    ListView routeLView;

    @BindView(R.id.iv_change)
    ImageView changeIView;

    @BindView(R.id.fab_refresh)
    FloatingActionButton refreshFAB;

    /**
     * Renders list; created once in initListView, and later changes to list only show after
     * notifyDataSetChanged.
     */
    RouteAdapter adapter;

    //上车站点编号
    String stacode = null;
    //站点名
    String staname = null;

    //站牌编号
    String stopxh = null;
    //方向
    String dir = "0";

    //起点站
    String firstname;
    //终点站
    String lastname;
    //路线号
    String routecode;
    //路线名
    String routename;

    //实时公交气泡
    PopupWindow ppwSearch;
    /**
     * Views inside the popup: progressBar shows while a station query runs, and lvPPW replaces it
     * once data arrives.
     */
    ListView lvPPW;
    ProgressBar progressBar;
    PPWStationAdapter ppwStationAdapter;
    /**
     * Station code whose live bus data the popup shows, set from the tapped row before
     * updatePPWSearch runs.
     */
    int mStaCode;
    /**
     * 30dp converted to pixels in init; the popup's row unit, so its height is a multiple of this.
     */
    int height ;

    //定时器
    Timer timer;

    /**
     * Kept so that closing the popup, by touch or by switching direction, can cancel a query still
     * in flight.
     */
    Call<List<DynamicStationResult>> mBusInfocall;

    /**
     * Stations of the current direction, backing the adapter; its entries are the same objects
     * held in dirRouteList, so flags set here are also set there.
     */
    List<RouteInfoResult.DataEntity.RouteinfoEntity> list = new ArrayList<>();
    /**
     * Stays null until the first successful route response; index 0 holds direction "0" and index
     * 1 direction "1", matching the "0,1" request.
     */
    List<RouteInfoResult.DataEntity> dirRouteList = null;

    @Inject
    ACacheUtil acache;
    @Inject
    TrafficService server;

    /**
     * Cache key of the saved favourite routes, shared by isCollected and collectRouteInfo.
     */
    public static final String TRAFFIC_COLLECTION = "traffic_collection";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mitroute_detail);
        // Injection must happen before init, because isCollected reads acache and getRouteInfo
        // uses server.
        DaggerAppComponent.builder().appModule(new AppModule(this)).netModule(new NetModule(this)).build().inject(this);
        // Binds the @BindView fields and click handler; init reads these views, so binding comes
        // first.
        ButterKnife.bind(this);

        init();
    }

    @OnClick({R.id.collect, R.id.iv_change, R.id.tv_geton, R.id.fab_refresh})
    public void onClick(View v) {
        // Every branch that loads data shows the loading dialog first, and the response callbacks
        // close it.
        switch (v.getId()) {
            case R.id.collect:
                collectRouteInfo();
                break;
            case R.id.iv_change:
                // A direction switch needs both directions loaded; until then the route is fetched
                // again instead, and dir stays as it is.
                if (dirRouteList != null) {
                    showLoadingDialog();
                    if ("0".equals(dir)) {
                        // The new direction is passed in but only stored into dir once the bus
                        // query succeeds, so a failed switch keeps the old direction.
                        getBusboxInfo(routecode, "1");
                    } else {
                        getBusboxInfo(routecode, "0");
                    }
                } else {
                    showLoadingDialog();
                    getRouteInfo(routecode);
                }

                //切换方向隐藏实时公交气泡
                if (ppwSearch != null && ppwSearch.isShowing()) {
                    ppwSearch.dismiss();
                    if (mBusInfocall != null) {
                        mBusInfocall.cancel();
                    }
                }
                break;
            case R.id.tv_geton:
                // Hands the route, direction and boarding station to the arrival reminder through
                // an event, then closes this screen.
                BusTakeRecordInfo busTakeRecordInfo = new BusTakeRecordInfo();
                busTakeRecordInfo.dir = dir;
                busTakeRecordInfo.firstname = firstname;
                busTakeRecordInfo.lastname = lastname;
                busTakeRecordInfo.routecode = routecode;
                busTakeRecordInfo.routename = routename;
                busTakeRecordInfo.stacode = stacode;
                EventBus.getDefault().post(new CommonEvent<>(EventCode.ARRVAL_REMIND, busTakeRecordInfo));

                finish();
                break;
            case R.id.fab_refresh:
                // Before the route has loaded there is nothing to refresh bus positions against,
                // so the whole route is fetched.
                if (dirRouteList == null) {
                    showLoadingDialog();
                    getRouteInfo(routecode);
                    return;
                }
                showLoadingDialog();
                getBusboxInfo(routecode, dir);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 取消定时器
        cancelTimer();

        // Dismissing the popup before the window goes away keeps it from outliving the activity.
        if (ppwSearch != null && ppwSearch.isShowing()) {
            ppwSearch.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void processExtraData() {
        // Copies the launch extras into the route fields; stacode, staname and stopxh stay null
        // when their extras are absent.
        Intent intent = getIntent();
        stacode = intent.getStringExtra("StaCode");
        staname = intent.getStringExtra("Staname");
        stopxh = intent.getStringExtra("stopxh");
        dir = intent.getStringExtra("Dir");
        firstname = intent.getStringExtra("Firstname");
        lastname = intent.getStringExtra("Lastname");
        routecode = intent.getStringExtra("Routecode");
        routename = intent.getStringExtra("Routename");
    }

    public void init() {

        // Header texts come from the extras at first; getBusboxInfo may later replace the from/to
        // texts with the first and last stations of the loaded direction.
        topTitleTView.setText(routename);
        fromTView.setText(firstname);
        toTView.setText(lastname);
        isCollected();
        initTimer();
        initListView();

        // The loading dialog is closed by getBusboxInfo's callbacks, or by getRouteInfo's
        // callbacks when no stations come.
        showLoadingDialog();
        getRouteInfo(routecode);

        height = DensityUtil.dp2px(this, 30);
        // Creates the station popup once; every tap reuses it and only changes its height and
        // contents.
        initBusSearch();
    }

    private void initBusSearch() {
        View ppwBusSearch = LayoutInflater.from(this).inflate(R.layout.ppw_station_bus_search, null);

        progressBar = (ProgressBar) ppwBusSearch.findViewById(R.id.pb_search);
        lvPPW = (ListView) ppwBusSearch.findViewById(R.id.lv_ppw_route);
        // The popup is 200dp wide and starts four rows tall, 4 × 30dp = 120dp.
        ppwSearch = new PopupWindow(ppwBusSearch, DensityUtil.dp2px(this, 200), height * 4);
        ppwStationAdapter = new PPWStationAdapter(MITRouteDetailActivity.this);
        lvPPW.setAdapter(ppwStationAdapter);
        lvPPW.setVerticalScrollBarEnabled(false);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 判断是否已收藏
     */
    public void isCollected() {
        // Only turns the star on when a saved entry has the same routecode; with no match or no
        // saved list the layout's default background stays.
        List<SearchRouteResult.DataEntity> collectionList = acache.getAsList(TRAFFIC_COLLECTION);
        if (collectionList != null) {
            for (int i = 0; i < collectionList.size(); i++) {
                if (collectionList.get(i).routecode.equals(routecode)) {
                    collectionView.setBackgroundResource(R.drawable.ic_bus_collect_pressed);
                }
            }
        }
    }

    private void initTimer() {
        // Polls every 30 seconds, first run 30 seconds after init; TimerTask runs on the Timer's
        // thread, and the requests only queue Retrofit calls whose callbacks update the views.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Same choice as the refresh button: load the route until dirRouteList exists,
                // then only the bus positions for the current dir.
                if (dirRouteList == null) {
                    getRouteInfo(routecode);
                } else {
                    getBusboxInfo(routecode, dir);
                }
            }
        }, 30000, 30000);
    }

    /**
     * Marks at most the row whose code matches stacode as the boarding station and clears the flag
     * on the rest; the int code is compared as text, so "102" matches 102.
     */
    @UiThread
    private void updateStartStacode(String stacode) {
        int len = list.size();
        // With no stations or no boarding code there is nothing to mark, but the list is still
        // redrawn.
        if (len == 0 || TextUtils.isEmpty(stacode)) {
            adapter.notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < len; i++) {
            if (stacode.equals(list.get(i).stacode + "")) {
                list.get(i).isGetOn = true;
            } else {
                list.get(i).isGetOn = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void collectRouteInfo() {
        // Toggles the favourite: adds an entry when no saved entry has this routecode, otherwise
        // removes matching entries, and posts ADD_COLLECTION either way so other screens can
        // reload.
        List<SearchRouteResult.DataEntity> collectionList = acache.getAsList(TRAFFIC_COLLECTION);
        if (collectionList == null) {
            collectionList = new ArrayList<>();
        }
        boolean isCollected = false;
        int i;
        for (i = 0; i < collectionList.size(); i++) {
            if (collectionList.get(i).routecode.equals(routecode)) {
                isCollected = true;
            }
        }
        if (!isCollected) {
            SearchRouteResult.DataEntity entity = new SearchRouteResult.DataEntity();
            entity.fistname = firstname;
            entity.lastname = lastname;
            entity.routecode = routecode;
            entity.routename = routename;
            // The current direction is saved with the favourite, so it is the one chosen when the
            // route was starred.
            entity.dirtype = dir;
            collectionList.add(entity);
            acache.put(TRAFFIC_COLLECTION, collectionList);
            EventBus.getDefault().post(new CommonEvent<>(EventCode.ADD_COLLECTION));
            collectionView.setBackgroundResource(R.drawable.ic_bus_collect_pressed);
            showShortToast("已收藏！");
        } else {
            for (i = 0; i < collectionList.size(); i++) {
                if (collectionList.get(i).routecode.equals(routecode)) {
                    collectionList.remove(i);
                }
            }
            // An emptied list removes the cache key instead of storing an empty list; isCollected
            // then finds no list at all.
            if (collectionList.size() == 0) {
                acache.removeList(TRAFFIC_COLLECTION);
            } else {
                acache.put(TRAFFIC_COLLECTION, collectionList);
            }
            EventBus.getDefault().post(new CommonEvent<>(EventCode.ADD_COLLECTION));
            collectionView.setBackgroundResource(R.drawable.ic_bus_collect_white_normal);
            showShortToast("已取消收藏！");
        }
    }

    /**
     * 获取正在运行的班车信息
     *
     * @param direction
     */
    private void getBusboxInfo(String routeCode, String direction) {
        // Runs after getRouteInfo has filled dirRouteList, since setRoutesStatusOfArrive indexes
        // into it with the direction.
        server.getBusboxInfo(routeCode, direction).enqueue(new Callback<List<BusboxInfoResult>>() {
            @Override
            public void onResponse(Call<List<BusboxInfoResult>> call, Response<List<BusboxInfoResult>> response) {
                // Closed before parsing, so the dialog also ends on an error status or a thrown
                // exception.
                cancelLoadingDialog();

                try {
                    // Only the first result is read; an empty body or list throws and is caught
                    // below, leaving the screen as it was.
                    BusboxInfoResult busboxInfoResult = response.body().get(0);
                    if (null != busboxInfoResult && TrafficRetCodeMessage.CODE_SUCCESS.equals(busboxInfoResult.header.status)) {
                        dir = direction;
                        // Rebuilds list from the direction's stations and flags bus positions; the
                        // int parse expects dir to be "0" or "1".
                        setRoutesStatusOfArrive(busboxInfoResult, Integer.parseInt(dir));
                        updateStartStacode(stacode);

                        // With more than one station, the header shows the first and last station
                        // of the loaded direction, so it follows direction switches.
                        if (list.size() > 1) {
                            firstname = list.get(0).staname;
                            lastname = list.get(list.size() - 1).staname;
                            fromTView.setText(firstname);
                            toTView.setText(lastname);
                        }

                        adapter.notifyDataSetChanged();

                        // 刷新实时公交气泡
                        if (ppwSearch != null && ppwSearch.isShowing()) {
                            updatePPWSearch();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("MITRouteDetailActivity", e.getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<List<BusboxInfoResult>> call, Throwable t) {
                cancelLoadingDialog();
                showShortToast("暂无数据");
            }
        });
    }

    /**
     * 将正在运行车辆的方向数据整合到当前的路线对应方向的站点中
     *
     * @param busboxInfoResult
     * @param dir
     */
    private void setRoutesStatusOfArrive(BusboxInfoResult busboxInfoResult, int dir) {
        // Clears every isArrive flag of the direction first, so a bus that has moved on no longer
        // shows at its old station.
        int i;
        for (i = 0; i < dirRouteList.get(dir).routeinfo.size(); i++) {
            dirRouteList.get(dir).routeinfo.get(i).isArrive = false;
        }

        list.clear();

        // Adds the same entry objects, not copies, so the flags set below show in both list and
        // dirRouteList.
        list.addAll(dirRouteList.get(dir).routeinfo);

        int len = list.size();
        for (i = 0; i < len; i++) {
            int len2 = busboxInfoResult.data.size();
            for (int j = 0; j < len2; j++) {
                // A station is flagged when any bus reports its stacode; for stations 101, 102,
                // 103 and one bus at 102, only 102 is marked.
                if (list.get(i).stacode == busboxInfoResult.data.get(j).stacode) {
                    list.get(i).isArrive = true;
                    break;
                }
            }
        }
    }

    /**
     * 获取线路信息
     *
     * @param routeCode
     */
    private void getRouteInfo(String routeCode) {
        // The route code is sent once per direction with directions "0,1", so one reply carries
        // both directions in that order.
        server.getRouteInfo(routeCode + "," + routeCode, "0,1")
                .enqueue(new Callback<List<RouteInfoResult>>() {
            @Override
            public void onResponse(Call<List<RouteInfoResult>> call, Response<List<RouteInfoResult>> response) {
                try {
                    RouteInfoResult routeInfoResult = response.body().get(0);
                    if (null != routeInfoResult && TrafficRetCodeMessage.CODE_SUCCESS.equals(routeInfoResult.header.status)) {
                        dirRouteList = routeInfoResult.data;
                        list.clear();
                        int i = 0;
                        // Any dir other than "0" selects index 1.
                        if (!dir.equals("0")) {
                            i = 1;
                        }
                        list.addAll(dirRouteList.get(i).routeinfo);
                        // The loading dialog stays open on this path; getBusboxInfo's callbacks
                        // close it after bus positions arrive.
                        getBusboxInfo(routecode, dir);

                        // Marks the boarding station on the freshly added entries; getBusboxInfo
                        // later rebuilds list and marks it again.
                        updateStartStacode(stacode);
                    } else {
                        cancelLoadingDialog();
                    }
                } catch (Exception e) {
                    cancelLoadingDialog();
                    e.printStackTrace();
                    L.e("MITRouteDetailActivity", e.getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<List<RouteInfoResult>> call, Throwable t) {
                cancelLoadingDialog();
                showShortToast("暂无数据");
            }
        });
    }

    /**
     * Builds a one-element JSON array holding a StationInfo for the boarding station, its stop
     * number, the direction and the route, e.g. "[{...}]". It returns an empty string unless both
     * stacode and stopxh are set.
     */
    private String genStationInfoJson() {
        String json = "";
        if (stacode != null && stopxh != null) {
            StationInfo.RouteinfoEntity entity = new StationInfo.RouteinfoEntity();
            entity.stopxh = stopxh;
            entity.dir = dir;
            entity.routecode = routecode;
            List<StationInfo.RouteinfoEntity> list = new ArrayList<>();
            list.add(entity);
            StationInfo info = new StationInfo();
            info.stacode = stacode;
            info.routeinfo = list;
            json = "[" + new Gson().toJson(info) + "]";
        }
        return json;
    }

    private void initListView() {
        adapter = new RouteAdapter(MITRouteDetailActivity.this, list);
        routeLView.setAdapter(adapter);
        // Same 30dp row unit as the height field, computed locally for the click listener.
        final int height = DensityUtil.dp2px(this, 30);

        routeLView.setOnItemClickListener((parent, view, position, id) -> {
            // The progress bar shows until updatePPWSearch's callbacks swap it for the list.
            progressBar.setVisibility(View.VISIBLE);
            lvPPW.setVisibility(View.GONE);
            // The row three from the end gets a five-row popup (150dp) instead of four rows
            // (120dp).
            if (position == adapter.getCount() - 3) {
                ppwSearch.setHeight(height * 5);
            } else {
                ppwSearch.setHeight(height * 4);
            }
            // Anchors the popup 140dp to the right of the tapped row and 33dp up, so it overlaps
            // that row.
            ppwSearch.showAsDropDown(view, DensityUtil.dp2px(this, 140), -DensityUtil.dp2px(this, 33));
            mStaCode = adapter.getItem(position).stacode;
            updatePPWSearch();
        });

        // While the popup is open, any touch on the route list only closes it and cancels its
        // query; returning true consumes the touch, so it does not also select a row.
        routeLView.setOnTouchListener((view, event) -> {
            boolean consumed = false;
            if (ppwSearch != null && ppwSearch.isShowing()) {
                ppwSearch.dismiss();
                if (mBusInfocall != null) {
                    mBusInfocall.cancel();
                }
                consumed = true;
            }
            return consumed;
        });
    }

    /**
     * 根据站点获取实时公交动态信息
     *
     */
    public void updatePPWSearch() {
        // Stores the call before queueing it, so a later dismiss cancels this request and not an
        // older one.
        mBusInfocall = server.getDynamicStationByCode(mStaCode + "");
        mBusInfocall.enqueue(new Callback<List<DynamicStationResult>>() {
            @Override
            public void onResponse(Call<List<DynamicStationResult>> call, Response<List<DynamicStationResult>> response) {
                // Only the first result's first data entry is listed. An error reply, or one
                // without data, ends like a failed call.
                try {
                    ppwStationAdapter.setList(response.body().get(0).data.get(0).routeDynamicinfo);
                } catch (Exception e) {
                    L.e("MITRouteDetailActivity", e.getMessage() + "");
                    onFailure(call, e);
                    return;
                }

                // Only reached with data; the list replaces the progress bar.
                lvPPW.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                if (ppwStationAdapter.getCount() > 0) {
                    // Resizes the popup to one header row plus one row per entry: three entries
                    // give 30 + 3 × 30 = 120dp.
                    ppwSearch.update(ppwSearch.getWidth(), height + height * ppwStationAdapter.getCount());
                }
            }

            @Override
            public void onFailure(Call<List<DynamicStationResult>> call, Throwable t) {
                // A call cancelled with the popup has nothing to report.
                progressBar.setVisibility(View.GONE);
                if (!call.isCanceled()) {
                    showShortToast("暂无数据");
                }
            }
        });
    }

    /**
     * Draws each station with its number and shows the bus icon on stations flagged isArrive.
     */
    class RouteAdapter extends CommonAdapter<RouteInfoResult.DataEntity.RouteinfoEntity> {

        public RouteAdapter(Context context, List<RouteInfoResult.DataEntity.RouteinfoEntity> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_bus_route_vertical;
        }

        @Override
        public void convert(ViewHolder viewHolder, RouteInfoResult.DataEntity.RouteinfoEntity data) {
            // Rows are recycled, so every branch below sets the icon's visibility again to clear
            // values left from an earlier row.
            viewHolder.setText(R.id.tv_item_name, data.staname)
                    .setText(R.id.tv_item_number, data.stanum + "");

            // The bus icon wins over the start and end labels, so a bus at station 1 keeps the
            // number "1" instead of "始".
            if (data.isArrive) {
                Glide.with(context).load(R.drawable.ic_bus_arrive).into((ImageView) viewHolder.getView(R.id.iv_arrive));
                viewHolder.setVisibility(R.id.iv_arrive, View.VISIBLE);
            } else if (data.stanum == 1) {
                viewHolder.setText(R.id.tv_item_number, "始")
                        .setVisibility(R.id.iv_arrive, View.GONE);
            } else if (data.stanum == list.size()) {
                viewHolder.setText(R.id.tv_item_number, "终")
                        .setVisibility(R.id.iv_arrive, View.GONE);
            } else {
                viewHolder.setVisibility(R.id.iv_arrive, View.GONE);
            }
            // Hides the connector line below the last station so the route line ends there.
            viewHolder.setVisibility(R.id.v_item_line, data.stanum == list.size() ? View.GONE : View.VISIBLE);
        }
    }
}
