/*
 * Re-checks the floating button's visibility through the linked ExtendedAppBarLayout whenever a
 * finger lifts, before normal CoordinatorLayout dispatch. setInAppBar must be called before the
 * first ACTION_UP, since the field is used without a null check.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ExtendedCoodinatorLayout extends CoordinatorLayout {
    ExtendedAppBarLayout mExtendedAppBarLayout;
    public ExtendedCoodinatorLayout(Context context) {
        super(context);
    }
    public ExtendedCoodinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ExtendedCoodinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Runs on every ACTION_UP reaching this layout, before any child sees it and whether
            // or not a child consumes it.
            mExtendedAppBarLayout.setExpandOrClosed();
        }
        return super.dispatchTouchEvent(ev);
    }
    public void setInAppBar(ExtendedAppBarLayout appBarLayout){
        mExtendedAppBarLayout=appBarLayout;
    }
}
