/*
 * Binds a BaseFragment's RecyclerView and header view from its root view. No clicks are bound, so
 * unbind() only clears the two fields.
 */
package com.solrino.cpass.module.firstpage.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * Binds the list fragment's recycler and header view.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  public BaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // headerView is taken as a plain View with no type check, so any widget may carry the
    // headerview id.
    target.headerView = finder.findRequiredView(source, R.id.headerview, "field 'headerView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.headerView = null;

    this.target = null;
  }
}
