// Stand-in for the Baidu search SDK's WalkingRoutePlanOption: the request of a walking route search: its start and end.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;

    public WalkingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
