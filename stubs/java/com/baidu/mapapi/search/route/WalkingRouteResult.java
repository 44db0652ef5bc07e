// Stand-in for the Baidu search SDK's WalkingRouteResult: the answer of a walking route search, its
// error code and its routes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WalkingRouteResult extends SearchResult {
    final List<WalkingRouteLine> routeLines;

    WalkingRouteResult(ERRORNO error, List<WalkingRouteLine> routeLines) {
        this.error = error;
        this.routeLines = routeLines;
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
