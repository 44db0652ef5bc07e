// Stand-in for the Baidu search SDK's GeoCoder. Reverse geocoding answers from the stand-in place
// list (stubs.baidu.Places) on the main looper: the address of the nearest place and the places
// within 1 km, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import stubs.baidu.Places;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.address = Places.nearest(option.location).address;
        result.poiList = new ArrayList<>();
        for (Places.Place p : Places.near(option.location, 1000)) {
            result.poiList.add(Places.poiInfo(p));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
