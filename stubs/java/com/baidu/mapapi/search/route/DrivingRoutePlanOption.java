// Stand-in for the Baidu search SDK's DrivingRoutePlanOption: the request of a driving route search: its start and end.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
