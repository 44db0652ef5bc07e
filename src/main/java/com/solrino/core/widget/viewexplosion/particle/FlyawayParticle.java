/*
 * Sends a particle right at a steady rate and upward with quadratic easing, fading it out at a
 * constant size.
 */
package com.solrino.core.widget.viewexplosion.particle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

/**
 * 粒子飞散: blown off towards the upper right, fading out.
 */
public class FlyawayParticle extends Particle {
    float ox, oy;
    float dx, dy;
    float radius = 4;
    float alpha = 1.0f;
    static Random random = new Random();

    public FlyawayParticle(int color, float cx, float cy, Rect bound) {
        super(color, cx, cy);
        ox = cx;
        oy = cy;
        // Up to one and a half view widths right and two view heights up.
        dx = bound.width() * (0.5f + random.nextFloat());
        // This is negative because canvas y grows downward. dx is always positive, so every
        // particle drifts right.
        dy = -bound.height() * (0.5f + 1.5f * random.nextFloat());
    }

    @Override
    protected void draw(Canvas canvas, Paint mPaint) {
        mPaint.setColor(color);
        mPaint.setAlpha((int) (Color.alpha(color) * alpha));
        canvas.drawCircle(cx, cy, radius, mPaint);
    }

    @Override
    protected void caculate(float factor) {
        cx = ox + dx * factor;
        // With dy -60, the particle is 15 px up at factor 0.5 and 60 px up at 1, so the lift
        // starts slowly and speeds up.
        cy = oy + dy * factor * factor;
        alpha = 1f - factor;
    }
}
