/*
 * Finds the title, back arrow, refresh layout and list in source and writes them into the
 * activity's fields; unbind() nulls those fields and the arrow's listener and may run only once.
 */
package com.solrino.cpass.module.personal.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * Binds the app list; the back arrow calls onClick().
 */
public class AppShareActivity_ViewBinding<T extends AppShareActivity> implements Unbinder {
  protected T target;

  private View ivToolbarLeftivView;

  public AppShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The quoted description names the field and method in the error findRequiredView raises when
    // the id is missing.
    view = finder.findRequiredView(source, R.id.iv_toolbar_leftiv, "field 'mIvToolbarLeftiv' and method 'onClick'");
    target.mIvToolbarLeftiv = finder.castView(view, R.id.iv_toolbar_leftiv, "field 'mIvToolbarLeftiv'", ImageView.class);
    // Held only so unbind can detach the listener.
    ivToolbarLeftivView = view;
    // The debouncing listener ignores taps that land before the re-enable it posts after a click
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listLView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listLView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvToolbarLeftiv = null;
    target.refreshLayout = null;
    target.listLView = null;

    ivToolbarLeftivView.setOnClickListener(null);
    ivToolbarLeftivView = null;

    this.target = null;
  }
}
