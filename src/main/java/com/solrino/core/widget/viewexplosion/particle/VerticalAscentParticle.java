/*
 * Lifts a particle straight up by a random distance at a constant speed, keeping its x and size
 * while it fades out.
 */
package com.solrino.core.widget.viewexplosion.particle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

/**
 * 竖直上升: rises straight up at its own speed, fading out.
 */
public class VerticalAscentParticle extends Particle {
    float oy;
    float dy;
    float radius = 4;
    float alpha = 1.0f;
    static Random random = new Random();

    public VerticalAscentParticle(int color, float cx, float cy, Rect bound) {
        super(color, cx, cy);
        oy = cy;
        // Rises one to three view heights.
        dy = -bound.height() * (1 + 2 * random.nextFloat());
    }

    @Override
    protected void draw(Canvas canvas, Paint mPaint) {
        mPaint.setColor(color);
        mPaint.setAlpha((int) (Color.alpha(color) * alpha));
        canvas.drawCircle(cx, cy, radius, mPaint);
    }

    @Override
    protected void caculate(float factor) {
        // Linear in factor: with dy -80, the particle is 40 px up at half time. cx is never
        // changed.
        cy = oy + dy * factor;
        alpha = 1f - factor;
    }
}
