/*
 * Binds CommonWebActivity's title, progress bar and web view, and sends clicks from the refresh,
 * back and forward buttons to onClick(View). Only the refresh button is also stored in a target
 * field. Back and forward are bound for clicks alone, so their views are held only in this class.
 * Each required lookup throws if the layout lacks the id.
 */
package com.solrino.cpass.module.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * Binds the common web screen; the three web buttons go to onClick(View).
 */
public class CommonWebActivity_ViewBinding<T extends CommonWebActivity> implements Unbinder {
  protected T target;

  private View ivWebRefreshView;

  private View ivWebBackView;

  private View ivWebForwardView;

  public CommonWebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    // The progress bar and web view come from the geographic ids, not the common ids that the
    // advert screen's binding uses.
    target.progressBar = finder.findRequiredViewAsType(source, R.id.inc_geographic_loading, "field 'progressBar'", ProgressBar.class);
    target.geoWView = finder.findRequiredViewAsType(source, R.id.wv_geographic_web, "field 'geoWView'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_web_refresh, "field 'refreshIView' and method 'onClick'");
    target.refreshIView = finder.castView(view, R.id.iv_web_refresh, "field 'refreshIView'", ImageView.class);
    ivWebRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // There is no castView here: the view is never handed to the target, so any View type is
    // accepted.
    view = finder.findRequiredView(source, R.id.iv_web_back, "method 'onClick'");
    ivWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_web_forward, "method 'onClick'");
    ivWebForwardView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the four fields set in the constructor are cleared; back and forward have no field on
    // the target.
    target.topTitleTView = null;
    target.progressBar = null;
    target.geoWView = null;
    target.refreshIView = null;

    // Each listener captures target, so all three are detached before the references are dropped.
    ivWebRefreshView.setOnClickListener(null);
    ivWebRefreshView = null;
    ivWebBackView.setOnClickListener(null);
    ivWebBackView = null;
    ivWebForwardView.setOnClickListener(null);
    ivWebForwardView = null;

    this.target = null;
  }
}
