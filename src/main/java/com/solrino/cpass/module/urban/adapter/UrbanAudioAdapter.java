/*
 * Binds each recorded audio clip to a row that shows its length text and a play icon. The icon is
 * animated while the clip is marked as playing, and tapping the delete icon removes the clip from
 * the adapter's list.
 */
package com.solrino.cpass.module.urban.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.cpass.R;
import com.solrino.cpass.module.urban.bean.AudioInfo;

import java.util.List;

public class UrbanAudioAdapter extends CommonAdapter<AudioInfo> {

    public UrbanAudioAdapter(Context context, List<AudioInfo> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_urban_audio;
    }

    @Override
    public void convert(ViewHolder viewHolder, AudioInfo audioInfo) {
        viewHolder.setText(R.id.c_item_length, audioInfo.lenStr);
        // A playing clip gets the animation-list drawable, which is then started; because
        // getDrawable is cast to AnimationDrawable, that resource has to be an animation list.
        if (audioInfo.isPlaying) {
            ImageView ivPlay = viewHolder.getView(R.id.iv_item_play);
            ivPlay.setImageResource(R.drawable.animation_list_voice_2);
            AnimationDrawable voiceAnimation = (AnimationDrawable) ivPlay.getDrawable();
            voiceAnimation.start();
        } else {
            viewHolder.setImageResource(R.id.iv_item_play, R.drawable.ic_urban_play_voice_normal);
        }

        // item delete
        viewHolder.setOnClickListener(R.id.iv_item_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position the holder reports, then redraws every row so
                // the positions that follow shift down by one.
                list.remove(viewHolder.getPosition());
                notifyDataSetChanged();
            }
        });
    }
}
