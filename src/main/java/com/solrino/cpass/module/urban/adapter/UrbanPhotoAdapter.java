/*
 * Fills the photo picker grid. Each cell takes its size from setChildViewParams and shows an add
 * tile, the item's preview bitmap, or the default photo. Cells other than the add tile show a
 * delete icon that removes that image from the adapter's list.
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

public class UrbanPhotoAdapter extends CommonAdapter<ImageInfo> {

    private AbsListView.LayoutParams mLayoutParams;

    private int itemWidth;
    private int itemHeight;

    public UrbanPhotoAdapter(Context context, List<ImageInfo> list) {
        super(context, list);
    }

    /**
     * Sizes stay 0 until this is called, so it has to run before cells are bound.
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
    public void convert(ViewHolder viewHolder, ImageInfo imageInfo) {
        View itemView = viewHolder.getView(R.id.grid_item);
        itemView.getLayoutParams().width = itemWidth;
        itemView.getLayoutParams().height = itemHeight;

        // The add flag is checked first, so an add item that also has a preview still shows the
        // add icon.
        if (imageInfo.isAdd) {
            // Add type
            viewHolder.setImageResource(R.id.iv_item_urban_photo, R.drawable.ic_common_add);
        } else if (imageInfo.preview != null) {
            // set bitmap
            viewHolder.setImageBitmap(R.id.iv_item_urban_photo, imageInfo.preview);
        } else {
            // default placeholder
            viewHolder.setImageResource(R.id.iv_item_urban_photo, R.drawable.ic_common_default_photo);
        }
        viewHolder.setVisibility(R.id.iv_item_del, imageInfo.isAdd ? View.GONE : View.VISIBLE);

        viewHolder.setOnClickListener(R.id.iv_item_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cells that are not the add tile show this icon, so only real images are
                // removed this way; later items shift down one position.
                list.remove(viewHolder.getPosition());
                notifyDataSetChanged();
            }
        });
    }
}
