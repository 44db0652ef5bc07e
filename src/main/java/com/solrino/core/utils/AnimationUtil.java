/*
 * Factories for view animations: a sideways shake, a spin about the view's centre, and repeated
 * hops. Each returns an unstarted Animation for the caller to apply.
 */
package com.solrino.core.utils;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /** Sideways shake of counts cycles within duration ms (rejected input). */
    public static Animation shakeAnimation(int counts, int duration) {
        // Moves up to 10 px right. CycleInterpolator swings its output through a sine, so the view
        // goes 10 px to either side, counts times.
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(counts));
        shake.setDuration(duration);
        return shake;
    }

    /** A full turn about the centre, repeated repeatCount more times, after startOffset ms. */
    public static Animation rorateAnimation(int repeatCount, int duration, boolean clockwise, long startOffset) {
        Animation rotate = new RotateAnimation(0, clockwise ? 360 : -360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        // repeatCount counts extra turns: 0 gives one turn, 2 gives three.
        rotate.setRepeatCount(repeatCount);
        rotate.setDuration(duration);
        rotate.setStartOffset(startOffset);
        return rotate;
    }

    /** counts hops up by a third of the view's height and back, each taking duration ms. */
    public static Animation jumpAnimation(int counts, int duration) {
        Animation jump = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.33f);
        jump.setRepeatMode(Animation.REVERSE);
        // With REVERSE, each hop is an up run and a down run. So counts=3 needs 6 runs, that is 5
        // repeats; duration=600 gives 300 ms runs and 1800 ms in all.
        jump.setRepeatCount(counts * 2 - 1);
        jump.setDuration(duration / 2);
        return jump;
    }
}
