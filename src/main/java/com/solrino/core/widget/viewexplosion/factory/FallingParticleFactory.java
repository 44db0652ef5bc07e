/*
 * Cuts the exploded area into a grid of PART_WH-pixel cells and makes one FallingParticle per
 * cell, coloured by one sampled pixel of the snapshot.
 */
package com.solrino.core.widget.viewexplosion.factory;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.solrino.core.widget.viewexplosion.particle.FallingParticle;
import com.solrino.core.widget.viewexplosion.particle.Particle;

/**
 * 粒子下落: same 8x8 grid as the other factories, producing FallingParticle instances.
 */
public class FallingParticleFactory extends ParticleFactory {

    public static final int PART_WH = 8;

    @Override
    public Particle[][] generateParticles(Bitmap bitmap, Rect rect) {
        Particle[][] particles;
        int w = rect.width();
        int h = rect.height();
        // Partial cells at the right and bottom edges are dropped. An area under PART_WH pixels in
        // either direction gives a count of zero, and the divisions below then throw
        // ArithmeticException.
        int horCount = w / PART_WH;
        int verCount = h / PART_WH;

        // With a 100-pixel-wide bitmap matching rect, horCount is 12 and the step is 100 / 12 = 8,
        // so cell j samples pixel x = 8j.
        int part_bitmap_w = bitmap.getWidth() / horCount;
        int part_bitmap_h = bitmap.getHeight() / verCount;
        particles = new Particle[verCount][horCount];
        for (int i = 0; i < verCount; i++) {
            for (int j = 0; j < horCount; j++) {
                int color = bitmap.getPixel(j * part_bitmap_w, i * part_bitmap_h);
                float x = rect.left + j * PART_WH;
                float y = rect.top + i * PART_WH;
                particles[i][j] = new FallingParticle(color, x, y, rect);
            }
        }

        return particles;
    }
}
