/*
 * Both public entry points work out the radius the caller leaves out and then call reveal. reveal
 * paints the view with the colour resource, animates the clip circle, then sets the final
 * visibility and calls back. Callers pass a centre inside the view and must wait until the view
 * has been laid out.
 */
package com.solrino.cpass.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Circular reveal of a view (API 21): it grows from a small circle of startRadius around (cx, cy)
 * until it covers the view, or shrinks back to it.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class GuiUtils {

    public interface OnRevealAnimationListener {
        void onRevealHide();

        void onRevealShow();
    }

    public static void animateRevealShow(final Context context, final View view, int cx, int cy, int startRadius,
                                         @ColorRes final int color, final OnRevealAnimationListener listener) {
        // The view's diagonal is the largest radius needed from any centre inside it: a 300 x 400
        // view gives hypot = 500. Before layout, width and height are 0, so the circle would never
        // grow.
        reveal(context, view, cx, cy, startRadius, (float) Math.hypot(view.getWidth(), view.getHeight()), color,
                View.VISIBLE, listener);
    }

    public static void animateRevealHide(final Context context, final View view, int cx, int cy, int finalRadius,
                                         @ColorRes final int color, final OnRevealAnimationListener listener) {
        // Shrinks from the full diagonal down to finalRadius; the view turns INVISIBLE only after
        // the animation ends.
        reveal(context, view, cx, cy, (float) Math.hypot(view.getWidth(), view.getHeight()), finalRadius, color,
                View.INVISIBLE, listener);
    }

    /** Runs the reveal from one radius to the other; at its end the view gets the visibility and the listener hears. */
    private static void reveal(final Context context, final View view, int cx, int cy, float from, float to,
                               @ColorRes final int color, final int visibility, final OnRevealAnimationListener listener) {
        Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, from, to);
        // 300 ms, easing in and out.
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The colour is applied as the animation starts, so the circle shows it from the
                // first frame.
                view.setBackgroundColor(ContextCompat.getColor(context, color));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // listener is called at every end and must not be null; the callback follows the
                // visibility, so a show always ends in onRevealShow.
                view.setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    listener.onRevealShow();
                } else {
                    listener.onRevealHide();
                }
            }
        });
        anim.start();
    }
}
