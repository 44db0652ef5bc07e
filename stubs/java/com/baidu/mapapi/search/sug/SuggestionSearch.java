// Stand-in for the Baidu search SDK's SuggestionSearch. Answers from the stand-in place list
// (stubs.baidu.Places) on the main looper: every place whose name holds the keyword (the city is
// only a hint, as for the real service). The place list's city has no districts; its city name is
// given as the district.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

import stubs.baidu.Places;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        result.allSuggestions = new ArrayList<>();
        for (Places.Place p : Places.ALL) {
            if (p.name.contains(option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.name;
                info.city = p.city;
                info.district = p.city;
                info.uid = p.id;
                info.pt = p.location;
                result.allSuggestions.add(info);
            }
        }
        if (result.allSuggestions.isEmpty()) {
            result.allSuggestions = null;
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
