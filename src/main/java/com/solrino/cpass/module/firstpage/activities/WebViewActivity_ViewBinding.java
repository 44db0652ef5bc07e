/*
 * Binds WebViewActivity's toolbar, its title, region and degree texts, the progress bar and the
 * web view. It wires four clicks: the left toolbar image goes to onClick(), while refresh, back
 * and forward go to onClick(View), which must tell them apart by the view.
 * FreshWebViewActivity_ViewBinding reuses this class, so any layout bound through it needs every
 * id looked up here. Each view that gets a listener is also kept privately so that unbind() can
 * detach it.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * Binds the web screen: the back arrow calls onClick(), the three web buttons onClick(View).
 */
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Private view references are needed because back and forward have no target field, and all four
   * views must be reachable to remove their listeners.
   */
  private View ivToolbarLeftivView;

  private View ivWebRefreshView;

  private View ivWebBackView;

  private View ivWebForwardView;

  public WebViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The arrow image is both a field and a click source; castView checks that it is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_toolbar_leftiv, "field 'toolbarleftiv' and method 'onClick'");
    target.toolbarleftiv = finder.castView(view, R.id.iv_toolbar_leftiv, "field 'toolbarleftiv'", ImageView.class);
    ivToolbarLeftivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_web_refresh, "field 'refreshIView' and method 'onClick'");
    target.refreshIView = finder.castView(view, R.id.iv_web_refresh, "field 'refreshIView'", ImageView.class);
    ivWebRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRegion = finder.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    target.mTvDegree = finder.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    // mLlLeft gets no listener here, unlike the notification screen, where ll_left carries the
    // click.
    target.mLlLeft = finder.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    // Back and forward skip castView because the target never stores them.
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
    // This fails fast on a repeated unbind(), since the view fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarleftiv = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.refreshIView = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvRegion = null;
    target.mTvDegree = null;
    target.mLlLeft = null;

    // Detaching all four listeners drops their captured target; skipping one would keep the
    // activity reachable through that view.
    ivToolbarLeftivView.setOnClickListener(null);
    ivToolbarLeftivView = null;
    ivWebRefreshView.setOnClickListener(null);
    ivWebRefreshView = null;
    ivWebBackView.setOnClickListener(null);
    ivWebBackView = null;
    ivWebForwardView.setOnClickListener(null);
    ivWebForwardView = null;

    this.target = null;
  }
}
