/*
 * Subclasses implement onUIProgress, and each onProgress call from the reading thread is forwarded
 * to it.
 */
package com.solrino.cpass.utils.progress;

import android.os.Handler;
import android.os.Looper;

/**
 * A ProgressListener whose callback, onUIProgress, runs on the main thread, so it may touch views.
 */
public abstract class UIProgressListener implements ProgressListener {
    /**
     * Bound to the main looper, so the listener itself can be created on any thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onProgress(final long bytesRead, final long contentLength, final boolean done) {
        // The values are captured in the posted lambda, so each update reaches the main thread
        // unchanged and in posting order, though after the read that produced it.
        mHandler.post(() -> onUIProgress(bytesRead, contentLength, done));
    }

    public abstract void onUIProgress(long bytesRead, long contentLength, boolean done);
}
