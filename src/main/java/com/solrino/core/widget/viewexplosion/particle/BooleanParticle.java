/*
 * Moves a particle in a straight line away from the centre of the exploded area while it shrinks
 * to half size and fades.
 */
package com.solrino.core.widget.viewexplosion.particle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

/**
 * Bursts outward from the view's centre, each particle at its own speed, fading out.
 */
public class BooleanParticle extends Particle {
    float ox, oy;
    float dx, dy;
    float radius = 4;
    float alpha = 1.0f;
    static Random random = new Random();

    public BooleanParticle(int color, float cx, float cy, Rect bound) {
        super(color, cx, cy);
        ox = cx;
        oy = cy;
        // Away from the centre, one to three times the particle's distance from it.
        float speed = 1 + 2 * random.nextFloat();
        dx = (cx - bound.exactCenterX()) * speed;
        dy = (cy - bound.exactCenterY()) * speed;
    }

    @Override
    protected void draw(Canvas canvas, Paint mPaint) {
        mPaint.setColor(color);
        // Multiplies the colour's own alpha by the fade, so an already translucent pixel stays
        // proportionally fainter.
        mPaint.setAlpha((int) (Color.alpha(color) * alpha));
        canvas.drawCircle(cx, cy, radius, mPaint);
    }

    @Override
    protected void caculate(float factor) {
        // A particle 10 px right of centre with speed 2 gets dx 20 and ends 30 px right of centre;
        // one at the exact centre never moves.
        cx = ox + dx * factor;
        cy = oy + dy * factor;
        radius = 4 * (1f - factor / 2);
        alpha = 1f - factor;
    }
}
