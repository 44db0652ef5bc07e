// Stand-in for the Baidu search SDK's TransitRouteLine: one public-transport route, as steps that each carry an
// instruction text.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    TransitRouteLine(List<TransitStep> steps) {
        super(steps);
    }

    public static class TransitStep extends RouteStep {
        TransitStep(int distance, int duration, List<LatLng> wayPoints, String instructions) {
            super(distance, duration, wayPoints, instructions);
        }
    }
}
