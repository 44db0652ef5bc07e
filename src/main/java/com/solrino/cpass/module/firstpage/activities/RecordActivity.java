/*
 * Runs a hold-to-record video screen: pressing the control button starts a recording on the camera
 * preview, sliding the finger to or above the button's top edge marks it for cancel, and releasing
 * either discards it, rejects it as too short, or hands it to the recorder for encoding. A
 * one-second Timer posts ticks to a main-thread Handler that counts seconds and, at the maximum
 * length, stops and encodes on its own, so the release path and the tick path share isRecorded,
 * timer and timeSec. The recorder is created on the first onResume, prepared again on later ones,
 * stopped in onStop and released in onDestroy. When encoding finishes it opens ReviewVideoActivity
 * with the output paths and publishes itself through a static reference.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.ExternalStorage;

import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.widget.vcamera.RecoderProgress;
import com.yixia.camera.MediaRecorderBase;
import com.yixia.camera.MediaRecorderConfig;
import com.yixia.camera.MediaRecorderNative;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.DeviceUtils;
import com.yixia.camera.util.FileUtils;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives its own recorder's errors and encode events; the encode callbacks drive the waiting
 * dialog and the hand-off to the review screen.
 */
public class RecordActivity extends BaseActivity implements MediaRecorderBase.OnErrorListener, MediaRecorderBase.OnEncodeListener {

    private static final String TAG = "RecordActivity";

    /**
     * Limits in milliseconds. Being static, values copied from one launch's config stay in effect
     * for later launches that pass no config. The maximum also sets how many one-second ticks end
     * a recording, e.g. 10 * 1000 / 1000 = 10.
     */
    public  static int                     RECORD_TIME_MAX = 10 * 1000;
    public  static int                     RECORD_TIME_MIN = 2 * 1000;
    private static int                     MIN_TIME_PROGRESS_COLOR=0xfffc2828;
    private static int                     PROGRESS_COLOR=0xff00ff00;
    private static final String            MEDIA_RECORDER_CONFIG_KEY = "media_recorder_config_key";
    private MediaRecorderBase              mMediaRecorder;
    private MediaObject                    mMediaObject;
    /**
     * Set only when startRecord returned a part and cleared by stopAll, so a release after the
     * time-limit tick has already stopped the recording finds it false.
     */
    private boolean                        isRecorded;
    /**
     * True while the finger rests at the control's top edge; on release it makes the recording's
     * parts be deleted instead of encoded.
     */
    private boolean                        isCancelRecoder;
    private ProgressDialog                 progressDialog;
    private Animation                      mFocusAnimation;
    private Long                           startRecordTime;
    private Timer                          timer;
    private MyTimerTask                    myTimerTask;
    /**
     * Null until an encode completes on this instance, set then so the review screen can reach it
     * through getReference, and cleared in onDestroy.
     */
    private static RecordActivity          sRecordActivity;


    @BindView(R.id.cbox_camera_led)         CheckBox                    cboxCameraLed;
    @BindView(R.id.cbox_camera_switcher)    CheckBox                    cboxCameraSwitcher;
    @BindView(R.id.surfaceView)             SurfaceView                 surfaceView;
    @BindView(R.id.iv_record_focusing)      ImageView                   ivRecordFocusing;
    @BindView(R.id.tv_cancel)               TextView                    tvCancel;
    @BindView(R.id.tv_recoder_tips)         TextView                    tvRecoderTips;
    @BindView(R.id.recorder_progress)       RecoderProgress             recorderProgress;
    @BindView(R.id.tv_video_controler)      TextView                    tvVideoControler;

    /**
     * Screen width and the focus icon's size in pixels, used to keep the icon inside the screen
     * horizontally.
     */
    private int                             mWindowWidth;
    private int                             mFocusWidth;


    public static void activityStart(Context context, MediaRecorderConfig config){
        Intent intent=new Intent(context,RecordActivity.class);
        intent.putExtra(RecordActivity.MEDIA_RECORDER_CONFIG_KEY, config);
        context.startActivity(intent);
    }

    public static RecordActivity getReference() {
        return sRecordActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        // The config must be applied before initVideo, which copies the time limits into the
        // progress bar.
        initRecordParams();
        initVideo();
        // Not cancelable, so the encoding wait cannot be dismissed; onEncodeStart shows it and
        // onEncodeComplete or onEncodeError dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }


    private void initRecordParams(){
        //初始化拍摄传入参数
        VCamera.initialize(this);
        // The cache directory is the app's external Movies/Record folder when external storage is
        // available, otherwise the internal files directory; initMediaRecorder creates it if
        // absent.
        VCamera.setVideoCachePath(ExternalStorage.isAvailable() ? getExternalFilesDir(Environment.DIRECTORY_MOVIES + "/Record").getAbsolutePath() : getFilesDir().getPath());
        Intent intent=getIntent();
        MediaRecorderConfig mediaRecorderConfig=intent.getParcelableExtra(RecordActivity.MEDIA_RECORDER_CONFIG_KEY);
        if (null != mediaRecorderConfig){
            RECORD_TIME_MAX = mediaRecorderConfig.getRecordTimeMax();
            RECORD_TIME_MIN = mediaRecorderConfig.getRecordTimeMin();
            // These write static fields of the recorder library, so they apply to recorders
            // created afterwards, including the one built in onResume.
            MediaRecorderBase.SMALL_VIDEO_HEIGHT = mediaRecorderConfig.getSmallVideoHeight();
            MediaRecorderBase.SMALL_VIDEO_WIDTH =mediaRecorderConfig.getSmallVideoWidth();
            MediaRecorderBase.doH264Compress=mediaRecorderConfig.isDoH264Compress();
            MediaRecorderBase.CAPTURE_THUMBNAILS_TIME = mediaRecorderConfig.getCaptureThumbnailsTime();
        }
    }


    private void initVideo() {

        mWindowWidth = DeviceUtils.getScreenWidth(this);
        surfaceView.getWidth();
        surfaceView.getHeight();
        Log.e(TAG, "loadViews: hight = "+surfaceView.getHeight() );
        Log.e(TAG, "loadViews: width = "+surfaceView.getWidth() );
        // 56 dp converted to pixels, e.g. 168 px at a density of 3.
        mFocusWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());

        // An OutOfMemoryError while loading the icon is logged and the screen carries on without
        // the image.
        try {
            ivRecordFocusing.setImageResource(R.drawable.ic_video_focus);
        } catch (OutOfMemoryError e) {
            Log.e("OutOfMemoryError", e.getMessage());
        }

        //设置进度最大时间
        recorderProgress.setMaxTime(RECORD_TIME_MAX);
        //设置最小拍摄时间
        recorderProgress.setMinRecordertime(RECORD_TIME_MIN);
        //设置最小拍摄时间分割线颜色
        recorderProgress.setMinTimeProgressColor(MIN_TIME_PROGRESS_COLOR);
        //设置进度颜色
        recorderProgress.setProgressColor(PROGRESS_COLOR);

        tvVideoControler.setOnTouchListener(onVideoRecoderTouchListener);
        // Controls for hardware the device lacks are hidden rather than disabled.
        if (!MediaRecorderBase.isSupportFrontCamera()) {
            cboxCameraSwitcher.setVisibility(View.GONE);
        }

        if (!DeviceUtils.isSupportCameraLedFlash(getPackageManager())) {
            cboxCameraLed.setVisibility(View.GONE);
        }
    }

    //返回、闪光灯、切换摄像头 点击事件
    @OnClick({R.id.iv_back,R.id.cbox_camera_led, R.id.cbox_camera_switcher})
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.cbox_camera_led:
                if (mMediaRecorder!=null){
                    // The flash is toggled only while the rear camera is active.
                    if (!mMediaRecorder.isFrontCamera()){
                        mMediaRecorder.toggleFlashMode();
                    }
                }
                break;
            case R.id.cbox_camera_switcher:
                if (mMediaRecorder != null) {
                    // A lit flash is turned off and the box unchecked before switching, keeping
                    // box and flash in step; after the switch the box is enabled only for the rear
                    // camera.
                    if (cboxCameraLed.isChecked()) {
                        mMediaRecorder.toggleFlashMode();
                        cboxCameraLed.setChecked(false);
                    }
                    mMediaRecorder.switchCamera();
                    if (mMediaRecorder.isFrontCamera()) {
                        cboxCameraLed.setEnabled(false);
                    }else {
                        cboxCameraLed.setEnabled(true);
                    }
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //初始化滤镜组件
        UtilityAdapter.initFilterParser();
        //初始化拍摄SDK，必须
        if (mMediaRecorder == null) {
            // The first resume builds the recorder; later resumes only prepare it again, after
            // onStop stopped the preview.
            initMediaRecorder();
        } else {
            mMediaRecorder.prepare();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Capture and preview stop while the screen is hidden; onResume prepares the recorder
        // again.
        mMediaRecorder.stopRecord();
        mMediaRecorder.stopPreview();
        // The recording stopped above takes its time limit with it; the next press starts both.
        if (timer != null) {
            timer.cancel();
            timeSec = 0;
        }
        //释放组件资源
        UtilityAdapter.freeFilterParser();
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared so getReference no longer returns this destroyed
        // instance.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
        }
        sRecordActivity=null;
        super.onDestroy();
    }

    private void initMediaRecorder() {
        // Each call builds a new recorder; onEncodeError calls this again after a failed encode.
        mMediaRecorder = new MediaRecorderNative();

        //创建缓存目录
        File f = new File(VCamera.getVideoCachePath());
        if (!FileUtils.checkFile(f)) {
            f.mkdirs();
        }
        // Encode events return to the onEncode callbacks below; video and audio errors go to
        // onVideoError and onAudioError, which only log.
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setOnEncodeListener(this);

        //设置显示视图的SurfaceViewHolder
        mMediaRecorder.setSurfaceHolder(surfaceView.getHolder());

        //准备
        mMediaRecorder.prepare();
    }


    /**
     * 开始录制
     */
    private void startRecorder() {
        //开始录制视频
        String key = String.valueOf(System.currentTimeMillis());
        // The current time in milliseconds names the recording and, appended to the cache path,
        // its output directory, so each press gets a new media object.
        mMediaObject = mMediaRecorder.setOutputDirectory(key, VCamera.getVideoCachePath() + key);
        isCancelRecoder = false;
        tvRecoderTips.setVisibility(View.VISIBLE);
        MediaObject.MediaPart part = mMediaRecorder.startRecord();
        // If startRecord returns null, isRecorded stays false and no progress animation starts, so
        // the release returns early without encoding; the tick timer started on press runs until
        // that release cancels it.
        if (part != null) {
            //开始计时
            recorderProgress.startAnimation();
            tvVideoControler.animate().scaleX(0.8f).scaleY(0.8f).setDuration(500).start();
            isRecorded = true;
        }

    }

    /**
     * Clears the cancel flag and shows the tip instead of the cancel text; the move handler calls
     * it while the finger is well below the top edge.
     */
    private void slideCancelRecorder(){
        isCancelRecoder = false;
        tvRecoderTips.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the cancel flag so the coming release deletes the recording, and shows the cancel text.
     */
    private void releaseCancelRecorder(){
        isCancelRecoder = true;
        tvRecoderTips.setVisibility(View.INVISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
    }

    /**
     * 停止录制
     */
    private void stopAll() {
        // Restores the button scale, hides both texts, stops the progress animation and the
        // recording, then clears isRecorded; used by both the release and the time-limit tick.
        tvVideoControler.animate().scaleX(1).scaleY(1).setDuration(500).start();
        tvRecoderTips.setVisibility(View.INVISIBLE);
        tvCancel.setVisibility(View.INVISIBLE);
        recorderProgress.stopAnimation();
        //停止录制
        stopRecord();
        isRecorded = false;
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        mMediaRecorder.stopRecord();

    }


    /**
     * Hides the tip, but while a recording is still running shows it again and hides the cancel
     * text instead.
     */
    private void hideRecorderTxt() {
        tvRecoderTips.setVisibility(View.INVISIBLE);
        if (isRecorded){
            tvRecoderTips.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 录制时间太短
     */
    private void recorderShortTime() {
        // A too-short recording is discarded: the toast is followed by deleting every recorded
        // part.
        Toast toast = Toast.makeText(this, "录制时间太短", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
        removeRecorderPart();
    }

    /**
     * Works on the media object set by the last startRecorder call.
     */
    private void removeRecorderPart() {
        //删除部分
        mMediaObject.removeAllPart();
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @SuppressLint("NewApi")
    private boolean checkCameraFocus(MotionEvent event) {
        boolean isFoucing = false;
        ivRecordFocusing.setVisibility(View.GONE);
        float x = event.getX();
        float y = event.getY();

        float touchMajor = event.getTouchMajor();
        float touchMinor = event.getTouchMinor();

        // The touch ellipse's axes give a rectangle centred on the touch point, e.g. a touch at
        // (300, 400) with axes 40 and 20 gives left 280, top 390, right 320, bottom 410.
        Rect touchRect = new Rect((int) (x - touchMajor / 2), (int) (y - touchMinor / 2),
                (int) (x + touchMajor / 2), (int) (y + touchMinor / 2));
        // 将触摸区域限制在对焦区域范围内
        if (touchRect.right > 1000) {
            touchRect.right = 1000;
        }

        if (touchRect.bottom > 1000) {
            touchRect.bottom = 1000;
        }

        if (touchRect.left < 0) {
            touchRect.left = 0;
        }
        if (touchRect.right < 0) {
            touchRect.right = 0;
        }

        // Focus is requested and the icon shown only when the clamped rectangle still has positive
        // width and height; otherwise false is returned without touching the camera.
        if (touchRect.left < touchRect.right && touchRect.top < touchRect.bottom) {
            isFoucing = true;
            ArrayList<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(touchRect, 1000));
            if (!mMediaRecorder.manualFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    ivRecordFocusing.setVisibility(View.GONE);
                }
            }, focusAreas)) {
                ivRecordFocusing.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivRecordFocusing.getLayoutParams();
            // The icon's corner sits half its size above and left of the rectangle's top-left,
            // then is pulled back within the screen width, e.g. left 280 with a 168 px icon gives
            // 196.
            int left = touchRect.left - mFocusWidth / 2;
            int top = touchRect.top - mFocusWidth / 2;
            if (left < 0) {
                left = 0;
            } else if (left + mFocusWidth > mWindowWidth) {
                left = mWindowWidth - mFocusWidth;
            }
            if (top + mFocusWidth > mWindowWidth) {
                top = mWindowWidth - mFocusWidth;
            }
            lp.leftMargin = left;
            lp.topMargin = top;
            ivRecordFocusing.setLayoutParams(lp);
            ivRecordFocusing.setVisibility(View.VISIBLE);
            // The animation is loaded once and reused on later touches.
            if (mFocusAnimation == null) {
                mFocusAnimation = AnimationUtils.loadAnimation(this, R.anim.record_focus);
            }
            ivRecordFocusing.startAnimation(mFocusAnimation);
        }

        return isFoucing;
    }

    /**
     * Drives one recording per press: down starts the tick timer and the recording, move sets or
     * clears the cancel flag by finger height, up stops and then cancels, rejects or encodes.
     */
    private View.OnTouchListener onVideoRecoderTouchListener = new View.OnTouchListener() {

        private float startY;

        private float moveY;

        private float OFFSET_DRUTION = 25;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // With no recorder yet the event is not consumed.
            if (mMediaRecorder == null) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Each press gets a new daemon Timer and task, replacing the previous
                    // references; the first tick comes one second after the press, then every
                    // second.
                    timer=new Timer(true);
                    myTimerTask=new MyTimerTask();
                    if (ivRecordFocusing.getVisibility() == View.VISIBLE) {
                        ivRecordFocusing.setVisibility(View.INVISIBLE);
                    }
                    startRecordTime=System.currentTimeMillis();

                    timer.schedule(myTimerTask,1000,1000);
                    startY = event.getY();
                    startRecorder();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves before a successful start, or after the time limit stopped the
                    // recording, are consumed and ignored.
                    if (!isRecorded){
                        return true;
                    }
                    moveY = event.getY();
                    // 上下滑动的判断  向下划过OFFSET_DRUTION像素滑动有效
                    float offsetY = moveY - startY;

                    // Heights are relative to the control, so y is negative above it; e.g.
                    // pressing at y 40 and dragging to y -30 meets y <= 1 and sets the cancel
                    // flag, and dragging back to y 50, above 10, clears it.
                    if (event.getY() > 10 || (offsetY > 0 && Math.abs(offsetY) > OFFSET_DRUTION)){
                        slideCancelRecorder();
                    }

                    if (event.getY() <= 1){
                        releaseCancelRecorder();
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    // Resets the second counter so the next press counts from zero; a failed
                    // start's timer stops here too.
                    if (timer != null){
                        timer.cancel();
                        timeSec=0;
                    }
                    // isRecorded is already false when the start failed or the time-limit tick
                    // stopped and encoded the recording, so the release does nothing more.
                    if (!isRecorded){
                        Log.e(TAG, "onTouch: 已经到录制时间了" );
                        return true;
                    }
                    // Stops first, so every later branch, cancel, too short or encode, works on
                    // the stopped recording.
                    stopAll();

                    if (isCancelRecoder){
                        hideRecorderTxt();
                        removeRecorderPart();
                        return true;
                    }
                    // Duration is compared in milliseconds with the minimum, e.g. 1500 against
                    // 2000 discards the parts with a toast, while 2000 or more goes on to
                    // encoding.
                    int duration = mMediaObject.getDuration() ;
                    if (duration < RECORD_TIME_MIN) {
                        recorderShortTime();
                        return true;
                    }
                    startEncoding();

                    break;
            }
            // Every handled touch is consumed so the control keeps receiving the rest of the
            // gesture.
            return true;
        }
    };

    private View.OnTouchListener onSurfaveViewTouchListener = new View.OnTouchListener() {
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (mMediaRecorder == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.e(TAG, "onTouch: 手动聚焦==" );
                    if (checkCameraFocus(event)) {
                        return true;
                    }
                    break;
            }

            return true;
        }
    };

    /**
     * Progress and the result are reported through onEncodeStart, onEncodeProgress,
     * onEncodeComplete and onEncodeError.
     */
    private void startEncoding() {
        //合并视频片段
        mMediaRecorder.startEncoding();
    }

    @Override
    public void onEncodeStart() {
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
    }

    @Override
    public void onEncodeProgress(int progress) {
        Log.e(TAG, "onEncodeProgress: "+progress );
    }

    @Override
    public void onEncodeComplete() {
        progressDialog.dismiss();
        // The review screen receives the transcoded video and thumbnail paths with canSend true;
        // this activity stays open underneath and is published through the static reference.
        String outputVideoPath=mMediaObject.getOutputTempTranscodingVideoPath();
        String outputThumbPath=mMediaObject.getOutputVideoThumbPath();
        Intent data = new Intent();
        data.putExtra("video_path", outputVideoPath);
        data.putExtra("thumb_path", outputThumbPath);
        data.putExtra("canSend", true);
        data.setClass(this, ReviewVideoActivity.class);
        sRecordActivity=this;
        startActivity(data);
    }

    @Override
    public void onEncodeError() {
        // After a failed encode the recording's files are deleted and a new recorder is built and
        // prepared, so the next press starts a fresh recording.
        mMediaRecorder.stopRecord();
        mMediaRecorder.stopPreview();
        mMediaObject.removeAllPart();
        mMediaObject.delete();
        initMediaRecorder();
        progressDialog.dismiss();
        Log.e(TAG, "onEncodeError: " );
        Toast.makeText(this, "视频转码失败", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onVideoError(int what, int extra) {
        Log.e(TAG, "onVideoError: "+extra );
    }

    @Override
    public void onAudioError(int what, String message) {
        Log.e(TAG, "onAudioError: "+message );
    }

    /**
     * Seconds elapsed in the current recording, counted by timeHandler and reset to 0 on release,
     * in onStop and at the limit.
     */
    private int timeSec = 0;//录制时时长
    /**
     * Created without a Looper argument while the activity is constructed, so ticks sent from the
     * Timer thread are handled on the main thread, where the views and recorder are used.
     */
    final Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {//消息处理
            if(msg.what == 0x01)//判断消息码是否为我们规定的码
            {
                timeSec++;
                // The limit is counted in whole seconds by integer division, e.g. 10000 / 1000 =
                // 10 ticks, and 2500 / 1000 = 2.
                if (timeSec >= ( RECORD_TIME_MAX/1000)){
                    if (timer != null && myTimerTask != null){
                        // The release that follows returns early, so the timer's thread ends here.
                        myTimerTask.cancel();
                        timer.cancel();
                    }
                    timeSec = 0;
                    Log.e(TAG, "handleMessage: stop" );
                    // Reaching the limit stops and encodes without a release; isRecorded is now
                    // false, so the later release only cancels the timer.
                    stopAll();
                    startEncoding();

                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on the Timer's background thread and only posts a 0x01 message, leaving all state
     * changes to timeHandler.
     */
    class MyTimerTask extends TimerTask{
        @Override
        public void run() {
            Log.e(TAG, "timertask,,run: ===========" );
            Message message=new Message();
            message.what=0x01;
            timeHandler.sendMessage(message);
        }
    }
}
