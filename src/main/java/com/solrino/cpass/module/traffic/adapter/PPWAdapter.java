/*
 * Feeds a list with one centred, single-line TextView per route name. setList swaps in the
 * caller's list and refreshes; getView reuses a recycled TextView and only resets its text.
 */
package com.solrino.cpass.module.traffic.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists route names in the quick-search popup, one 30 dp row each (the popup gives every route a
 * third of 90 dp).
 */
public class PPWAdapter extends BaseAdapter {
    private List<String> list = new ArrayList<>();
    private final Context context;

    public PPWAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        // The caller's list object is kept as is, so later changes to it show at the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (30 * context.getResources().getDisplayMetrics().density)));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            // Interpreted as sp, the default unit of setTextSize(float).
            tv.setTextSize(14);
        }
        tv.setText(list.get(position));
        return tv;
    }
}
