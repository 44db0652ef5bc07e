// Stand-in for the Baidu search SDK's PoiSearch. A city search answers from the stand-in place list
// (stubs.baidu.Places) on the main looper: the places of the city whose name or address holds the
// keyword, the asked page of them.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import stubs.baidu.Places;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (Places.Place p : Places.ALL) {
            if (Places.inCity(p, option.city) && (p.name.contains(option.keyword) || p.address.contains(option.keyword))) {
                found.add(Places.poiInfo(p));
            }
        }
        int from = option.pageNum * option.pageCapacity;
        final PoiResult result = new PoiResult();
        if (from < found.size()) {
            result.allPoi = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
