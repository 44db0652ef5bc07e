/*
 * Callback pair that reports, with the animated view, when its Animator starts and when it ends.
 */
package com.solrino.core.widget.viewexplosion;

import android.animation.Animator;
import android.view.View;

/**
 * 动画状态监听接口
 */
public interface AnimatorStatusInterface {
    public void animStart(View view, Animator animation);

    public void animEnd(View view, Animator animation);
}
