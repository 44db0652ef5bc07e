/*
 * Looks up five required views in source by id and stores them in MITSearchActivity's fields,
 * casting each one to its field's type. No listeners are attached, so unbind only nulls those
 * fields and then target. Calling unbind a second time throws IllegalStateException, because
 * target is already null by then.
 */
package com.solrino.cpass.module.traffic.activity;

import android.support.v7.widget.SearchView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MITSearchActivity_ViewBinding<T extends MITSearchActivity> implements Unbinder {
  protected T target;

  public MITSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rootLLay = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'rootLLay'", LinearLayout.class);
    target.searchView = finder.findRequiredViewAsType(source, R.id.sv_search, "field 'searchView'", SearchView.class);
    target.historyLView = finder.findRequiredViewAsType(source, R.id.lv_history, "field 'historyLView'", ListView.class);
    target.resultLView = finder.findRequiredViewAsType(source, R.id.lv_result, "field 'resultLView'", ListView.class);
    target.placeholderFLay = finder.findRequiredViewAsType(source, R.id.fl_placeholder, "field 'placeholderFLay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLLay = null;
    target.searchView = null;
    target.historyLView = null;
    target.resultLView = null;
    target.placeholderFLay = null;

    this.target = null;
  }
}
