/*
 * Holds a random code string and paints it as a distorted image. refresh() picks the characters
 * and a new seed, then asks for a redraw. onDraw rebuilds a Random from that seed, so every redraw
 * of one code gives the same lines, colours, offsets and tilts. The constructor wires taps to
 * refresh() and calls it once, so a code exists before any measure, draw or check.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * Captcha: draws a random four-character code over noise lines. refresh() draws a new code, as
 * does a tap; isEqualsIgnoreCase checks the user's input against it.
 */
public class VerifyView extends View {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 4;
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCode;
    /**
     * Seeds the code's colours, angles and noise, so redraws of one code look the same.
     */
    private long mSeed;

    public VerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 22sp is turned into pixels with the display metrics, and onMeasure derives the whole
        // view size from this value.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Without this first call mCode would be null, and both onDraw's substring and
        // isEqualsIgnoreCase would throw.
        refresh();
    }

    public void refresh() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            // nextInt(55) yields 0 to 54, so every index is valid, and a character may repeat
            // within one code.
            code.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
        }
        mCode = code.toString();
        mSeed = mRandom.nextLong();
        invalidate();
    }

    public String getCode() {
        return mCode;
    }

    public boolean isEqualsIgnoreCase(String input) {
        // A null input gives false, and "aB3x" matches "Ab3X".
        return mCode.equalsIgnoreCase(input);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textSize = mPaint.getTextSize();
        // With a 44 px text size this asks for 220 x 88 px, one slot per character plus one spare
        // for the jitter; resolveSize may shrink it to the parent's limits.
        setMeasuredDimension(resolveSize((int) (textSize * (LENGTH + 1)), widthMeasureSpec),
                resolveSize((int) (textSize * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Random random = new Random(mSeed);
        canvas.drawColor(0xffeeeeee);
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < 5; i++) {
            mPaint.setColor(randomColor(random));
            // The +1 makes coordinates span 0 to w inclusive and keeps nextInt from throwing when
            // the view is still 0 px wide.
            canvas.drawLine(random.nextInt(w + 1), random.nextInt(h + 1), random.nextInt(w + 1), random.nextInt(h + 1), mPaint);
        }
        float step = (float) w / (LENGTH + 1);
        // ascent() is negative, so this centres the text vertically; e.g. h=88, ascent -40,
        // descent 10 gives baseline 59.
        float baseline = (h - mPaint.ascent() - mPaint.descent()) / 2;
        for (int i = 0; i < LENGTH; i++) {
            String c = mCode.substring(i, i + 1);
            // Each character starts half a slot in, plus 0 to step/2 of jitter; with step 44 the
            // last character lands between 154 and 176, inside the spare fifth slot.
            float x = step * (i + 0.5f) + random.nextInt((int) step / 2 + 1);
            mPaint.setColor(randomColor(random));
            canvas.save();
            // Tilts each glyph by -20 to 20 degrees about its own origin; save and restore keep
            // the tilts from adding up.
            canvas.rotate(random.nextInt(41) - 20, x, baseline);
            canvas.drawText(c, x, baseline, mPaint);
            canvas.restore();
        }
    }

    private static int randomColor(Random random) {
        // Each channel is at most 159, below the 0xee of every background channel, so lines and
        // text stay darker than the fill.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
