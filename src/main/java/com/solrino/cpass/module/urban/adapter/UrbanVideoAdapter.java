/*
 * Fills the video picker grid. Each cell takes its size from setChildViewParams and shows an add
 * tile, the video's preview bitmap, or the default photo. Real videos carry play and delete
 * overlays, and tapping delete removes that video from the adapter's list.
 */
package com.solrino.cpass.module.urban.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.cpass.R;
import com.solrino.cpass.module.urban.bean.VideoInfo;

import java.util.List;

public class UrbanVideoAdapter extends CommonAdapter<VideoInfo> {
    private AbsListView.LayoutParams mLayoutParams;

    private int itemWidth;
    private int itemHeight;

    public UrbanVideoAdapter(Context context, List<VideoInfo> list) {
        super(context, list);
    }

    /**
     * Width and height stay 0 until this runs, so it must be called before cells are bound.
     */
    public void setChildViewParams(int width, int height) {
        this.itemHeight = height;
        this.itemWidth = width;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_urban_video2;
    }

    @Override
    public void convert(ViewHolder viewHolder, VideoInfo videoInfo) {
        View itemView = viewHolder.getView(R.id.grid_item);
        itemView.getLayoutParams().width = itemWidth;
        itemView.getLayoutParams().height = itemHeight;


        // The add tile hides both the delete and play overlays, while every real video shows both.
        viewHolder.setVisibility(R.id.iv_item_del, videoInfo.isAdd ? View.GONE : View.VISIBLE)
                .setVisibility(R.id.iv_item_play, videoInfo.isAdd ? View.GONE : View.VISIBLE);
        // The add flag wins over a preview, and a real video with no preview bitmap falls back to
        // the default photo.
        if (videoInfo.isAdd) {
            // Add type
            viewHolder.setImageResource(R.id.iv_item_urban_photo, R.drawable.ic_common_add);
        } else if (videoInfo.preview != null) {
            // set bitmap
            viewHolder.setImageBitmap(R.id.iv_item_urban_photo, videoInfo.preview);
        } else {
            // default placeholder
            viewHolder.setImageResource(R.id.iv_item_urban_photo, R.drawable.ic_common_default_photo);
        }

        viewHolder.setOnClickListener(R.id.iv_item_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the video at the position the holder reports and redraws, so later items
                // move up one place.
                list.remove(viewHolder.getPosition());
                notifyDataSetChanged();
            }
        });
    }
}
