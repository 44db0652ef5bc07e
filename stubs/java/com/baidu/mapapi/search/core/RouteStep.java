// Stand-in for the Baidu search SDK's RouteStep: one step of a route line, with its length in
// metres, its duration in seconds and the points it passes.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
    protected int distance;
    protected int duration;
    protected List<LatLng> wayPoints;

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}
