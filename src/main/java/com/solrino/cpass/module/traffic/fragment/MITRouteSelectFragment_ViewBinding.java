/*
 * Finds the list, refresh icon and progress bar of MITRouteSelectFragment's layout by id and
 * stores them in its fields, sending taps on the refresh icon to refreshClick. unbind clears those
 * fields, detaches the listener and clears target, so a second call throws IllegalStateException.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MITRouteSelectFragment_ViewBinding<T extends MITRouteSelectFragment> implements Unbinder {
  protected T target;

  /**
   * Held only to detach the refresh listener in unbind.
   */
  private View refreshView;

  public MITRouteSelectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.routeLView = finder.findRequiredViewAsType(source, R.id.lv_routes, "field 'routeLView'", ListView.class);
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'refreshIView' and method 'refreshClick'");
    target.refreshIView = finder.castView(view, R.id.iv_refresh, "field 'refreshIView'", ImageView.class);
    refreshView = view;
    // The debouncing listener passes the tapped view on, and refreshClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick(p0);
      }
    });
    target.loadingPBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingPBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.routeLView = null;
    target.refreshIView = null;
    target.loadingPBar = null;

    refreshView.setOnClickListener(null);
    refreshView = null;

    this.target = null;
  }
}
