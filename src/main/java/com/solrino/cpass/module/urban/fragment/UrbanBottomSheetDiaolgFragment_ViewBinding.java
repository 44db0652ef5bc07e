/*
 * Finds the list, retry text and progress bar in the inflated view and assigns them to the
 * fragment's fields. It also routes clicks on the retry text to onRefreshClick. unbind clears
 * those fields and the click listener, and it works only once.
 */
package com.solrino.cpass.module.urban.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class UrbanBottomSheetDiaolgFragment_ViewBinding<T extends UrbanBottomSheetDiaolgFragment> implements Unbinder {
  protected T target;

  private View tvRefreshView;

  public UrbanBottomSheetDiaolgFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.listLView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listLView'", ListView.class);
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'refreshTView' and method 'onRefreshClick'");
    target.refreshTView = finder.castView(view, R.id.tv_refresh, "field 'refreshTView'", TextView.class);
    // A reference to the retry view is kept here so that unbind can remove its click listener
    // after the fragment's own field has been cleared.
    tvRefreshView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not start
    // two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick(p0);
      }
    });
    target.loadingPBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingPBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listLView = null;
    target.refreshTView = null;
    target.loadingPBar = null;

    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;

    this.target = null;
  }
}
