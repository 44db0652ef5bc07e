/*
 * Lets the user choose a place on a Baidu map and broadcasts that choice. A location fix arrives
 * as a CommonEvent over EventBus, or the user leaves the map at a new centre after a pan or zoom.
 * Either point is reverse-geocoded through one shared GeoCoder, and each answer rebuilds list as
 * the address followed by nearby points of interest. Whichever row becomes selected is posted as a
 * LOCATION_SELECTED CommonEvent, whether it is the fix, the geocoded centre or a tapped row. The
 * map, list and adapter exist only after init(), so no event may be handled before onCreate
 * finishes.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.base.BaseActivity;
import com.solrino.core.utils.AnimationUtil;
import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.bean.baidu.LocationInfo;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.utils.BaiduMapHelper2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own geocoder listener, so every reverse-geocode answer from geoCoder comes
 * back to onGetReverseGeoCodeResult.
 */
public class MIILocationActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.mv_map)
    MapView mapMView;
    /**
     * Pin image drawn over the map; it bounces each time a map move finishes and the new centre is
     * looked up.
     */
    @BindView(R.id.iv_location_center)
    ImageView centerIView;
    /**
     * Tapping it asks for a fresh location fix through onClick.
     */
    @BindView(R.id.iv_location_current)
    ImageView currentIView;
    @BindView(R.id.lv_location_list)
    ListView listLView;

    /**
     * Taken from mapMView in initBaiduMap; it is null until init() runs.
     */
    private BaiduMap mBaiduMap;
    /**
     * Source of location fixes; it is started in onCreate and onClick and released in onDestroy.
     */
    private BaiduMapHelper2 baiduMapHelper;
    /**
     * Reverse-geocodes both location fixes and map centres, and is destroyed in onDestroy.
     */
    private GeoCoder geoCoder;

    /**
     * Rows of the place list. After each handler below, at most one row has isSelected set, and it
     * is the row last posted as LOCATION_SELECTED.
     */
    List<LocationInfo> list = new ArrayList<>();
    SingleTextAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate so the subscriber is in place from the start; the check
        // avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);

        baiduMapHelper = new BaiduMapHelper2(getApplicationContext());
        baiduMapHelper.init();
        // The dialog stays up until a successful fix reaches onEventMainThread, which cancels it.
        showLoadingDialog("正在定位...");
        baiduMapHelper.startLocation();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        // Views are bound only here, after location has already started; init() then builds the
        // map and list that the event handler dereferences.
        setContentView(R.layout.activity_miilocation);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no location event reaches the handler while the helper, geocoder
        // and map view are torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        baiduMapHelper.release();
        geoCoder.destroy();
        mapMView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void processExtraData() {

    }

    public void init() {
        topTitleTView.setText("位置选择");
        initBaiduMap();
        initListView();
    }

    @OnClick({R.id.iv_location_current})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location_current:
                // Restarts location; the new fix returns through onEventMainThread just like the
                // first one and resets the list.
                showLoadingDialog("正在定位...");
                baiduMapHelper.startLocation();
                break;
        }
    }

    /**
     * Receives every CommonEvent whatever its type argument, because EventBus matches on the
     * erased class, so the LOCATION_SELECTED events this activity posts also arrive here. The code
     * check keeps those from being read as BDLocation, where event.t would fail its cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent<BDLocation> event) {

        if (EventCode.GET_LOCATION_SUCCESS == event.code) {
            cancelLoadingDialog();
            double targetlatitude = event.t.getLatitude();
            double targetlongitude = event.t.getLongitude();
            String address = event.t.getAddrStr();
            moveToLatLngCenter(targetlatitude, targetlongitude);

            // The list becomes a single selected row for the raw fix, so something shows before
            // the reverse geocode answers; that answer then replaces the list again.
            list.clear();
            LocationInfo info = new LocationInfo();
            info.longitude = targetlongitude;
            info.latitude = targetlatitude;
            info.address = address;
            info.isSelected = true;
            list.add(info);
            adapter.notifyDataSetChanged();

            EventBus.getDefault().post(new CommonEvent<LocationInfo>(EventCode.LOCATION_SELECTED, info));

            // Looks up the same point; onGetReverseGeoCodeResult rebuilds the list from its
            // address and nearby places.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(targetlatitude, targetlongitude)));
        }

    }

    private void initListView() {

        adapter = new SingleTextAdapter(this, list);
        listLView.setAdapter(adapter);

        listLView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: with 3 rows and position 1, row 1 is set and posted, and rows 0
                // and 2 are cleared; only the tapped row is posted.
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    if (i == position) {
                        list.get(i).isSelected = true;
                        EventBus.getDefault().post(new CommonEvent<LocationInfo>(EventCode.LOCATION_SELECTED, list.get(i)));
                    } else {
                        list.get(i).isSelected = false;
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initBaiduMap() {
        mBaiduMap = mapMView.getMap();
        mapMView.showZoomControls(false);//隐藏放大缩小按钮
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置地图模式为普通模式

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Runs when a pan, zoom or animation settles; the centre of the visible bounds is
            // reverse-geocoded so the list can describe the middle of the map.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                L.i("longitude=" + mapStatus.bound.getCenter().longitude);
                L.i("latitude=" + mapStatus.bound.getCenter().latitude);

                centerIView.startAnimation(AnimationUtil.jumpAnimation(2, 800));
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(mapStatus.bound.getCenter()));

            }

        });
    }

    /**
     * Clears every overlay first, so afterwards this marker is the only overlay on the map.
     */
    private void showMarker(double latitude, double longitude) {
        //清除地图已经绘制的覆盖物
        mBaiduMap.clear();

        LatLng point = new LatLng(latitude, longitude);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_common_map_location);


        //构建MarkerOption用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker
        mBaiduMap.addOverlay(option);
    }

    /**
     * 方法: 移动到屏幕中间
     */
    private void moveToLatLngCenter(double targetlatitude, double targetlongitude) {
        // Animates only the map centre to the point; zoom and rotation stay as they are.
        LatLng latLng = new LatLng(targetlatitude, targetlongitude);

        MapStatusUpdate msu = null;
        msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // On a null or failed answer nothing changes, so the list keeps whatever it showed before.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
        } else {
            L.i("搜索到" + result.getAddress() + result.getLocation().latitude);
            // Clearing and notifying first removes the previous rows before any new row is added.
            list.clear();
            adapter.notifyDataSetChanged();
            // The first row is the geocoded point itself and the only selected row; it is posted
            // as the new choice straight away.
            LocationInfo centerInfo = new LocationInfo();
            centerInfo.isSelected = true;
            centerInfo.longitude = result.getLocation().longitude;
            centerInfo.latitude = result.getLocation().latitude;
            centerInfo.address = result.getAddress();
            list.add(centerInfo);
            EventBus.getDefault().post(new CommonEvent<LocationInfo>(EventCode.LOCATION_SELECTED, centerInfo));

            // Each nearby point becomes an unselected row after the centre row; with 3 points of
            // interest the list ends with 4 rows, row 0 selected.
            if (null != result.getPoiList()) {
                L.i("搜索到poilist size" + result.getPoiList().size());
                int len = result.getPoiList().size();
                for (int i = 0; i < len; i++) {
                    PoiInfo poiInfo = result.getPoiList().get(i);
                    LocationInfo info = new LocationInfo();
                    info.longitude = poiInfo.location.longitude;
                    info.latitude = poiInfo.location.latitude;
                    info.address = poiInfo.address;
                    info.isSelected = false;
                    list.add(info);
                }
                adapter.notifyDataSetChanged();
            } else L.i("POI LIST null");

        }
    }

    /**
     * Renders each LocationInfo as one text row with a check icon.
     */
    class SingleTextAdapter extends CommonAdapter<LocationInfo> {

        public SingleTextAdapter(Context context, List<LocationInfo> list) {
            super(context, list);
        }

        @Override
        public void convert(ViewHolder viewHolder, LocationInfo item) {
            // TextUtils.isEmpty covers both null and empty, so a row without an address shows the
            // placeholder text.
            viewHolder.setText(R.id.tv_item_text, TextUtils.isEmpty(item.address)
                    ? "未知地名" : item.address);
            // Only the selected row shows the check mark; GONE also removes the icon's space.
            viewHolder.setVisibility(R.id.iv_item_choose, item.isSelected ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_single_text;
        }
    }
}
