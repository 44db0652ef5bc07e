/*
 * Holder for BaseRecyclerAdapter items. The RecyclerView keeps one holder per item view, so its
 * child-view cache lasts across rebinds. Each setter finds a child by id, sets one property and
 * returns the holder for chaining.
 */
package com.solrino.core.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holder of BaseRecyclerAdapter: caches child views by id and sets them fluently. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views by id. A null from findViewById is stored but reads as a miss, so that id is
     * searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's declared type decides what V is, and a mismatch fails at
        // the caller.
        return (V) view;
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }
}
