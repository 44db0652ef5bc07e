/*
 * Cuts the target bounds into 8-pixel square cells and builds one FlyawayParticle per cell, taking
 * its colour from the bitmap, as a particles[row][column] grid.
 */
package com.solrino.core.widget.viewexplosion.factory;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.solrino.core.widget.viewexplosion.particle.FlyawayParticle;
import com.solrino.core.widget.viewexplosion.particle.Particle;

/**
 * 粒子飞散
 */
public class FlyawayFactory extends ParticleFactory {

    public static final int PART_WH = 8;

    @Override
    public Particle[][] generateParticles(Bitmap bitmap, Rect rect) {
        Particle[][] particles;
        int w = rect.width();
        int h = rect.height();
        int horCount = w / PART_WH;
        int verCount = h / PART_WH;

        // Sampling step per cell: a 200x100 bitmap over 12 columns and 6 rows steps 16 pixels, so
        // the cell in row 1, column 2 reads pixel (32,16).
        int part_bitmap_w = bitmap.getWidth() / horCount;
        int part_bitmap_h = bitmap.getHeight() / verCount;
        particles = new Particle[verCount][horCount];
        for (int i = 0; i < verCount; i++) {
            for (int j = 0; j < horCount; j++) {
                int color = bitmap.getPixel(j * part_bitmap_w, i * part_bitmap_h);
                // Particles start PART_WH apart from the rect's top-left corner, regardless of the
                // bitmap's size.
                float x = rect.left + j * PART_WH;
                float y = rect.top + i * PART_WH;
                particles[i][j] = new FlyawayParticle(color, x, y, rect);
            }
        }

        return particles;
    }
}
