/*
 * Splits the target bounds into square cells of PART_WH pixels and creates one BooleanParticle per
 * cell, coloured from one sampled bitmap pixel, returned as particles[row][column].
 */
package com.solrino.core.widget.viewexplosion.factory;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.solrino.core.widget.viewexplosion.particle.BooleanParticle;
import com.solrino.core.widget.viewexplosion.particle.Particle;

public class BooleanFactory extends ParticleFactory {

    public static final int PART_WH = 8;

    @Override
    public Particle[][] generateParticles(Bitmap bitmap, Rect rect) {
        Particle[][] particles;
        int w = rect.width();
        int h = rect.height();
        // Remainders are dropped: a 100x50 rect gives 12 columns and 6 rows; a side under 8 pixels
        // gives 0, and the division below then throws ArithmeticException.
        int horCount = w / PART_WH;
        int verCount = h / PART_WH;

        int part_bitmap_w = bitmap.getWidth() / horCount;
        int part_bitmap_h = bitmap.getHeight() / verCount;
        particles = new Particle[verCount][horCount];
        for (int i = 0; i < verCount; i++) {
            for (int j = 0; j < horCount; j++) {
                int color = bitmap.getPixel(j * part_bitmap_w, i * part_bitmap_h);
                float x = rect.left + j * PART_WH;
                float y = rect.top + i * PART_WH;
                particles[i][j] = new BooleanParticle(color, x, y, rect);
            }
        }

        return particles;
    }
}
