// Stand-in for the Baidu search SDK's WalkingRouteLine: one walking route, as steps that each carry an
// instruction text.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    WalkingRouteLine(List<WalkingStep> steps) {
        super(steps);
    }

    public static class WalkingStep extends RouteStep {
        WalkingStep(int distance, int duration, List<LatLng> wayPoints, String instructions) {
            super(distance, duration, wayPoints, instructions);
        }
    }
}
