// Stand-in for the Baidu search SDK's RouteLine: one route of a route-plan result, as its steps
// with the total length in metres and duration in seconds.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {
    protected List<T> steps;
    protected int distance;
    protected int duration;

    protected RouteLine(List<T> steps) {
        this.steps = steps;
        for (T step : steps) {
            distance += step.getDistance();
            duration += step.getDuration();
        }
    }

    public List<T> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
