/*
 * Assigns MIConvenienceActivity's ViewPager and TabLayout from the viewpager and tabs ids. No
 * clicks are bound, so unbind() only nulls the two fields.
 */
package com.solrino.cpass.module.convenience;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * Binds the work-guide pager and its tabs.
 */
public class MIConvenienceActivity_ViewBinding<T extends MIConvenienceActivity> implements Unbinder {
  protected T target;

  public MIConvenienceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view has the wrong type, so this must run
    // after the layout is set.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;

    this.target = null;
  }
}
