/*
 * Drops a particle from its cell with a random sideways drift and a downward distance that grows
 * with the square of the fraction, while it fades out.
 */
package com.solrino.core.widget.viewexplosion.particle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

/**
 * Falls under gravity with a little sideways drift, fading out.
 */
public class FallingParticle extends Particle {
    float ox, oy;
    float dx, dy;
    float radius = 4;
    float alpha = 1.0f;
    static Random random = new Random();

    public FallingParticle(int color, float cx, float cy, Rect bound) {
        super(color, cx, cy);
        ox = cx;
        oy = cy;
        // Sideways drift up to half the view width, fall of one to three view heights.
        dx = (random.nextFloat() - 0.5f) * bound.width();
        dy = bound.height() * (1 + 2 * random.nextFloat());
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
        // Squaring makes the fall accelerate: with dy 80 the particle is 20 px down at factor 0.5
        // and 80 px at 1, while cx moves linearly.
        cy = oy + dy * factor * factor;
        alpha = 1f - factor;
    }
}
