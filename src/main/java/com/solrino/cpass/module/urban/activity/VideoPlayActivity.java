/*
 * Plays the video whose URI arrives as the Intent's data in a VideoView, starting as soon as the
 * screen is created. When playback completes, a play overlay appears, and touching it starts the
 * video again from the URI. Playback is stopped when the screen is destroyed.
 */
package com.solrino.cpass.module.urban.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.solrino.core.base.BaseActivity;
import com.solrino.cpass.R;

/**
 * @desc 视频播放
 */
public class VideoPlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, View.OnTouchListener {
    private VideoView mVV;
    private Uri mFileUri;
    private ImageView ivPlay;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoplayer);

        mFileUri = getIntent().getData();
        mVV = (VideoView) findViewById(R.id.myvideoview);

        mVV.setOnCompletionListener(this);
        mVV.setOnPreparedListener(this);

        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivPlay.setOnTouchListener(this);

        startPlay();

    }

    /**
     * Sets the URI again on each call, so a replay opens the video anew instead of resuming it.
     * The overlay is hidden while the video plays.
     */
    private void startPlay() {
        ivPlay.setVisibility(View.GONE);
            mVV.setVideoURI(mFileUri);
        mVV.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    /**
     * Stops the video and closes the screen. No code in this class calls it.
     */
    public void stopPlaying() {
        mVV.stopPlayback();
        finish();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Showing the overlay here is what makes a replay possible, through onTouch.
        ivPlay.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Playback restarts once per tap, when the finger goes down. Returning true consumes
        // every touch event on the overlay.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startPlay();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class finishes tearing down the activity.
        mVV.stopPlayback();
        super.onDestroy();
    }
}
