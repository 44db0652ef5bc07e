/*
 * RecyclerView counterpart of CommonAdapter. The subclass gives one item layout and a convert()
 * that fills a RecyclerViewHolder from its position and element. Holders are created only when the
 * RecyclerView asks and are rebound as it scrolls.
 */
package com.solrino.core.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/** RecyclerView adapter: one item of getItemLayoutResId() per element, filled by convert(). */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context context;
    protected List<T> list;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout, since viewType is never consulted.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(getItemLayoutResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, position, list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called.
        return list == null ? 0 : list.size();
    }

    public abstract void convert(RecyclerViewHolder holder, int position, T item);

    public abstract int getItemLayoutResId();
}
