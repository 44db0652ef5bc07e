/*
 * Connects MIAdvShowActivity's fields to views in its layout and routes clicks on the refresh,
 * back and forward buttons to target.onClick(View), which must tell them apart by the view passed
 * in. The constructor must run after the layout is in place, because every lookup is required and
 * throws if an id is missing or has another type. unbind() undoes all of this once; the private
 * view fields exist only so it can detach the listeners.
 */
package com.solrino.cpass.module.affairs;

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
 * Binds the advert web screen; refresh, back and forward go to onClick(View).
 */
public class MIAdvShowActivity_ViewBinding<T extends MIAdvShowActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove this view's listener, which holds the target.
   */
  private View ivWebRefreshView;

  private View ivWebBackView;

  private View ivWebForwardView;

  public MIAdvShowActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.commonWView = finder.findRequiredViewAsType(source, R.id.wv_common_web, "field 'commonWView'", WebView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_web_refresh, "field 'refreshIView' and method 'onClick'");
    target.refreshIView = finder.castView(view, R.id.iv_web_refresh, "field 'refreshIView'", ImageView.class);
    ivWebRefreshView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_web_back, "field 'backIView' and method 'onClick'");
    target.backIView = finder.castView(view, R.id.iv_web_back, "field 'backIView'", ImageView.class);
    ivWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_web_forward, "field 'forwardIView' and method 'onClick'");
    target.forwardIView = finder.castView(view, R.id.iv_web_forward, "field 'forwardIView'", ImageView.class);
    ivWebForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = finder.findRequiredViewAsType(source, R.id.inc_common_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.commonWView = null;
    target.refreshIView = null;
    target.backIView = null;
    target.forwardIView = null;
    target.progressBar = null;

    // Clearing the listeners releases the captured target, so the activity can be collected even
    // if a view outlives it.
    ivWebRefreshView.setOnClickListener(null);
    ivWebRefreshView = null;
    ivWebBackView.setOnClickListener(null);
    ivWebBackView = null;
    ivWebForwardView.setOnClickListener(null);
    ivWebForwardView = null;

    this.target = null;
  }
}
