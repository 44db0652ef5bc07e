package com.solrino.core.widget.viewexplosion.factory;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.solrino.core.widget.viewexplosion.particle.Particle;

/**
 * 抽象的粒子工厂基类，用于自定义粒子效果
 */
public abstract class ParticleFactory {
    /**
     * 生成particle[行][列]的二维数组
     * @param bitmap switchBitmap
     * @param rect  switchBitmap's bounds(view.getLeft,view.getTop...)
     * @return  Particles[][]
     */
    public abstract Particle[][] generateParticles(Bitmap bitmap, Rect rect);
}
