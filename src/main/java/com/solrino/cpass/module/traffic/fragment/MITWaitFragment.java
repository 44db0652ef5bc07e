/*
 * Shows the bus stops near the user on a Baidu map, with their routes and live arrival data. init
 * starts a location request. locationEvent takes the first result, draws the user's marker and
 * search circle, and queries stations around the converted position. The getStationInfo response
 * rebuilds the station markers, the station-name flipper and the nearby-distance list in the order
 * of stationInfoResult.data, and starts one repeating poll per station. Each poll merges stop
 * counts and travel times into that same shared result, and currentStationIndex picks which
 * station's routes fill linesList. A quick-search popup over the map is built once the route list
 * arrives, and is shrunk to 1x1 when hidden.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.base.BaseFragment;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.DensityUtil;
import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.traffic.activity.MITRouteDetailActivity;
import com.solrino.cpass.module.traffic.activity.MITSearchActivity;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.traffic.adapter.NearbyStationAdapter;
import com.solrino.cpass.module.traffic.adapter.PPWAdapter;
import com.solrino.cpass.module.traffic.bean.BusRoute;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.bean.DynamicStationResult;
import com.solrino.cpass.module.traffic.bean.NearbyStationInfo;
import com.solrino.cpass.module.traffic.bean.StationInfoResult;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.net.TrafficRetCodeMessage;
import com.solrino.cpass.module.traffic.net.TrafficService;
import com.solrino.cpass.module.traffic.sevice.ArrivalReminderService;
import com.solrino.cpass.utils.BaiduMapHelper2;
import com.solrino.cpass.utils.PositionUtil;
import com.solrino.cpass.widget.ExpandedListView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MITWaitFragment extends BaseFragment {

    private final static String TAG = "MITWaitFragment";
    /**
     * Intent extra key carrying the route name picked in the quick-search popup to
     * MITSearchActivity.
     */
    public final static String EXTRA_BUS = "bus_search";
    /**
     * Cache key under which the list of BusTakeRecordInfo reminders is read in initReminderState.
     */
    public final static String REMINDER_RECORD = "reminder_record";

    /**
     * Used both as the drawn circle's radius and as the radius string sent with the station query,
     * so the circle and the query share one value.
     */
    public final static int SEARCH_RADIUS = 600;

    private BaiduMapHelper2 baiduMapHelper;

    private BaiduMap mBaiduMap;
    @BindView(R.id.mv_map)
    MapView mapMView;

    @Inject
    TrafficService server;
    @Inject
    ACacheUtil acache;

    /**
     * Last location delivered with a success code; null until then, and read by the circle,
     * distance and nearest-station code.
     */
    private BDLocation curBDLocation = null;
    /**
     * The single user-position marker; showMarker removes the old one before storing a new one.
     */
    Marker locationMarker = null;
    Overlay circleOverlay = null;
    /**
     * Station markers, added in the same loop and order as stationInfoResult.data, so lookups by
     * station index assume the two line up.
     */
    private List<Marker> markerList = new ArrayList<>();

    @BindView(R.id.station_name_flipper)
    ViewFlipper stationNameFlipper;

    @BindView(R.id.tv_refresh)
    TextView refreshTView;

    /**
     * Parallel to runnables: handlers.get(i) reposts runnables.get(i), so stopThread can cancel
     * them pair by pair; both must always be appended together.
     */
    List<Handler> handlers = new ArrayList<>();
    List<Runnable> runnables = new ArrayList<>();

    /**
     * Rows for the nearby-station list; cleared and refilled in place and then the adapter is
     * notified, rather than replaced.
     */
    List<NearbyStationInfo> stopsList = new ArrayList<>();
    /**
     * Routes of the selected station; refilled from
     * stationInfoResult.data.get(currentStationIndex) after every selection or poll.
     */
    List<StationInfoResult.DataEntity.RouteStaticinfoEntity> linesList = new ArrayList<>();
    /**
     * Latest station query result; null before the first response, and changed in place by
     * initReminderState, getRemainingStations and RemindEvent.
     */
    StationInfoResult stationInfoResult;
    int currentStationIndex;
    StationInfoAdapter linesAdapter;
    NearbyStationAdapter nearbyStationAdapter;
    @BindView(R.id.sliding_layout)
    public SlidingUpPanelLayout mLayout;

    @BindView(R.id.lv_lines)
    ExpandedListView lvLines;
    @BindView(R.id.lv_routes)
    ExpandedListView lvRoutes;
    @BindView(R.id.iv_search)
    ImageView searchIView;

    @BindView(R.id.rl_lists)
    RelativeLayout rlLists;
    private boolean isReceiveLocation = true;
    /**
     * Whether the popup is expanded to the full route list; flipped by the popup's more/collapse
     * label.
     */
    boolean isShow = false;
    /**
     * True while the panel listener has shrunk the popup. While it is set, setUserVisibleHint
     * leaves the popup alone so it doesn't overwrite the saved size with 1x1.
     */
    boolean isHidden = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check allows onCreate to
        // run again without a crash.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        // The helper and the injected server and acache must exist before onCreateView, because
        // init uses all three.
        baiduMapHelper = new BaiduMapHelper2(getContext());
        DaggerAppComponent.builder()
                .appModule(new AppModule(getActivity()))
                .netModule(new NetModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mitwait, container, false);
        // Binding must come before init, which reads mapMView, the lists and the flipper.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A PopupWindow stays on screen when a pager page goes invisible. So the popup's size is
        // saved and it is shrunk to 1x1, then restored from width and height when the page is
        // visible again.
        if (ppwSearch != null && ppwSearch.isShowing() && !isHidden) {
            if (isVisibleToUser) ppwSearch.update(width, height);
            else {
                width = ppwSearch.getWidth();
                height = ppwSearch.getHeight();
                ppwSearch.update(1, 1);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBaiduMap is set in init from onCreateView, which runs before onStart, so it is non-null
        // here.
        mBaiduMap.setMyLocationEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        mBaiduMap.setMyLocationEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops event handlers from touching the map once it is destroyed.
        // stopThread then cancels the pending polls so no more station requests are made.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            if (mapMView != null) {
                mapMView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopThread();
        baiduMapHelper.release();
        // Dismissing the popup keeps it from outliving the fragment's window.
        if (ppwSearch != null && ppwSearch.isShowing())
            ppwSearch.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView needs its host's resume and pause forwarded to it.
        if (mapMView != null) {
            mapMView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapMView != null) {
            mapMView.onPause();
        }
    }

    /**
     * Reads the status bar height through reflection on the internal dimen class. Any failure
     * along the way is caught and leaves the result at -1.
     */
    public int getStateHeight(Activity activity) {
        int statusBarHeight2 = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            int resId = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());
            statusBarHeight2 = getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("Dev", "状态栏-方法2:" + statusBarHeight2);
        Log.i(TAG, "statusBarHeight2p=" + statusBarHeight2);
        return statusBarHeight2;
    }

    /**
     * Order matters here. The map must exist before any location event, the one-shot flag must be
     * set before startLocation so the first fix is accepted, and the adapters must exist before
     * any station response.
     */
    public void init() {
        initBaiduMap();

        isReceiveLocation = true;
        showLoadingDialog();
        baiduMapHelper.startLocation();

        initListView();

         // Loads route names for the quick-search popup. On success the server list replaces
         // buses; on error five fixed route names are appended. Either path then builds the popup
         // on the main thread.
         server.getRouteForQuickSearch()
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Subscriber<BusRoute>() {
                     @Override
                     public void onCompleted() {
                     }
                     @Override
                     public void onError(Throwable e) {
                         buses.add("1路");
                         buses.add("2路");
                         buses.add("3路");
                         buses.add("10路");
                         buses.add("11路");
                         initBusSearch();
                     }
                     @Override
                     public void onNext(BusRoute busRoute) {
                         buses = busRoute.getData();
                         initBusSearch();
                     }
                 });

    }

    List<String> buses = new ArrayList<>();
    PopupWindow ppwSearch;
    @BindView(R.id.ll_route)
    LinearLayout llRoute;
    PPWAdapter ppwAdapter;
    /**
     * Popup size saved before it is shrunk to 1x1, and used to restore it.
     */
    int height, width;

    /**
     * Builds the quick-search popup from buses and shows it at a fixed spot over the map. It also
     * wires the panel listener that hides and restores the popup.
     */
    private void initBusSearch() {
        View ppwBusSearch = LayoutInflater.from(getActivity()).inflate(R.layout.ppw_bus_search_more, null);
        TextView tvMore = (TextView) ppwBusSearch.findViewById(R.id.tv_ppw_item_more);
        ListView lvPPW = (ListView) ppwBusSearch.findViewById(R.id.lv_ppw);
        // Height of the collapsed popup, used as three rows' worth.
        final int ppwBusSearchHeight = DensityUtil.dp2px(getActivity(), 90);
        ppwSearch = new PopupWindow();
        ppwSearch.setContentView(ppwBusSearch);
        ppwSearch.setWidth(DensityUtil.dp2px(getActivity(), 70));
        ppwAdapter = new PPWAdapter(getContext());
        lvPPW.setAdapter(ppwAdapter);
        lvPPW.setVerticalScrollBarEnabled(false);
        int size = buses.size();
        // More than five routes shows the more label, the base height and only the first two
        // entries. Otherwise the height is a third per entry, divided before multiplying: for
        // example 270 px and 4 routes gives 270/3*4 = 360 px, and 0 routes gives 0.
        if (size > 5) {
            tvMore.setVisibility(View.VISIBLE);
            ppwSearch.setHeight(ppwBusSearchHeight);
            ppwAdapter.setList(buses.subList(0, 2));
        } else {
            ppwSearch.setHeight(ppwBusSearchHeight / 3 * size);
            ppwAdapter.setList(buses);
        }
        // Expanding shows every route at twice the base height; collapsing goes back to two
        // entries at the base height.
        tvMore.setOnClickListener(v -> {
            isShow = !isShow;
            if (isShow) {
                ppwAdapter.setList(buses);
                ppwSearch.update(ppwSearch.getWidth(), ppwBusSearchHeight * 2);
                tvMore.setText("收起");
            } else {
                ppwAdapter.setList(buses.subList(0, 2));
                ppwSearch.update(ppwSearch.getWidth(), ppwBusSearchHeight);
                tvMore.setText("更多");
            }
        });
        // With NO_GRAVITY the offsets, 24 dp and 78 dp here, are measured from the top-left of
        // llRoute's window.
        ppwSearch.showAtLocation(llRoute, Gravity.NO_GRAVITY, DensityUtil.dp2px(getActivity(), 24), DensityUtil.dp2px(getActivity(), 78));

        // position indexes buses directly, which matches the shown rows because both the two-entry
        // view and the full view start at buses' first entry.
        lvPPW.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), MITSearchActivity.class);
            intent.putExtra(EXTRA_BUS, buses.get(position));
            // On Lollipop and later the search icon is the shared element of the transition,
            // matched by its transition name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), searchIView, searchIView.getTransitionName());
                startActivity(intent, options.toBundle());
            } else startActivity(intent);
        });

        // When the panel collapses, the saved size is restored. In any other state the popup is
        // shrunk once, and isHidden stops later states from saving 1x1 as the size.
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                if (ppwSearch != null && ppwSearch.isShowing()) {
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        ppwSearch.update(width, height);
                        isHidden = false;
                    } else if (!isHidden) {
                        width = ppwSearch.getWidth();
                        height = ppwSearch.getHeight();
                        ppwSearch.update(1, 1);
                        isHidden = true;
                    }
                }
            }
        });
    }

    /**
     * Tapping a nearby station selects that index in the routes list, the flipper, the map centre
     * and the info window. Rows exist only after a station response, so stationInfoResult is set
     * by then.
     */
    public void initListView() {
        nearbyStationAdapter = new NearbyStationAdapter(getActivity(), stopsList);
        lvRoutes.setAdapter(nearbyStationAdapter);
        lvRoutes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                linesList.clear();
                linesList.addAll(stationInfoResult.data.get(position).routeStaticinfo);
                linesAdapter.notifyDataSetChanged();
                stationNameFlipper.setDisplayedChild(position);
                // Station coordinates are converted to Baidu coordinates first, the same
                // conversion used to place their markers.
                LatLng latLng = BaiduMapHelper2.converteToBD(stationInfoResult.data.get(position).lat, stationInfoResult.data.get(position).lon);
                BaiduMapHelper2.moveToLatLngCenter(mBaiduMap, latLng.latitude, latLng.longitude);
                showInfoWindowWithMarker(markerList.get(position));
                currentStationIndex = position;
            }
        });
        linesAdapter = new StationInfoAdapter(getActivity(), linesList);
        lvLines.setAdapter(linesAdapter);
    }

    /**
     * Location and refresh both start a new one-shot location request. Previous and next step the
     * flipper and then sync the other views to it.
     */
    @OnClick({R.id.iv_search, R.id.iv_back,
            R.id.previous, R.id.next, R.id.iv_location,
            R.id.tv_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back button only posts BUS_EXIT; whoever subscribes handles leaving.
                EventBus.getDefault().post(new CommonEvent<>(EventCode.BUS_EXIT));
                break;
            case R.id.iv_search:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), searchIView, searchIView.getTransitionName());
                    startActivity(new Intent(getActivity(), MITSearchActivity.class), options.toBundle());
                } else {
                    Intent intent = new Intent(getActivity(), MITSearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_location:
                showLoadingDialog();
                isReceiveLocation = true;
                baiduMapHelper.startLocation();
                break;
            case R.id.previous:
                if (stationInfoResult == null || stationInfoResult.data == null || stationInfoResult.data.size() == 0) {
                    break;
                }
                // ViewFlipper wraps around, so previous from the first station shows the last one;
                // the index is read back after the step.
                stationNameFlipper.showPrevious();
                int index = stationNameFlipper.getDisplayedChild();
                currentStationIndex = index;
                linesList.clear();
                linesList.addAll(stationInfoResult.data.get(index).routeStaticinfo);
                linesAdapter.notifyDataSetChanged();
                LatLng latLng = BaiduMapHelper2.converteToBD(stationInfoResult.data.get(index).lat, stationInfoResult.data.get(index).lon);
                BaiduMapHelper2.moveToLatLngCenter(mBaiduMap, latLng.latitude, latLng.longitude);
                showInfoWindowWithMarker(markerList.get(index));
                break;
            case R.id.next:
                if (stationInfoResult == null || stationInfoResult.data == null || stationInfoResult.data.size() == 0) {
                    break;
                }
                stationNameFlipper.showNext();
                int index2 = stationNameFlipper.getDisplayedChild();
                currentStationIndex = index2;
                linesList.clear();
                linesList.addAll(stationInfoResult.data.get(index2).routeStaticinfo);
                linesAdapter.notifyDataSetChanged();
                LatLng latLng2 = BaiduMapHelper2.converteToBD(stationInfoResult.data.get(index2).lat, stationInfoResult.data.get(index2).lon);
                BaiduMapHelper2.moveToLatLngCenter(mBaiduMap, latLng2.latitude, latLng2.longitude);
                showInfoWindowWithMarker(markerList.get(index2));
                break;
            case R.id.tv_refresh:
                showLoadingDialog();
                isReceiveLocation = true;
                baiduMapHelper.startLocation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(CommonEvent<BDLocation> event) {
        Log.e(TAG, "locationEvent---");
        // One-shot guard. Only the first location event (code 5 or 6) after a request from init,
        // the location button or refresh is handled; later fixes are ignored until the next
        // request, and other codes never take the turn.
        if (isReceiveLocation && (EventCode.GET_LOCATION_SUCCESS == event.code || EventCode.GET_LOCATION_FAILED == event.code)) {
            isReceiveLocation = false;
            cancelLoadingDialog();
            if (EventCode.GET_LOCATION_SUCCESS == event.code) {
                showShortToast(event.text);
                curBDLocation = event.t;
                // The map, marker and circle use the Baidu-frame location as delivered. Only the
                // station query uses the converted coordinates.
                BaiduMapHelper2.moveToLatLngCenter(mBaiduMap, curBDLocation.getLatitude(), curBDLocation.getLongitude());
                showMarker(true, curBDLocation.getLatitude() + "", curBDLocation.getLongitude() + "", curBDLocation.getAddrStr());
                showCircleMarker();
                PositionUtil.LatLon gps = PositionUtil.bd09_To_Gcj02(curBDLocation.getLatitude(), curBDLocation.getLongitude());
                getStationInfo(gps.getWgLat() + "", gps.getWgLon() + "");
            }
            if (EventCode.GET_LOCATION_FAILED == event.code) {
                showShortToast(event.text);
            }
        }
    }

    /**
     * Removes the previous circle first, so at most one search circle is drawn, centred on
     * curBDLocation.
     */
    private void showCircleMarker() {
        if (circleOverlay != null) {
            circleOverlay.remove();
        }
        OverlayOptions circleOptions = new CircleOptions().center(new LatLng(
                curBDLocation.getLatitude(), curBDLocation.getLongitude()))
                .radius(SEARCH_RADIUS)
                .fillColor(0x151586FD)
                .stroke(new Stroke(2, 0x801586FD));
        circleOverlay = mBaiduMap.addOverlay(circleOptions);
    }

    /**
     * Sets zoom level 17 and hides the zoom buttons. A marker tap shows its info window and
     * returns true to consume the tap. A map tap hides the window, and a POI tap is not consumed.
     */
    private void initBaiduMap() {
        mBaiduMap = mapMView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        BaiduMapHelper2.setZoom(mBaiduMap, 17);
        BaiduMapHelper2.setZoomViewVisibility(mapMView, false);

        mBaiduMap.setOnMarkerClickListener(marker -> {
            showInfoWindowWithMarker(marker);
            return true;
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }
        });
    }

    /**
     * Builds an info window for the marker with the popup drawable and app colour; tapping the
     * window hides it.
     */
    private void showInfoWindowWithMarker(final Marker marker) {
        InfoWindow infoWindow = BaiduMapHelper2.createInfoWindow(getContext(), marker, R.drawable.ic_map_popup, R.color.app_color,
                new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        mBaiduMap.hideInfoWindow();
                    }
                });
        mBaiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Marks isremind on each route whose station code and route code match a cached reminder
     * record. It returns early when the cache holds no records, and expects stationInfoResult.data
     * to be set.
     */
    public void initReminderState() {
        List<BusTakeRecordInfo> reminderList = acache.getAsList(REMINDER_RECORD);
        if (reminderList == null || reminderList.size() == 0)
            return;
        for (int i = 0; i < reminderList.size(); i++) {
            for (int j = 0; j < stationInfoResult.data.size(); j++) {
                if (stationInfoResult.data.get(j).stacode.equals(reminderList.get(i).stacode)) {
                    for (int k = 0; k < stationInfoResult.data.get(j).routeStaticinfo.size(); k++) {
                        if (stationInfoResult.data.get(j).routeStaticinfo.get(k).routecode.equals(reminderList.get(i).routecode)) {
                            stationInfoResult.data.get(j).routeStaticinfo.get(k).isremind = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * The server takes longitude before latitude, the reverse of this method's parameters. Only
     * the first element of the response list is used.
     */
    private void getStationInfo(String latitude, String longitude) {
        Call<List<StationInfoResult>> call = server.getStationInfoByPosition(longitude, latitude, SEARCH_RADIUS + "");
        call.enqueue(new Callback<List<StationInfoResult>>() {
            @Override
            public void onResponse(Call<List<StationInfoResult>> call, Response<List<StationInfoResult>> response) {
                try {
                    stationInfoResult = response.body().get(0);
                    // Reminder flags are applied before the lists are rebuilt, so the routes
                    // copied into linesList already carry them.
                    initReminderState();
                    stopsList.clear();
                    linesList.clear();
                    if (TrafficRetCodeMessage.CODE_SUCCESS.equals(stationInfoResult.header.status)) {
                        stationNameFlipper.removeAllViews();
                        // Cancels the previous query's polls and station markers before the new
                        // stations are added; the location marker is kept.
                        stopThread();
                        clearAllMarkerExceptLocation();
                        for (int i = 0; i < stationInfoResult.data.size(); i++) {
                            // 站点坐标转换为百度坐标后添加marker
                            LatLng bdLatLng = BaiduMapHelper2.converteToBD(stationInfoResult.data.get(i).lat, stationInfoResult.data.get(i).lon);
                            showMarker(false, bdLatLng.latitude + "", bdLatLng.longitude + "", stationInfoResult.data.get(i).staname);

                            TextView tv = new TextView(getActivity());
                            tv.setTag(stationInfoResult.data.get(i).stacode);
                            tv.setText(stationInfoResult.data.get(i).staname);
                            tv.setGravity(Gravity.CENTER);
                            stationNameFlipper.addView(tv);

                            // 计算用户所在位置和站点之间的距离
                            LatLng currentBdLatLng = new LatLng(curBDLocation.getLatitude(), curBDLocation.getLongitude());
                            LatLng staionBdLatLng = BaiduMapHelper2.converteToBD(stationInfoResult.data.get(i).lat, stationInfoResult.data.get(i).lon);
                            double dis = DistanceUtil.getDistance(currentBdLatLng, staionBdLatLng);
                            NearbyStationInfo info = new NearbyStationInfo(stationInfoResult.data.get(i).staname, dis);
                            stopsList.add(info);

                            // 定时获取相应站点的剩余站数、路程时间信息
                            final String stationcode = stationInfoResult.data.get(i).stacode;
                            // post runs the first poll at once, and each run then reposts itself
                            // 20000 ms later. The handler and runnable are kept so stopThread can
                            // end the loop.
                            final Handler handler = new Handler();
                            final Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    getRemainingStations(stationcode);
                                    handler.postDelayed(this, 20000);
                                }
                            };
                            handler.post(runnable);
                            handlers.add(handler);
                            runnables.add(runnable);
                        }
                        // Runs after the loop, so the markers and flipper children it indexes
                        // already exist.
                        showMinDistanceStation(stationInfoResult.data);
                    }
                    linesAdapter.notifyDataSetChanged();
                    nearbyStationAdapter.notifyDataSetChanged();
                    // 0为view可见，8为不可见
                    refreshTView.setVisibility(stationNameFlipper.getChildCount() == 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e(TAG, e.getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<List<StationInfoResult>> call, Throwable t) {
                L.e(TAG, t.getMessage() + "");
                showShortToast("暂无数据");
                // On failure the stations already shown stay; the refresh label appears only if
                // none are shown.
                refreshTView.setVisibility(stationNameFlipper.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Finds the station nearest the user by a linear scan and selects it like a list tap. A strict
     * less-than keeps the earlier index on ties: distances 320, 150, 150 give index 1.
     */
    private void showMinDistanceStation(List<StationInfoResult.DataEntity> data) {
        if (data == null || data.size() < 1) return;
        LatLng currentBdLatLng = new LatLng(curBDLocation.getLatitude(), curBDLocation.getLongitude());
        double minDis = Double.MAX_VALUE;
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            LatLng bdLatLng = BaiduMapHelper2.converteToBD(data.get(i).lat, data.get(i).lon);
            double dis = DistanceUtil.getDistance(currentBdLatLng, bdLatLng);
            if (dis < minDis) {
                minDis = dis;
                index = i;
            }
        }
        Log.i(TAG, "showMinDistanceStation:index=" + index);
        LatLng bdLatLng = BaiduMapHelper2.converteToBD(stationInfoResult.data.get(index).lat, stationInfoResult.data.get(index).lon);
        // This call passes the coordinates as strings, unlike the numeric calls elsewhere.
        BaiduMapHelper2.moveToLatLngCenter(mBaiduMap, bdLatLng.latitude + "", bdLatLng.longitude + "");
        showInfoWindowWithMarker(markerList.get(index));
        stationNameFlipper.setDisplayedChild(index);
        linesList.clear();
        linesList.addAll(stationInfoResult.data.get(index).routeStaticinfo);
        linesAdapter.notifyDataSetChanged();
        currentStationIndex = index;
    }

    /**
     * Cancels every queued poll and empties both lists; calling it with none running does nothing.
     */
    public void stopThread() {
        for (int i = 0; i < handlers.size(); i++) {
            handlers.get(i).removeCallbacks(runnables.get(i));
        }
        handlers.clear();
        runnables.clear();
    }

    /**
     * Polled every 20000 ms per station. On a success status it finds the station by code in the
     * current stationInfoResult. It then copies stopcounts and trantime into each static route
     * whose routecode matches a dynamic entry. Routes with no match keep their previous values.
     */
    private void getRemainingStations(String stacode) {
        Call<List<DynamicStationResult>> call = server.getDynamicStationByCode(stacode);
        call.enqueue(new Callback<List<DynamicStationResult>>() {
            @Override
            public void onResponse(Call<List<DynamicStationResult>> call, Response<List<DynamicStationResult>> response) {
                try {
                    DynamicStationResult dynamicStationResult = response.body().get(0);
                    if (TrafficRetCodeMessage.CODE_SUCCESS.equals(dynamicStationResult.header.status)) {
                        for (int i = 0; i < stationInfoResult.data.size(); i++) {
                            // Matching goes by station code against whatever result is current, so
                            // a poll for a station not in a newer result changes nothing.
                            if (stationInfoResult.data.get(i).stacode.equals(stacode)) {
                                for (int j = 0; j < stationInfoResult.data.get(i).routeStaticinfo.size(); j++) {
                                    String routecode = stationInfoResult.data.get(i).routeStaticinfo.get(j).routecode;
                                    for (int k = 0; k < dynamicStationResult.data.get(0).routeDynamicinfo.size(); k++) {
                                        if (dynamicStationResult.data.get(0).routeDynamicinfo.get(k).routecode.equals(routecode)) {
                                            stationInfoResult.data.get(i).routeStaticinfo.get(j).stopcount = (dynamicStationResult.data.get(0).routeDynamicinfo.get(k).stopcounts);
                                            stationInfoResult.data.get(i).routeStaticinfo.get(j).trantime = (dynamicStationResult.data.get(0).routeDynamicinfo.get(k).trantime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e(TAG, e.getMessage() + "");
                }
                // Runs outside the try, so it runs even when this response failed to parse. It
                // refreshes only the currently selected station; other stations' entries were
                // updated in place and show when selected. A station result that has no such
                // station (a failed or empty query since) leaves the lines as they are.
                if (stationInfoResult.data != null && currentStationIndex < stationInfoResult.data.size()) {
                    linesList.clear();
                    linesList.addAll(stationInfoResult.data.get(currentStationIndex).routeStaticinfo);
                    linesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<DynamicStationResult>> call, Throwable t) {
                L.e(TAG, t.getMessage() + "");
            }
        });
    }

    /**
     * Parses the coordinate strings and adds a marker. isCurrent picks the location icon and
     * replaces the single location marker; otherwise the marker is appended to markerList. On a
     * parse or add failure nothing is added, so markerList then holds fewer entries than the
     * station data.
     */
    private void showMarker(boolean isCurrent, String latitude, String longitude, String title) {
        try {
            double lat = Double.parseDouble(latitude);
            double log = Double.parseDouble(longitude);
            Marker marker = BaiduMapHelper2.addMarker(mBaiduMap, isCurrent ? R.drawable.ic_map_location_point : R.drawable.ic_bus_location, lat, log, title);
            if (isCurrent) {
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                locationMarker = marker;
            } else {
                markerList.add(marker);
            }
        } catch (Exception e) {
            L.e("123456", "添加覆盖物失败，可能是经纬不合法");
        }
    }

    /**
     * Removes only station markers; locationMarker is tracked apart from them and stays on the
     * map.
     */
    private void clearAllMarkerExceptLocation() {
        int len = markerList.size();
        for (int i = 0; i < len; i++)
            markerList.get(i).remove();
        markerList.clear();
    }

    /**
     * Handles TAKE_REMINDER. The cast needs the host to be MITrafficActivity in order to vibrate
     * for 1000 ms. It then shows the prompt and clears isremind on routes matching the event's
     * station name and route code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RemindEvent(CommonEvent<BusTakeRecordInfo> event) {
        if (event.code == EventCode.TAKE_REMINDER) {
            //设置震动提醒
            ((MITrafficActivity) getActivity()).vibrate(1000);
            showAlertDialog(event.t);

            for (int i = 0; i < stationInfoResult.data.size(); i++) {
                if (event.t.staname.equals(stationInfoResult.data.get(i).staname)) {
                    for (int j = 0; j < stationInfoResult.data.get(i).routeStaticinfo.size(); j++) {
                        if (event.t.routecode.equals(stationInfoResult.data.get(i).routeStaticinfo.get(j).routecode))
                            stationInfoResult.data.get(i).routeStaticinfo.get(j).isremind = false;
                    }
                }
            }
        }
    }

    /**
     * Yes posts ARRVAL_REMIND with the same record; no only closes the dialog.
     */
    public void showAlertDialog(BusTakeRecordInfo busTakeRecordInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提醒");
        builder.setMessage("尊敬的乘客，" + busTakeRecordInfo.routename + "车辆已经进站了,是否上车？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                EventBus.getDefault().post(new CommonEvent<BusTakeRecordInfo>(EventCode.ARRVAL_REMIND, busTakeRecordInfo));
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Station adapter class
     */
    class StationInfoAdapter extends CommonAdapter<StationInfoResult.DataEntity.RouteStaticinfoEntity> {

        public StationInfoAdapter(Context context, List<StationInfoResult.DataEntity.RouteStaticinfoEntity> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_route_info_list;
        }

        /**
         * Binds one route row. trantime gets a minutes suffix or a dash when empty. stopcount "0"
         * shows the arriving label in blue; empty or "n" shows not departed; "x" shows 1 stop; any
         * other value gets the stop suffix, so "3" shows "3站".
         */
        @Override
        public void convert(ViewHolder viewHolder, final StationInfoResult.DataEntity.RouteStaticinfoEntity stationInfo) {
            viewHolder.setText(R.id.route_name, stationInfo.routename)
                    .setText(R.id.route_destination, stationInfo.lastname);

            if (stationInfo.isremind)
                viewHolder.setBackgroundDrawable(R.id.station_remimd, getResources().getDrawable(R.drawable.ic_bus_alarm_pressed));
            else
                viewHolder.setBackgroundDrawable(R.id.station_remimd, getResources().getDrawable(R.drawable.ic_bus_alarm_normal));

            if (TextUtils.isEmpty(stationInfo.trantime)) {
                viewHolder.setText(R.id.tv_trantime, "—");
            } else {
                viewHolder.setText(R.id.tv_trantime, stationInfo.trantime + "分钟");
            }

            if ("0".equals(stationInfo.stopcount)) {
                viewHolder.setText(R.id.rest_station, "进站")
                        .setBackgroundResource(R.id.rest_station, R.drawable.shape_blue_circle);
            } else if (TextUtils.isEmpty(stationInfo.stopcount) || "n".equals(stationInfo.stopcount)) {
                viewHolder.setText(R.id.rest_station, "未发车")
                        .setBackgroundResource(R.id.rest_station, R.drawable.shape_gray_circle);
            } else if ("x".equals(stationInfo.stopcount)) {
                viewHolder.setText(R.id.rest_station, "1站")
                        .setBackgroundResource(R.id.rest_station, R.drawable.shape_gray_circle);
            } else {
                viewHolder.setText(R.id.rest_station, stationInfo.stopcount + "站")
                        .setBackgroundResource(R.id.rest_station, R.drawable.shape_gray_circle);
            }

            // The station code comes from the flipper's current view tag and the name from its
            // text, both set in getStationInfo. Every selection path keeps the flipper in step
            // with linesList.
            viewHolder.setOnClickListener(R.id.root_layout, v -> {
                String stacode = (String) stationNameFlipper.getCurrentView().getTag();
                String staname = ((TextView) stationNameFlipper.getCurrentView()).getText().toString();
                Intent intent = new Intent(context, MITRouteDetailActivity.class);
                intent.putExtra("Firstname", stationInfo.fistname);
                intent.putExtra("Lastname", stationInfo.lastname);
                intent.putExtra("Routecode", stationInfo.routecode);
                intent.putExtra("Routename", stationInfo.routename);
                intent.putExtra("StaCode", stacode);
                intent.putExtra("Staname", staname);
                intent.putExtra("stopxh", stationInfo.stopxh);
                intent.putExtra("Dir", stationInfo.dir);
                startActivity(intent);
            });
            // The toggle changes the route entity itself, which linesList shares with
            // stationInfoResult through addAll, so the flag survives refills. Turning it on starts
            // ArrivalReminderService with the record; turning it off posts CANCEL_REMINDER. The
            // icon is set directly instead of through a data refresh.
            viewHolder.setOnClickListener(R.id.station_remimd, v -> {
                stationInfo.isremind = !stationInfo.isremind;
                String stacode = (String) stationNameFlipper.getCurrentView().getTag();
                String staname = ((TextView) stationNameFlipper.getCurrentView()).getText().toString();
                BusTakeRecordInfo busTakeRecordInfo = new BusTakeRecordInfo();
                busTakeRecordInfo.dir = stationInfo.dir;
                busTakeRecordInfo.firstname = stationInfo.fistname;
                busTakeRecordInfo.lastname = stationInfo.lastname;
                busTakeRecordInfo.routecode = stationInfo.routecode;
                busTakeRecordInfo.routename = stationInfo.routename;
                busTakeRecordInfo.stacode = stacode;
                busTakeRecordInfo.staname = staname;
                if (stationInfo.isremind) {
                    //开始提醒
                    Intent intent = new Intent(getActivity().getBaseContext(), ArrivalReminderService.class);
                    intent.putExtra("BusTakeRecordInfo", busTakeRecordInfo);
                    getContext().startService(intent);
                    viewHolder.setBackgroundDrawable(R.id.station_remimd, getResources().getDrawable(R.drawable.ic_bus_alarm_pressed));
                } else {
                    //取消提醒
                    EventBus.getDefault().post(new CommonEvent<BusTakeRecordInfo>(EventCode.CANCEL_REMINDER, busTakeRecordInfo));
                    viewHolder.setBackgroundDrawable(R.id.station_remimd, getResources().getDrawable(R.drawable.ic_bus_alarm_normal));
                }
            });
        }
    }
}
