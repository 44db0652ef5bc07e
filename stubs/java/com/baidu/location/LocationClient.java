// Stand-in for the Baidu location SDK's LocationClient. There is no positioning service: on start()
// and on requestLocation() it reports, on the main looper, the position given by the system property
// "cpass.location" ("lat,lng", BD-09), with city, address, description and nearby places taken from
// the stand-in place list (stubs.baidu.Places). With the property unset the fix fails
// (TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

import stubs.baidu.Places;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "cpass.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * A fix is posted here once, and again only on requestLocation(); unlike the Baidu client, no
     * fix repeats every scanSpan ms.
     */
    public void start() {
        if (!started) {
            started = true;
            report();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) {
            report();
        }
    }

    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate(option);
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    static BDLocation locate(LocationClientOption option) {
        BDLocation location = new BDLocation();
        String value = System.getProperty(LOCATION_PROPERTY);
        String[] parts = value == null ? new String[0] : value.split(",");
        if (parts.length != 2) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = BDLocation.TypeGpsLocation;
        // The numbers pass through unchanged whatever coorType the option asks for, whereas the
        // Baidu client converts the fix to that type.
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        LatLng point = new LatLng(location.latitude, location.longitude);
        Places.Place nearest = Places.nearest(point);
        if (option.isNeedAddress) {
            location.city = nearest.city;
            location.addrStr = nearest.address;
        }
        if (option.isNeedLocationDescribe) {
            location.locationDescribe = "在" + nearest.name + "附近";
        }
        if (option.isNeedLocationPoiList) {
            location.poiList = new ArrayList<>();
            for (Places.Place p : Places.near(point, 1000)) {
                location.poiList.add(new Poi(p.id, p.name, 1 - DistanceUtil.getDistance(point, p.location) / 1000));
            }
        }
        return location;
    }
}
