/*
 * Butter Knife binding: the constructor looks up each required view in source and stores it in the
 * target's fields, and unbind clears them again. The two clickable views are also kept here, only
 * so that unbind can remove their listeners.
 */
package com.solrino.cpass.module.urban.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * Binds the reports hub: tabs, pager, notice icon and red point; rl_notify and iv_add go to onClick(View).
 */
public class MIIntelligentUrbanActivity_ViewBinding<T extends MIIntelligentUrbanActivity> implements Unbinder {
  protected T target;

  private View ivAddView;

  private View rlNotifyView;

  public MIIntelligentUrbanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.notifyIView = finder.findRequiredViewAsType(source, R.id.iv_msg, "field 'notifyIView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_add, "field 'addView' and method 'onClick'");
    target.addView = view;
    ivAddView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redPointIView = finder.findRequiredViewAsType(source, R.id.iv_redpoint, "field 'redPointIView'", ImageView.class);
    // rl_notify has no field on the activity; its view only forwards clicks.
    view = finder.findRequiredView(source, R.id.rl_notify, "method 'onClick'");
    rlNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.notifyIView = null;
    target.addView = null;
    target.redPointIView = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    rlNotifyView.setOnClickListener(null);
    rlNotifyView = null;

    this.target = null;
  }
}
