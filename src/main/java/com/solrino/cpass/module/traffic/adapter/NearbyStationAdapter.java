/*
 * Lists nearby stations, one row per NearbyStationInfo, using the item_nearby_station_list layout.
 * Each row is filled with the station name and the distance rounded to whole metres.
 */
package com.solrino.cpass.module.traffic.adapter;

import android.content.Context;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.cpass.R;
import com.solrino.cpass.module.traffic.bean.NearbyStationInfo;

import java.util.List;

public class NearbyStationAdapter extends CommonAdapter<NearbyStationInfo> {
    public NearbyStationAdapter(Context context, List<NearbyStationInfo> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, NearbyStationInfo nearbyStationInfo) {
        // The distance is rounded to the nearest metre and given a unit suffix. For example, 12.6
        // becomes 13 and is shown as "13m".
        holder.setText(R.id.tv_station_name, nearbyStationInfo.stationName)
                .setText(R.id.tv_distance, Math.round(nearbyStationInfo.distance.doubleValue()) + "m");
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_nearby_station_list;
    }
}
