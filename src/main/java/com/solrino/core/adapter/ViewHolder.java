/*
 * Row holder for CommonAdapter. It inflates the row layout once and stores itself as the row
 * view's tag, so a recycled row maps back to it. Child views are cached by id after the first
 * findViewById. Each setter looks up a child through that cache, applies one property and returns
 * the holder, so calls chain inside convert().
 */
package com.solrino.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** Row holder of CommonAdapter: caches the row's child views by id and sets them fluently. */
public class ViewHolder {

    /**
     * Child views by id. A lookup that finds nothing stores null, which reads as a miss, so that
     * id is searched again next time.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        // Inflated against parent to get its layout params, but not attached; the list attaches
        // the returned view itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new one for a fresh row. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) return new ViewHolder(context, parent, layoutId, position);
        // The tag is cast without a check, so every convertView must come from this class with the
        // same layout.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A recycled holder is moved to the row it now shows.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment, not here.
        return (V) view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    @SuppressWarnings("deprecation")
    public ViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        getView(viewId).setBackgroundDrawable(drawable);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Loads the image at url into the ImageView, showing placeholderRes meanwhile and on error. */
    public ViewHolder displayImage(int viewId, Context context, String url, int placeholderRes) {
        // Glide shows placeholderRes while loading and again if the load fails.
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into((ImageView) getView(viewId));
        return this;
    }
}
