/*
 * Base for explosion particles: it holds the circle center and color that subclasses change.
 * advance runs one frame by calling caculate with the progress factor before draw, so the state
 * painted is always the state just computed.
 */
package com.solrino.core.widget.viewexplosion.particle;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 粒子
 */
public abstract class Particle {
    // 圆心坐标
    float cx, cy;
    // 颜色
    int color;

    public Particle(int color, float downX, float downY) {
        this.color = color;
        cx = downX;
        cy = downY;
    }

    /**
     * 粒子运动前进的位移量
     *
     * @param factor
     */
    protected abstract void caculate(float factor);

    /**
     * 绘制
     *
     * @param canvas
     * @param mPaint
     */
    protected abstract void draw(Canvas canvas, Paint mPaint);


    /**
     * 粒子动一下
     */
    public void advance(Canvas canvas, Paint mPaint, float factor) {
        caculate(factor);
        draw(canvas, mPaint);
    }

}
