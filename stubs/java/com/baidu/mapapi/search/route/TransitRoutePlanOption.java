// Stand-in for the Baidu search SDK's TransitRoutePlanOption: the request of a public-transport
// route search: its start, end and city.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;
    public String mCityName;

    public TransitRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        mCityName = city;
        return this;
    }
}
