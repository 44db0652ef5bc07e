/*
 * Looks up the fragment's refresh layout and list view by id in the inflated view and stores them
 * on its fields. unbind clears both fields again.
 */
package com.solrino.cpass.module.citywindow.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solrino.core.widget.RefreshLayout;
import com.solrino.cpass.R;

public class MICMsgFragment_ViewBinding<T extends MICMsgFragment> implements Unbinder {
  protected T target;

  public MICMsgFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Binding fails if the layout lacks a view with this id of this type.
    target.refreshSRL = finder.findRequiredViewAsType(source, R.id.rl_refresh, "field 'refreshSRL'", RefreshLayout.class);
    target.listLView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listLView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshSRL = null;
    target.listLView = null;

    this.target = null;
  }
}
