/*
 * Binds FirstPageFragment's view fields to views found by id in source, and wires ll_left and
 * fl_right clicks to the fragment's onClick. unbind undoes all of it. Every lookup is required, so
 * the source hierarchy must hold each listed id. unbind works once: target is cleared at its end,
 * so a second call throws IllegalStateException.
 */
package com.solrino.cpass.module.firstpage.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solrino.cpass.R;
import com.solrino.cpass.widget.FirstPageLinearLayout;

public class FirstPageFragment_ViewBinding<T extends FirstPageFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is what the check at the top of unbind relies on.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been nulled; the
   * same holds for flRightView.
   */
  private View llLeftView;

  private View flRightView;

  public FirstPageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType also casts to the class given. The string names the field in the
    // error raised when the view is missing or of another type.
    target.advCBnr = finder.findRequiredViewAsType(source, R.id.cb_index_adv, "field 'advCBnr'", ConvenientBanner.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.advBottomView = finder.findRequiredView(source, R.id.rl_adv_bottom, "field 'advBottomView'");
    target.advTitleView = finder.findRequiredViewAsType(source, R.id.tv_adv_title, "field 'advTitleView'", TextView.class);
    target.defaultAdvIView = finder.findRequiredViewAsType(source, R.id.iv_index_default, "field 'defaultAdvIView'", ImageView.class);
    target.mTvRegion = finder.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    target.mTvDegree = finder.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    // Reused for each view that gets both a field and a click listener.
    View view;
    // ll_left and fl_right both call onClick, so that method must tell them apart by the view it
    // receives.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onClick'");
    // castView checks the found view is a LinearLayout before it is stored in the field.
    target.mLlLeft = finder.castView(view, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    llLeftView = view;
    // Debounced, so a burst of rapid clicks reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRedPoint = finder.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", TextView.class);
    target.mIvMail = finder.findRequiredViewAsType(source, R.id.iv_mail, "field 'mIvMail'", ImageView.class);
    // Same pattern as ll_left: one lookup serves both the FrameLayout field and the debounced
    // click listener.
    view = finder.findRequiredView(source, R.id.fl_right, "field 'mFlRight' and method 'onClick'");
    target.mFlRight = finder.castView(view, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
    flRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_toolbar_leftiv, "field 'ivLeft'", ImageView.class);
    target.mLlRoll = finder.findRequiredViewAsType(source, R.id.ll_roll, "field 'mLlRoll'", RelativeLayout.class);
    target.mLlCircle = finder.findRequiredViewAsType(source, R.id.ll_circle, "field 'mLlCircle'", FirstPageLinearLayout.class);
    target.mCoordinator = finder.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
    target.mFloatingActionButton = finder.findRequiredViewAsType(source, R.id.fl_button, "field 'mFloatingActionButton'", FloatingActionButton.class);
    target.weatherProgerss = finder.findRequiredViewAsType(source, R.id.progressBar2, "field 'weatherProgerss'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local variable and checks it before any field is cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the fragment holds no views after unbind.
    target.advCBnr = null;
    target.mAppBarLayout = null;
    target.advBottomView = null;
    target.advTitleView = null;
    target.defaultAdvIView = null;
    target.mTvRegion = null;
    target.mTvDegree = null;
    target.mLlLeft = null;
    target.mTvTitle = null;
    target.mRedPoint = null;
    target.mIvMail = null;
    target.mFlRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.ivLeft = null;
    target.mLlRoll = null;
    target.mLlCircle = null;
    target.mCoordinator = null;
    target.mFloatingActionButton = null;
    target.weatherProgerss = null;

    // Removes the listeners through the saved views, because the target's fields are already null
    // at this point.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    flRightView.setOnClickListener(null);
    flRightView = null;

    // Marks the bindings as cleared for the check at the top of unbind.
    this.target = null;
  }
}
