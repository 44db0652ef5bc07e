/*
 * Binds NotificationActivity's title bar and routes a tap on the ll_left container, rather than on
 * the image field, to the no-argument onClick(). One lookup serves both the mLlLeft field and the
 * click binding.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * Binds the title bar; a tap on ll_left closes the screen.
 */
public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
  protected T target;

  private View llLeftView;

  public NotificationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvToolbarLeftiv = finder.findRequiredViewAsType(source, R.id.iv_toolbar_leftiv, "field 'mIvToolbarLeftiv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onClick'");
    // castView throws if ll_left is not a LinearLayout.
    target.mLlLeft = finder.castView(view, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvToolbarLeftiv = null;
    target.mLlLeft = null;
    target.mTvTitle = null;

    // The listener captures target, so it is detached before the references are dropped.
    llLeftView.setOnClickListener(null);
    llLeftView = null;

    this.target = null;
  }
}
