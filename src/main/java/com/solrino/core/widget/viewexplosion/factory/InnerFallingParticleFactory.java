/*
 * Divides the target bounds into PART_WH-pixel cells and fills a particles[row][column] grid with
 * one InnerFallingParticle per cell, each coloured by a bitmap sample.
 */
package com.solrino.core.widget.viewexplosion.factory;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.solrino.core.widget.viewexplosion.particle.InnerFallingParticle;
import com.solrino.core.widget.viewexplosion.particle.Particle;

public class InnerFallingParticleFactory extends ParticleFactory {

    public static final int PART_WH = 8;

    @Override
    public Particle[][] generateParticles(Bitmap bitmap, Rect rect) {
        Particle[][] particles;
        int w = rect.width();
        int h = rect.height();
        // Integer division drops partial cells; a rect narrower or shorter than 8 pixels yields a
        // 0 count and the next division throws ArithmeticException.
        int horCount = w / PART_WH;
        int verCount = h / PART_WH;

        int part_bitmap_w = bitmap.getWidth() / horCount;
        int part_bitmap_h = bitmap.getHeight() / verCount;
        particles = new Particle[verCount][horCount];
        for (int i = 0; i < verCount; i++) {
            for (int j = 0; j < horCount; j++) {
                // Each cell takes the colour at the top-left of its share of the bitmap, not an
                // average over the share.
                int color = bitmap.getPixel(j * part_bitmap_w, i * part_bitmap_h);
                float x = rect.left + j * PART_WH;
                float y = rect.top + i * PART_WH;
                particles[i][j] = new InnerFallingParticle(color, x, y, rect);
            }
        }

        return particles;
    }
}
