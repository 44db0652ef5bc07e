/*
 * The record button toggles on mRecorder: null means idle, and non-null means a recording is
 * running. The camera's lifetime follows the preview surface: surfaceCreated opens it and starts
 * the preview, and surfaceDestroyed stops any recording and closes it. startRecord hands the
 * unlocked camera to a MediaRecorder that writes a time-named MP4 into AppConfig.URL_TMP_URL. A
 * tap or the recorder's max-duration event both end the take through stopRecord, and
 * releaseRecorder always relocks the camera afterwards.
 */
package com.solrino.cpass.module.urban.activity;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.solrino.core.base.BaseActivity;
import com.solrino.cpass.R;
import com.solrino.cpass.app.AppConfig;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.urban.bean.VideoInfo;
import com.solrino.cpass.utils.camera.CameraException;
import com.solrino.cpass.utils.camera.CameraManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Films a short video for a report: the camera preview fills the screen, a tap on the record button
 * starts, a second tap (or the time limit) stops. A finished clip is posted as
 * CommonEvent(URBAN_VIDEO_RECORD_SUCCESS, VideoInfo) for MIIReportActivity to upload.
 */
public class MIIVideoRecordActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Passed to setMaxDuration: after 10,000 ms the recorder reports MAX_DURATION_REACHED and the
     * clip is finished as if stop had been tapped.
     */
    private static final int MAX_DURATION = 10 * 1000;
    /**
     * A clip shorter than 1,000 ms from its start is deleted instead of posted.
     */
    private static final int MIN_DURATION = 1000;

    SurfaceView previewSView;
    Chronometer chronometer;
    TextView recordTView;
    CameraManager cameraManager = new CameraManager();
    MediaRecorder mRecorder;
    String videoPath;
    /**
     * elapsedRealtime at the start of recording, used both as the chronometer base and for the
     * minimum-length check.
     */
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miivideo_record);
        previewSView = (SurfaceView) findViewById(R.id.sv_video_preview);
        chronometer = (Chronometer) findViewById(R.id.cm_video_time);
        recordTView = (TextView) findViewById(R.id.tv_video_record);
        previewSView.getHolder().addCallback(this);
        recordTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecorder == null) startRecord();
                else stopRecord(true);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            cameraManager.openCamera();
            // The preview is turned by 90 degrees; startRecord gives the recorder the same 90 as
            // an orientation hint, so the file plays the same way round.
            cameraManager.setRotateDegrees(90);
            cameraManager.setCameraPreviewSurface(holder);
            cameraManager.startPreview();
        } catch (CameraException e) {
            showShortToast(e.getExceptionDescription());
            finish();
        } catch (Exception e) {
            showShortToast("无法使用摄像头");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Leaving the screen mid-recording drops the clip.
        stopRecord(false);
        // The recorder is released and the camera relocked before the camera is closed, because
        // releaseRecorder still fetches the camera from cameraManager.
        cameraManager.closeCamera();
    }

    private void startRecord() {
        Camera camera = cameraManager.getCamera();
        // Without an open camera the tap only shows a toast, and mRecorder stays null.
        if (camera == null) {
            showShortToast(new CameraException(CameraException.CAMERA_NOT_INIT).getExceptionDescription());
            return;
        }
        File dir = new File(AppConfig.URL_TMP_URL);
        // The temp folder is created on first use, and the file name is the current time in ms, so
        // each take gets its own file.
        if (!dir.exists()) dir.mkdirs();
        videoPath = AppConfig.URL_TMP_URL + "/" + System.currentTimeMillis() + ".mp4";
        // unlock lets MediaRecorder take the camera; releaseRecorder locks it again on both the
        // success path and the failure path.
        camera.unlock();
        mRecorder = new MediaRecorder();
        mRecorder.setCamera(camera);
        // MediaRecorder needs this order: sources, then output format, then encoders and output
        // settings, then prepare and start. Calling the setters out of order throws
        // IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 1024 * 1024 = 1,048,576 bits per second of video.
        mRecorder.setVideoEncodingBitRate(1024 * 1024);
        mRecorder.setOrientationHint(90);
        mRecorder.setMaxDuration(MAX_DURATION);
        mRecorder.setOutputFile(videoPath);
        mRecorder.setPreviewDisplay(previewSView.getHolder().getSurface());
        mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                // Reaching the limit stops and posts; the clip is then about 10 s long, far above
                // MIN_DURATION.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) stopRecord(true);
            }
        });
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            showShortToast("录制失败");
            return;
        }
        // The chronometer's base is startTime, so it counts up from 0 at the moment recording
        // began.
        startTime = SystemClock.elapsedRealtime();
        chronometer.setBase(startTime);
        chronometer.start();
        recordTView.setText("停止");
    }

    /**
     * Stops a running recording; with post, a clip of at least a second goes to the report screen
     * and this screen closes.
     */
    private void stopRecord(boolean post) {
        // When idle there is nothing to stop, which lets surfaceDestroyed call this
        // unconditionally.
        if (mRecorder == null) return;
        chronometer.stop();
        recordTView.setText("录制");
        boolean success = true;
        try {
            // stop throws when no valid data has been recorded yet, for example when stopped right
            // after start; that counts as a failed take.
            mRecorder.stop();
        } catch (Exception e) {
            success = false;
        }
        releaseRecorder();
        // Without post the file stays in the temp folder and nothing is sent.
        if (!post) return;
        // Example: a stop tap 600 ms after start gives 600 < 1000, so the file is deleted and the
        // screen stays open for another try.
        if (!success || SystemClock.elapsedRealtime() - startTime < MIN_DURATION) {
            showShortToast("录制时间过短");
            new File(videoPath).delete();
            return;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.videoPath = videoPath;
        // Only the path is set in VideoInfo; the event goes to the default EventBus and the screen
        // then closes.
        EventBus.getDefault().post(new CommonEvent<VideoInfo>(EventCode.URBAN_VIDEO_RECORD_SUCCESS, videoInfo));
        finish();
    }

    private void releaseRecorder() {
        // reset comes before release; setting the field to null marks the idle state that the
        // record button and stopRecord test.
        mRecorder.reset();
        mRecorder.release();
        mRecorder = null;
        Camera camera = cameraManager.getCamera();
        if (camera != null) camera.lock();
    }
}
