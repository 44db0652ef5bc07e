/*
 * Writes six views of the fragment into its fields and routes nine more, found by raw id, to one
 * onClick(View). The nine are not stored in the fragment; each is held here in a field named after
 * its id, so unbind() can detach its listener. unbind() nulls the fragment's fields, detaches the
 * nine listeners and clears target, so a second call throws.
 */
package com.solrino.cpass.module.personal.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the "Me" tab. Its nine click targets are the raw ids of the R.id names the fragment
 * gives, which res/values/public.xml pins.
 */
public class MPersonalFragment_ViewBinding<T extends MPersonalFragment> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind; the number in each name is the id the view was found by, so name and
   * literal change together.
   */
  private View view2131624427;

  private View view2131624426;

  private View view2131624440;

  private View view2131624431;

  private View view2131624428;

  private View view2131624434;

  private View view2131624437;

  private View view2131624439;

  private View view2131624441;

  public MPersonalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These six get no click handler; findRequiredViewAsType fails when the id is missing or the
    // view has another type.
    target.headCIView = finder.findRequiredViewAsType(source, R.id.iv_center_headphoto, "field 'headCIView'", CircleImageView.class);
    target.loginTView = finder.findRequiredViewAsType(source, R.id.tv_center_login, "field 'loginTView'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.placeholder1, "field 'mLinearLayout'", LinearLayout.class);
    target.mLinearLayout2 = finder.findRequiredViewAsType(source, R.id.placeholder2, "field 'mLinearLayout2'", LinearLayout.class);
    // The literal must equal the id of a view in the fragment's layout, or the lookup fails with
    // the quoted "method 'onClick'" text and the fragment cannot bind.
    view = finder.findRequiredView(source, 2131624427, "method 'onClick'");
    view2131624427 = view;
    // All nine listeners pass the tapped view to the same onClick, so the fragment tells them
    // apart by id; the debounce drops taps that land before the previous click's re-enable has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624426, "method 'onClick'");
    view2131624426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624440, "method 'onClick'");
    view2131624440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624431, "method 'onClick'");
    view2131624431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624428, "method 'onClick'");
    view2131624428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624434, "method 'onClick'");
    view2131624434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624437, "method 'onClick'");
    view2131624437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624439, "method 'onClick'");
    view2131624439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624441, "method 'onClick'");
    view2131624441 = view;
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
    // Guards against a second call, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headCIView = null;
    target.loginTView = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mLinearLayout = null;
    target.mLinearLayout2 = null;

    // Each listener is removed and its field nulled right after, so this binding no longer
    // references the views.
    view2131624427.setOnClickListener(null);
    view2131624427 = null;
    view2131624426.setOnClickListener(null);
    view2131624426 = null;
    view2131624440.setOnClickListener(null);
    view2131624440 = null;
    view2131624431.setOnClickListener(null);
    view2131624431 = null;
    view2131624428.setOnClickListener(null);
    view2131624428 = null;
    view2131624434.setOnClickListener(null);
    view2131624434 = null;
    view2131624437.setOnClickListener(null);
    view2131624437 = null;
    view2131624439.setOnClickListener(null);
    view2131624439 = null;
    view2131624441.setOnClickListener(null);
    view2131624441 = null;

    this.target = null;
  }
}
