/*
 * Shows or hides a floating action button based on where a NestedScrollView sits relative to this
 * app bar. set must supply all four views first. setExpandOrClosed, called by
 * ExtendedCoodinatorLayout on ACTION_UP, must run after layout so the heights are real.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedAppBarLayout extends AppBarLayout {
    float belowY = 0;
    TabLayout mTabLayout;
    Toolbar mToolbar;
    float topY = 0;
    float distance = 0;
    NestedScrollView mScroll;
    FloatingActionButton mFloatingActionButton;
    public ExtendedAppBarLayout(Context context) {
        super(context);
    }
    public ExtendedAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void set(TabLayout tabLayout,Toolbar toolbar,NestedScrollView scrollView, FloatingActionButton floatingActionButton) {
        mTabLayout = tabLayout;
        mToolbar = toolbar;
        mScroll = scrollView;
        mFloatingActionButton = floatingActionButton;
    }
    public void setExpandOrClosed() {
        topY=mToolbar.getHeight()+mTabLayout.getHeight();
        belowY=this.getHeight();
        distance = belowY - topY;
        float tabY=mScroll.getY();
        // The button is hidden when the scroll view's top lies within half the collapsible range
        // of the bar's bottom. Example: a 150px toolbar and 150px tabs give topY 300, and a 900px
        // bar gives distance 600. A scroll view at y 800 gives 100 < 300, so GONE; at y 400 it
        // gives 500, so VISIBLE.
        if((belowY-tabY)<(distance/2)){
            //收起
            mFloatingActionButton.setVisibility(View.GONE);
        }else{
            //展开
            mFloatingActionButton.setVisibility(View.VISIBLE);
        }
    }
}
