/*
 * Animates one circle falling rain-like inside a bound: caculate moves cx and cy down and toward
 * the bound's horizontal center, shrinks radius and fades alpha, and then draw paints the result.
 * ox and oy keep the start point. That point picks the drift side and, while factor is at most
 * 0.5, lets only particles that started above the center move.
 */
package com.solrino.core.widget.viewexplosion.particle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class InnerFallingParticle extends Particle {
    Rect mBound;
    float ox, oy;
    float radius = 8;
    float alpha = 1.0f;
    static Random random = new Random();

    public InnerFallingParticle(int color, float cx, float cy, Rect bound) {
        super(color, cx, cy);
        mBound = bound;
        ox = cx;
        oy = cy;
    }

    @Override
    protected void draw(Canvas canvas, Paint mPaint) {
        mPaint.setColor(color);
        mPaint.setAlpha((int) (Color.alpha(color) * alpha));
        canvas.drawCircle(cx, cy, radius, mPaint);
    }

    @Override
    protected void caculate(float factor) {
        // 落雨形的下降
        if (factor <= 0.5) {
            if (oy < mBound.exactCenterY()) {
                // Each step is nextInt(height / 2) times factor: with a 200 px bound and factor
                // 0.6 it is at most 99 * 0.6 = 59.4 px. A bound under 2 px tall or wide makes
                // nextInt throw.
                cy += random.nextInt(mBound.height() / 2) * factor;
                if (ox > mBound.exactCenterX()) {
                    cx -= random.nextInt(mBound.width() / 2) * factor * random.nextFloat();
                } else {
                    cx += random.nextInt(mBound.width() / 2) * factor * random.nextFloat();
                }
            }
        } else {
            cy += random.nextInt(mBound.height() / 2) * factor;

            if (ox > mBound.exactCenterX()) {
                cx -= random.nextInt(mBound.width() / 2) * factor * random.nextFloat();
            } else {
                cx += random.nextInt(mBound.width() / 2) * factor * random.nextFloat();
            }
        }

        // nextInt(2) is 0 or 1, so radius shrinks by either nothing or factor on each call.
        radius -= random.nextInt(2) * factor;
        // Scaling 1 - factor by a value from 1 to 2 keeps alpha at 1 early on; at factor 0.75 and
        // nextFloat 0.5 it is 0.25 * 1.5 = 0.375, which draw turns into about 95 of 255 for an
        // opaque color.
        alpha = Math.min(1f, (1f - factor) * (random.nextFloat() + 1));
    }
}
