/*
 * Fills the activity's title and list fields from the layout, and unbind nulls them.
 * findRequiredViewAsType throws if a view id is missing or has the wrong type. A second unbind
 * throws because target is cleared after the first.
 */
package com.solrino.cpass.module.convenience;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MICWorkGuideListActivity_ViewBinding<T extends MICWorkGuideListActivity> implements Unbinder {
  protected T target;

  public MICWorkGuideListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.listLView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listLView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.listLView = null;

    this.target = null;
  }
}
