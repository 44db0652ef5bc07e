/*
 * Draws a bar whose width is the share of mMaxTime passed since startAnimation(), measured on the
 * uptime clock. It keeps asking for frames until the bar is full. The setters only store values
 * and request no redraw, so they should be called before starting.
 */
package com.solrino.cpass.widget.vcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording progress bar: from startAnimation() it fills left to right over the maximum time;
 * until the minimum time has passed a mark shows where it lies. stopAnimation() clears it.
 */
public class RecoderProgress extends View {
    private final Paint mPaint = new Paint();
    private int mMaxTime = 10 * 1000;
    /**
     * Left at 0, the elapsed < mMinTime test never holds, so no mark is drawn.
     */
    private int mMinTime;
    private int mProgressColor;
    private int mMinTimeProgressColor;
    private long mStartTime;
    private boolean isRunning;

    public RecoderProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxTime(int maxTime) {
        mMaxTime = maxTime;
    }

    public void setMinRecordertime(int minTime) {
        mMinTime = minTime;
    }

    public void setMinTimeProgressColor(int color) {
        mMinTimeProgressColor = color;
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
    }

    public void startAnimation() {
        mStartTime = SystemClock.uptimeMillis();
        isRunning = true;
        invalidate();
    }

    public void stopAnimation() {
        isRunning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stopped view draws nothing, so stopAnimation() empties the bar.
        if (!isRunning) {
            return;
        }
        // Clamping keeps the bar within the view; e.g. w=1000 px, mMaxTime 10000 and 2500 ms
        // elapsed give a 250 px bar.
        long elapsed = Math.min(SystemClock.uptimeMillis() - mStartTime, mMaxTime);
        int w = getWidth();
        int h = getHeight();
        mPaint.setColor(mProgressColor);
        canvas.drawRect(0, 0, w * elapsed / (float) mMaxTime, h, mPaint);
        if (elapsed < mMinTime) {
            float x = w * mMinTime / (float) mMaxTime;
            mPaint.setColor(mMinTimeProgressColor);
            // The mark is 2 dp wide and ends exactly at the minimum-time position.
            canvas.drawRect(x - 2 * getResources().getDisplayMetrics().density, 0, x, h, mPaint);
        }
        if (elapsed < mMaxTime) {
            // A new frame is requested only while the bar is not yet full; a full bar stays drawn
            // until stopAnimation().
            postInvalidateOnAnimation();
        }
    }
}
