/*
 * Breaks the target bounds into square cells of PART_WH pixels and returns a
 * particles[row][column] grid holding one VerticalAscentParticle per cell, coloured from the
 * bitmap.
 */
package com.solrino.core.widget.viewexplosion.factory;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.solrino.core.widget.viewexplosion.particle.Particle;
import com.solrino.core.widget.viewexplosion.particle.VerticalAscentParticle;

/**
 * 竖直上升
 */
public class VerticalAscentFactory extends ParticleFactory {

    public static final int PART_WH = 8;

    @Override
    public Particle[][] generateParticles(Bitmap bitmap, Rect rect) {
        Particle[][] particles;
        int w = rect.width();
        int h = rect.height();
        int horCount = w / PART_WH;
        int verCount = h / PART_WH;

        // The bitmap is scaled to the grid: a 160x80 bitmap over a 10x5 grid steps 16 pixels per
        // cell in each direction.
        int part_bitmap_w = bitmap.getWidth() / horCount;
        int part_bitmap_h = bitmap.getHeight() / verCount;
        particles = new Particle[verCount][horCount];
        for (int i = 0; i < verCount; i++) {
            for (int j = 0; j < horCount; j++) {
                int color = bitmap.getPixel(j * part_bitmap_w, i * part_bitmap_h);
                // Positions come from the rect, so a rect with left 40 puts column 3 at x = 64.
                float x = rect.left + j * PART_WH;
                float y = rect.top + i * PART_WH;
                particles[i][j] = new VerticalAscentParticle(color, x, y, rect);
            }
        }

        return particles;
    }
}
