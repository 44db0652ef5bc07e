/*
 * Wraps a Baidu LocationClient and adds static helpers for a caller's map. The constructor runs
 * init, which builds the option, creates the client and registers an inner listener. startLocation
 * then either starts the client or asks a running one for a new fix. Each fix arrives in the
 * listener, is sorted into success or failure, and goes to the LocationCallback if one is set, or
 * else is posted as a CommonEvent on EventBus. release unregisters the listener and stops the
 * client; the static methods only act on the BaiduMap, MapView or Marker passed in.
 */
package com.solrino.cpass.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.solrino.core.utils.L;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图 帮助类
 *
 */
public class BaiduMapHelper2 {
    private static final String TAG = "BaiduMapHelper2";
    /**
     * Holds the application context rather than the caller's, so a helper that outlives an
     * Activity does not keep that Activity reachable.
     */
    private Context context ;
    private LocationClient mLocationClient = null;
    private AppsLocationListener myListener = null;
    /**
     * The same object that init passes to setLocOption and that getLocationClientOption returns.
     */
    LocationClientOption option = null;

    /**
     * Runs init at once, so every constructed helper already has a client with the listener
     * registered.
     */
    public BaiduMapHelper2(Context context) {
        this.context = context.getApplicationContext();
        init();
    }

    /**
     * Set only by init and never cleared, not even by release.
     */
    private boolean isInit = false;

    /**
     * Each call builds a new listener, option and client and overwrites the fields; release and
     * startLocation then act only on the newest client.
     */
    public void init() {
        myListener = new AppsLocationListener();
        option = getDefaultLocationClientOption();
        mLocationClient = new LocationClient(context);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);
        isInit = true;
    }

    /**
     * When non-null, every non-null fix goes to this callback instead of EventBus; set it before
     * startLocation so the first fix is not posted as an event.
     */
    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    public LocationClientOption getLocationClientOption() {
        return option;
    }

    private int ScanTime = 1000;

    /**
     * Results arrive asynchronously in AppsLocationListener.onReceiveLocation, never as a return
     * value. The first call starts the client, and later calls while it runs request another fix.
     */
    public void startLocation() {
        if (!isInit) {
            L.i("还没执行init方法，请在调用此方法前确保执行了init方法");
            return;
        }
        if (mLocationClient != null && !mLocationClient.isStarted()) {

            mLocationClient.start();
        } else if(mLocationClient != null && mLocationClient.isStarted()){
            L.d("requestLocation");
            mLocationClient.requestLocation();

        }else{
            L.i("mLocationClient null");
        }
    }

    /**
     * Acts only on a started client. To locate again afterwards, call init first, because the
     * listener has been removed from this client.
     */
    public void release() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

    /**
     * 获取默认的 locationOption
     * @return option
     */
    private LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        // bd09ll results can go straight into LatLng for Baidu map overlays, with no pass through
        // the converters below.
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        return option;
    }

    /**
     * 设置地图缩放级别
     *
     * @param baiduMap
     * @param scaleLevel
     */
    public static void setZoom(BaiduMap baiduMap, float scaleLevel) {
        // The zoom is applied at once with setMapStatus, whereas moveToLatLngCenter animates.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(scaleLevel).build());
        baiduMap.setMapStatus(msu);
    }

    /**
     * 设置是否显示地图缩放按钮
     *
     * @param mapView
     * @param flag
     */
    public static void setZoomViewVisibility(MapView mapView, boolean flag) {
        View zoom = null;
        // Only direct children are searched, and the search stops at the first ZoomControls found.
        // A map view without one (zoom controls disabled in its options) is left as it is.
        for (int i = 0, childCount = mapView.getChildCount(); i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if ((child instanceof ZoomControls)) {
                zoom = child;
                break;
            }
        }
        if (zoom != null) {
            zoom.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 移动视角到地图中心
     *
     * @param baiduMap
     * @param latitude
     * @param longitude
     */
    public static void moveToLatLngCenter(BaiduMap baiduMap, double latitude, double longitude) {
        // Latitude comes first, as the LatLng constructor expects; the camera moves with an
        // animation.
        LatLng point = new LatLng(latitude, longitude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.animateMapStatus(msu);
    }

    /**
     * 移动视角到地图中心（String 类型）
     *
     * @param baiduMap
     * @param latitude
     * @param longitude
     */
    public static void moveToLatLngCenter(BaiduMap baiduMap, String latitude, String longitude) {
        // Any parse failure, whether from null, an empty string or text such as "abc", is caught,
        // and the map stays where it was.
        try {
            double latitude1 = Double.parseDouble(latitude);
            double longitude1 = Double.parseDouble(longitude);
            moveToLatLngCenter(baiduMap, latitude1, longitude1);
        } catch (Exception e) {
        }
    }

    /**
     * 创建 marker
     *
     * @param baiduMap
     * @param drawableId
     * @param latitude
     * @param longitude
     * @param title
     * @return marker
     */
    public static Marker addMarker(BaiduMap baiduMap, int drawableId, double latitude, double longitude, String title) {

        // drawableId must be a drawable resource. The cast holds because a MarkerOptions overlay
        // is added as a Marker, and the title stored here is the text that createInfoWindow later
        // shows.
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(drawableId);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .title(title)
                .icon(bitmap);
        Marker marker = (Marker) baiduMap.addOverlay(option);
        return marker;
    }

    /**
     * 创建infoWindow
     *
     * @param context
     * @param marker
     * @param backgroundId
     * @param textColor
     * @param onInfoWindowClickListener
     * @return infoWindow
     */
    public static InfoWindow createInfoWindow(Context context, Marker marker, int backgroundId, int textColor, InfoWindow.OnInfoWindowClickListener onInfoWindowClickListener) {

        // A plain TextView with the marker's title, padded 30 px left and right and 20 px top and
        // bottom, becomes the window's bitmap. It is anchored at the marker's position with a y
        // offset of -35.
        TextView textView = new TextView(context);
        textView.setBackgroundResource(backgroundId);
        textView.setPadding(30, 20, 30, 20);
        textView.setText(marker.getTitle());
        textView.setTextColor(textColor);
        LatLng latLng = marker.getPosition();
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView), latLng, -35, onInfoWindowClickListener);
        return infoWindow;
    }

    /**
     * 删除 marker
     *
     * @param marker
     */
    public static void removeMarker(Marker marker) {
        // The marker must be non-null, or this throws NullPointerException.
        marker.remove();
    }


    /**
     * gps坐标转百度坐标系
     *
     * @param lat
     * @param lng
     * @return 转换后的坐标，解析失败时为 null
     */
    public static LatLng gpsConverteToBD(String lat, String lng) {
        // Converts raw GPS (WGS-84) coordinates to Baidu's system. It returns null if either
        // string fails to parse, so ("39.9", "abc") gives null and callers must check.
        LatLng bdLatLng = null;
        try {
            LatLng gps = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(gps);
            bdLatLng = converter.convert();
        } catch (Exception e) {
        }
        return bdLatLng;
    }


    /**
     * COMMON 类型坐标转百度坐标系
     *
     * @param lat
     * @param lng
     * @return 转换后的坐标，解析失败时为 null
     */
    public static LatLng converteToBD(String lat, String lng) {
        // Same flow as gpsConverteToBD, but the source is read as COMMON (GCJ-02) coordinates; a
        // parse failure again yields null.
        LatLng bdLatLng = null;
        try {
            LatLng source = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(source);
            bdLatLng = converter.convert();

        } catch (Exception e) {
        }

        return bdLatLng;
    }


    /**
     * successed is true only for GPS, network or offline fixes; result is the matching short
     * message. Location is never null here, because null fixes go to EventBus instead.
     */
    public interface LocationCallback {
        void onReceiveLocation(boolean successed, String result, BDLocation location);
    }

    /**
     * Read on each fix, so swapping it between fixes changes where the next result goes.
     */
    private LocationCallback locationCallback = null;

    /**
     * Inner class, so it can read the outer locationCallback field on each fix.
     */
    private class AppsLocationListener implements BDLocationListener {

         /**
          * The last non-null fix; a null fix does not overwrite it.
          */
         public BDLocation location;

        /**
         * Empty string until a non-null fix has arrived, otherwise the latitude as decimal text.
         */
        public String getLat() {
            return location == null ? "" : String.valueOf(location.getLatitude());
        }

        public String getLng() {
            return location == null ? "" : String.valueOf(location.getLongitude());
        }

        /**
         * Starts from failure defaults, so a location type not matched below is reported as "定位失败"
         * with GET_LOCATION_FAILED.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
        L.d("receive");
        int ret = EventCode.GET_LOCATION_FAILED;
        String info = "定位失败";
        // A null fix is always posted on EventBus, even when a callback is set, and nothing
        // further runs.
        if (location == null) {

            EventBus.getDefault().post(new CommonEvent(ret,info,location));
            return;
        }
        this.location = location;
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                sb.append("\ncity : ");
                sb.append(location.getCity());
                sb.append("\nradius : ");
                sb.append(location.getRadius());
        // GPS, network and offline fixes count as success; server, network and criteria errors set
        // failure with their own messages.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            // GPS定位结果
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());    // 单位：公里每小时
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());
            sb.append("\nheight : ");
            sb.append(location.getAltitude());    // 单位：米
            sb.append("\ndirection : ");
            sb.append(location.getDirection());    // 单位度
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");
            ret = EventCode.GET_LOCATION_SUCCESS;
            info = "GPS定位成功";

        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            // 网络定位结果
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            //运营商信息
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
            ret = EventCode.GET_LOCATION_SUCCESS;
            info = "网络定位成功";
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            // 离线定位结果
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
            ret = EventCode.GET_LOCATION_SUCCESS;
            info = "离线定位成功";
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            ret = EventCode.GET_LOCATION_FAILED;
            info = "服务端网络定位失败";
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
            ret = EventCode.GET_LOCATION_FAILED;
            info = "网络定位失败，请检查网络是否通畅";
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            ret = EventCode.GET_LOCATION_FAILED;
            info = "定位失败，请关闭手机的飞行模式";
        }
        sb.append("\nlocationdescribe : ");
        sb.append(location.getLocationDescribe());    // 位置语义化信息
        List<Poi> list = location.getPoiList();    // POI数据
        // The POI list may be null, so it is checked before use.
        if (list != null) {
            sb.append("\npoilist size = : ");
            sb.append(list.size());
            for (Poi p : list) {
                sb.append("\npoi= : ");
                sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
            }
        }
        // 有回调时交给回调处理，否则通过 EventBus 发送
        if (locationCallback != null) {
            // Each non-null fix takes exactly one of these two paths, never both.
            locationCallback.onReceiveLocation(ret == EventCode.GET_LOCATION_SUCCESS, info, location);
        } else {
            EventBus.getDefault().post(new CommonEvent(ret, info, location));
        }
    }
}

}
