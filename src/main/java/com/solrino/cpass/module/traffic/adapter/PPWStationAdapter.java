/*
 * Lists the live route entries of a station, with one row each for route name, stops away and
 * travel time. Rows come from setList, and getView reuses inflated rows through a ViewHolder
 * stored in the view's tag. Empty or special stopcounts values are turned into fixed status text
 * instead of a number.
 */
package com.solrino.cpass.module.traffic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrino.cpass.R;
import com.solrino.cpass.module.traffic.bean.DynamicStationResult;

import java.util.ArrayList;
import java.util.List;

public class PPWStationAdapter extends BaseAdapter {
    /**
     * Starts empty so that getCount returns 0 until setList supplies data.
     */
    private List<DynamicStationResult.DataEntity.RouteDynamicinfoEntity> list = new ArrayList<>();
    private final Context context;

    public PPWStationAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<DynamicStationResult.DataEntity.RouteDynamicinfoEntity> list) {
        // A null or empty list is ignored, and the rows already shown stay in place. Otherwise the
        // given list is stored by reference and the view is refreshed.
        if (list != null && list.size() > 0){
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DynamicStationResult.DataEntity.RouteDynamicinfoEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created and tagged only when a row is first inflated. Recycled rows read
        // it back from the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ppw_station, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DynamicStationResult.DataEntity.RouteDynamicinfoEntity bus = list.get(position);
        if (TextUtils.isEmpty(bus.routename)) holder.tvRouteName.setText("—");
        else holder.tvRouteName.setText(bus.routename);
        // stopcounts may be a number or a marker. "0" means arrived, empty or "n" means not yet
        // departed, and "x" means about to arrive. Any other value, such as "3", is shown as "3站".
        if ("0".equals(bus.stopcounts)) holder.tvRouteCount.setText("已到站");
        else if (TextUtils.isEmpty(bus.stopcounts) || "n".equals(bus.stopcounts))
            holder.tvRouteCount.setText("未发车");
        else if ("x".equals(bus.stopcounts))
            holder.tvRouteCount.setText("即将进站");
        else holder.tvRouteCount.setText(bus.stopcounts + "站");
        // An empty time shows a dash. Otherwise the value gets a minutes suffix, so "5" becomes
        // "5分钟".
        if (TextUtils.isEmpty(bus.trantime)) holder.tvRouteTime.setText("—");
        else holder.tvRouteTime.setText(bus.trantime + "分钟");
        return convertView;
    }

    /**
     * Holds one row's three text views, which are filled by ButterKnife when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.tv_route_name)
        TextView tvRouteName;
        @BindView(R.id.tv_route_count)
        TextView tvRouteCount;
        @BindView(R.id.tv_route_time)
        TextView tvRouteTime;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
