// Stand-in for the Baidu search SDK's RouteStep: one step of a route line, with its length in
// metres, its duration in seconds, the points it passes and its instruction text (which each kind of
// step, driving, walking or transit, hands on).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
    protected int distance;
    protected int duration;
    protected List<LatLng> wayPoints;
    private final String instructions;

    protected RouteStep(int distance, int duration, List<LatLng> wayPoints, String instructions) {
        this.distance = distance;
        this.duration = duration;
        this.wayPoints = wayPoints;
        this.instructions = instructions;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public String getInstructions() {
        return instructions;
    }
}
