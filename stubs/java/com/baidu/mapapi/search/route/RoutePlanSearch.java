// Stand-in for the Baidu search SDK's RoutePlanSearch. It answers, on the main thread, with one route
// computed from the two ends: two straight legs (first east/west, then north/south), each length by
// haversine (DistanceUtil) and each duration by the travel mode's speed. An end given by name is
// looked up in the stand-in place list (stubs.baidu.Places); an unknown name gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.baidu.Places;

public class RoutePlanSearch {
    /** Speeds in metres per second: 30 km/h by car, 15 km/h by bus, 4.3 km/h on foot. */
    private static final double SPEED_DRIVING = 30 / 3.6, SPEED_TRANSIT = 15 / 3.6, SPEED_WALKING = 1.2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        // The real SDK gets routes from Baidu's online route service. Here the answer is built at
        // once from plan(), so it holds at most one route line, or none with RESULT_NOT_FOUND.
        List<DrivingRouteLine.DrivingStep> steps = plan(option.mFrom, option.mTo, null, SPEED_DRIVING, "行驶", DrivingRouteLine.DrivingStep::new);
        final DrivingRouteResult result = steps == null ? new DrivingRouteResult(ERRORNO.RESULT_NOT_FOUND, null)
                : new DrivingRouteResult(ERRORNO.NO_ERROR, Collections.singletonList(new DrivingRouteLine(steps)));
        return answer(() -> listener.onGetDrivingRouteResult(result));
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        List<WalkingRouteLine.WalkingStep> steps = plan(option.mFrom, option.mTo, null, SPEED_WALKING, "步行", WalkingRouteLine.WalkingStep::new);
        final WalkingRouteResult result = steps == null ? new WalkingRouteResult(ERRORNO.RESULT_NOT_FOUND, null)
                : new WalkingRouteResult(ERRORNO.NO_ERROR, Collections.singletonList(new WalkingRouteLine(steps)));
        return answer(() -> listener.onGetWalkingRouteResult(result));
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        List<TransitRouteLine.TransitStep> steps = plan(option.mFrom, option.mTo, option.mCityName, SPEED_TRANSIT, "乘公交", TransitRouteLine.TransitStep::new);
        final TransitRouteResult result = steps == null ? new TransitRouteResult(ERRORNO.RESULT_NOT_FOUND, null)
                : new TransitRouteResult(ERRORNO.NO_ERROR, Collections.singletonList(new TransitRouteLine(steps)));
        return answer(() -> listener.onGetTransitRouteResult(result));
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private boolean answer(final Runnable deliver) {
        if (listener == null) return false;
        handler.post(deliver);
        return true;
    }

    interface StepFactory<S> {
        S create(int distance, int duration, List<LatLng> wayPoints, String instructions);
    }

    /** The steps from one end to the other, or null when an end is unknown or both ends meet. */
    private static <S> List<S> plan(PlanNode from, PlanNode to, String city, double speed, String verb, StepFactory<S> factory) {
        LatLng start = locate(from, city), end = locate(to, city);
        if (start == null || end == null) return null;
        List<LatLng> points = new ArrayList<>(Arrays.asList(start, new LatLng(start.latitude, end.longitude), end));
        // Real routes follow roads, but this path is an L through the corner point. A corner
        // within 1 m of either end is dropped: for example, ends on the same longitude give one
        // north/south leg.
        for (int i = points.size() - 2; i > 0; i--) {
            if (DistanceUtil.getDistance(points.get(i), points.get(i - 1)) < 1
                    || DistanceUtil.getDistance(points.get(i), points.get(i + 1)) < 1) points.remove(i);
        }
        if (DistanceUtil.getDistance(start, end) < 1) return null;
        List<S> steps = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            int distance = (int) Math.round(DistanceUtil.getDistance(a, b));
            String direction = Math.abs(a.latitude - b.latitude) < 1e-9 ? (b.longitude > a.longitude ? "东" : "西")
                    : (b.latitude > a.latitude ? "北" : "南");
            String text = (i == 1 ? "从起点" : "") + "向" + direction + verb + distance + "米"
                    + (i == points.size() - 1 ? "，到达终点" : "");
            steps.add(factory.create(distance, (int) Math.round(distance / speed), Arrays.asList(a, b), text));
        }
        return steps;
    }

    private static LatLng locate(PlanNode node, String city) {
        if (node == null) return null;
        if (node.location != null) return node.location;
        if (TextUtils.isEmpty(node.name)) return null;
        String inCity = node.city != null ? node.city : city;
        Places.Place match = null;
        for (Places.Place p : Places.ALL) {
            if (!Places.inCity(p, inCity)) continue;
            if (p.name.equals(node.name)) return p.location;
            if (match == null && (p.name.contains(node.name) || node.name.contains(p.name))) match = p;
        }
        return match == null ? null : match.location;
    }
}
