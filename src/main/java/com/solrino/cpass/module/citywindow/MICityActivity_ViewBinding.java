/*
 * Looks up the activity's title, tab and pager views by id and stores them on its fields. unbind
 * clears those fields again.
 */
package com.solrino.cpass.module.citywindow;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MICityActivity_ViewBinding<T extends MICityActivity> implements Unbinder {
  protected T target;

  public MICityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required: binding fails if the layout has no view with this id of this type.
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.tabLay = finder.findRequiredViewAsType(source, R.id.tl_city_tab, "field 'tabLay'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_city_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.tabLay = null;
    target.viewPager = null;

    this.target = null;
  }
}
