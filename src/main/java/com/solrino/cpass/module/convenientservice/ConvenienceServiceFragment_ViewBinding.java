/*
 * Binds ConvenienceServiceFragment's views from a source by resource id and routes clicks on the
 * mail icon and the placeholder to the fragment's onClick. The constructor looks up every required
 * view and attaches the listeners. unbind nulls the fragment fields, detaches the listeners and
 * clears target, so it can succeed only once.
 */
package com.solrino.cpass.module.convenientservice;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class ConvenienceServiceFragment_ViewBinding<T extends ConvenienceServiceFragment> implements Unbinder {
  protected T target;

  private View ivMailView;

  private View placeHolderView;

  public ConvenienceServiceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // a different type.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is kept in ivMailView so that unbind can still remove its listener after the
    // fragment field has been cleared.
    view = finder.findRequiredView(source, R.id.iv_mail, "field 'mIvMail' and method 'onClick'");
    target.mIvMail = finder.castView(view, R.id.iv_mail, "field 'mIvMail'", ImageView.class);
    ivMailView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRedPoint = finder.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", TextView.class);
    target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
    target.llgroup = finder.findRequiredViewAsType(source, R.id.convenience_items_group, "field 'llgroup'", LinearLayout.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    view = finder.findRequiredView(source, R.id.tv_place_holder, "field 'textViewPlaceHolder' and method 'onClick'");
    target.textViewPlaceHolder = finder.castView(view, R.id.tv_place_holder, "field 'textViewPlaceHolder'", TextView.class);
    placeHolderView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvMail = null;
    target.mRedPoint = null;
    target.mFlRight = null;
    target.llgroup = null;
    target.progressBar = null;
    target.nestedScrollView = null;
    target.textViewPlaceHolder = null;

    // The listeners are removed so that these views no longer hold the anonymous listeners, which
    // refer to the fragment.
    ivMailView.setOnClickListener(null);
    ivMailView = null;
    placeHolderView.setOnClickListener(null);
    placeHolderView = null;

    this.target = null;
  }
}
