// Stand-in for the VCamera SDK's MediaRecorderBase. There is no camera or encoder: startRecord and
// stopRecord time the parts of the MediaObject with the clock; startEncoding writes, on the main
// looper, the output video file (a placeholder holding no video) and a black JPEG thumbnail of
// SMALL_VIDEO_WIDTH x SMALL_VIDEO_HEIGHT at the MediaObject's paths, and reports start, progress
// and completion (or an error, with no parts) to the encode listener.
package com.yixia.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public abstract class MediaRecorderBase {
    public static int SMALL_VIDEO_WIDTH = 480;
    public static int SMALL_VIDEO_HEIGHT = 360;
    public static int CAPTURE_THUMBNAILS_TIME = 1;
    public static boolean doH264Compress = true;

    public interface OnErrorListener {
        void onVideoError(int what, int extra);

        void onAudioError(int what, String message);
    }

    public interface OnEncodeListener {
        void onEncodeStart();

        void onEncodeProgress(int progress);

        void onEncodeComplete();

        void onEncodeError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored but never called here, whereas the SDK reports camera and audio failures through it.
     */
    private OnErrorListener onErrorListener;
    private OnEncodeListener onEncodeListener;
    private SurfaceHolder surfaceHolder;
    private MediaObject mediaObject;
    private MediaObject.MediaPart recording;
    private boolean previewing;
    private boolean frontCamera;
    private boolean flashOn;

    public static boolean isSupportFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnEncodeListener(OnEncodeListener listener) {
        onEncodeListener = listener;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    /**
     * Only sets a flag: no camera opens and the surface holder is never drawn on, whereas the
     * SDK's prepare opens the camera for preview.
     */
    public void prepare() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void release() {
        stopRecord();
        stopPreview();
    }

    public MediaObject setOutputDirectory(String key, String path) {
        new File(path).mkdirs();
        mediaObject = new MediaObject(key, path);
        return mediaObject;
    }

    /** Starts a new part; null when no output is set. */
    public MediaObject.MediaPart startRecord() {
        if (mediaObject == null) {
            return null;
        }
        stopRecord();
        recording = mediaObject.buildMediaPart();
        return recording;
    }

    public void stopRecord() {
        if (recording != null) {
            recording.stop();
            recording = null;
        }
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * Only flips the flag, whereas the SDK moves the preview to the other camera.
     */
    public void switchCamera() {
        if (isSupportFrontCamera()) {
            frontCamera = !frontCamera;
        }
    }

    /**
     * Only flips the flag, so no camera light changes.
     */
    public void toggleFlashMode() {
        flashOn = !flashOn;
    }

    /** There is no camera to focus, so focusing never starts. */
    public boolean manualFocus(Camera.AutoFocusCallback callback, List<Camera.Area> areas) {
        return false;
    }

    public void startEncoding() {
        final MediaObject media = mediaObject;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onEncodeListener == null) {
                    return;
                }
                onEncodeListener.onEncodeStart();
                if (media != null && media.getDuration() > 0 && encode(media)) {
                    onEncodeListener.onEncodeProgress(100);
                    onEncodeListener.onEncodeComplete();
                } else {
                    onEncodeListener.onEncodeError();
                }
            }
        });
    }

    private static boolean encode(MediaObject media) {
        File video = new File(media.getOutputTempTranscodingVideoPath());
        video.getParentFile().mkdirs();
        Bitmap thumb = Bitmap.createBitmap(SMALL_VIDEO_WIDTH, SMALL_VIDEO_HEIGHT, Bitmap.Config.RGB_565);
        try (FileOutputStream v = new FileOutputStream(video);
             FileOutputStream t = new FileOutputStream(media.getOutputVideoThumbPath())) {
            v.write(("stand-in recording, " + media.getDuration() + " ms\n").getBytes("UTF-8"));
            return thumb.compress(Bitmap.CompressFormat.JPEG, 80, t);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
