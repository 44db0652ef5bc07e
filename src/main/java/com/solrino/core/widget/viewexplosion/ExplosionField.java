/*
 * Turns a view into an animated cloud of particles drawn on a full-window overlay. explode
 * snapshots the view into a bitmap and has the ParticleFactory cut it into a particle grid in this
 * view's coordinates. It then runs a ValueAnimator, and each frame's onDraw hands the animator's
 * current fraction to every particle. Several explosions can run at once, and mExplosions is the
 * state shared by explode, the animator callbacks and onDraw.
 */
package com.solrino.core.widget.viewexplosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.core.widget.viewexplosion.factory.ParticleFactory;
import com.solrino.core.widget.viewexplosion.particle.Particle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Transparent layer over the activity's window that breaks a view into particles. The view is
 * hidden while its particles fly and shown again before animEnd is called.
 */
public class ExplosionField extends View {
    private static final long DURATION = 1024;
    private final ParticleFactory mParticleFactory;
    /**
     * Keeps insertion order, so later explosions draw over earlier ones; an entry lives from
     * explode until its animator ends.
     */
    private final Map<ValueAnimator, Particle[][]> mExplosions = new LinkedHashMap<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AnimatorStatusInterface mListener;

    public ExplosionField(Context context, ParticleFactory particleFactory) {
        super(context);
        mParticleFactory = particleFactory;
    }

    /**
     * Sets the listener that the next explode() reports to.
     */
    public void addAnimatorListener(AnimatorStatusInterface listener) {
        mListener = listener;
    }

    public void explode(final View view) {
        // The first call attaches this view over the decor view, so getContext() must be an
        // Activity; later calls reuse the attached overlay.
        if (getParent() == null) {
            ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int[] viewLoc = new int[2];
        int[] fieldLoc = new int[2];
        view.getLocationInWindow(viewLoc);
        getLocationInWindow(fieldLoc);
        // Subtracting the two window positions gives the target's bounds in this overlay's
        // coordinates: a view at (100, 300) with the overlay at (0, 75) gives left 100 and top
        // 225.
        int left = viewLoc[0] - fieldLoc[0];
        int top = viewLoc[1] - fieldLoc[1];
        Rect rect = new Rect(left, top, left + view.getWidth(), top + view.getHeight());
        // The view needs a non-zero width and height here, because createBitmap rejects a zero
        // size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Particle[][] particles = mParticleFactory.generateParticles(bitmap, rect);
        // The bitmap is recycled as soon as the particles exist, so a factory must read what it
        // needs inside generateParticles and keep no reference to it.
        bitmap.recycle();

        // Captured now, so a listener set later affects only later explosions, not this one.
        final AnimatorStatusInterface listener = mListener;
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setAlpha(0f);
                if (listener != null) {
                    listener.animStart(view, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the entry before invalidating lets the next frame clear the particles,
                // and the view becomes visible again before animEnd runs.
                mExplosions.remove(animator);
                invalidate();
                view.setAlpha(1f);
                if (listener != null) {
                    listener.animEnd(view, animation);
                }
            }
        });
        mExplosions.put(animator, particles);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Map.Entry<ValueAnimator, Particle[][]> explosion : mExplosions.entrySet()) {
            // The fraction runs from 0 to 1 over DURATION milliseconds. Every particle shares
            // mPaint, and each subclass sets colour and alpha before drawing.
            float factor = (Float) explosion.getKey().getAnimatedValue();
            for (Particle[] row : explosion.getValue()) {
                for (Particle particle : row) {
                    particle.advance(canvas, mPaint, factor);
                }
            }
        }
    }
}
