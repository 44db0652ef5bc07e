/*
 * Fills a read-only photo grid. Each cell is sized from setChildViewParams and loads its image
 * from the item's URL, with the default photo as placeholder. The delete icon is hidden on every
 * cell, so photos cannot be removed from this grid.
 */
package com.solrino.cpass.module.urban.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.cpass.R;
import com.solrino.cpass.module.urban.bean.ImageInfo;

import java.util.List;

public class UrbanDetailPhotoAdapter extends CommonAdapter<ImageInfo> {

    private AbsListView.LayoutParams mLayoutParams;

    private int itemWidth;
    private int itemHeight;
    private Context mContext;

    public UrbanDetailPhotoAdapter(Context context, List<ImageInfo> list, AbsListView.LayoutParams layoutParams) {
        super(context, list);
        this.mContext = context;
        this.mLayoutParams = layoutParams;
    }

    public UrbanDetailPhotoAdapter(Context context, List<ImageInfo> list) {
        super(context, list);
        this.mContext = context;
    }

    /**
     * Both sizes stay 0 until this runs, so it has to be called before cells are bound, or each
     * cell is laid out with zero width and height.
     */
    public void setChildViewParams(int width, int height) {
        this.itemHeight = height;
        this.itemWidth = width;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_urban_photo;
    }

    @Override
    public void convert(ViewHolder viewHolder, ImageInfo item) {
        View itemView = viewHolder.getView(R.id.grid_item);
        itemView.getLayoutParams().width = itemWidth;
        itemView.getLayoutParams().height = itemHeight;

        viewHolder.displayImage(R.id.iv_item_urban_photo, mContext, item.imageUrl, R.drawable.ic_common_default_photo);
        viewHolder.setVisibility(R.id.iv_item_del, View.GONE);
    }
}
