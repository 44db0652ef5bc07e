/*
 * Base adapter for ListView or GridView screens. A subclass supplies one row layout and a
 * convert() that fills a row from its item. getView then fetches or reuses the row's ViewHolder
 * and hands it to convert(). The list is kept as passed, so later changes to it show after
 * notifyDataSetChanged.
 */
package com.solrino.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** List/grid adapter: one row of getItemLayoutResId() per item, filled by convert(). */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public CommonAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever asked for.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView carries its holder in its tag, so the layout is inflated only for
        // new rows.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, getItemLayoutResId(), position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);

    public abstract int getItemLayoutResId();
}
