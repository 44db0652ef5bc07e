package com.solrino.cpass.module.personal.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * Binds PersonalFragment's title, toolbar and seven click targets. Each view is kept in a field so
 * unbind() can detach its listener.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  private View view2131624444;

  private View view2131624447;

  private View view2131624450;

  private View view2131624454;

  private View view2131624458;

  private View view2131624442;

  private View view2131624443;

  public PersonalFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired* calls throw if the view is missing, so the layout must contain every ID
    // listed here.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.ll_message, "method 'onClick1'");
    view2131624444 = view;
    // A DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_appshare, "method 'onClick2'");
    view2131624447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'onClick3'");
    view2131624450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick3(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'onClick4'");
    view2131624454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick4(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account, "method 'onClick5'");
    view2131624458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick5(p0);
      }
    });
    // The header image and the login text get separate handlers, onClick6 and onClick7.
    view = finder.findRequiredView(source, R.id.iv_header, "method 'onClick6'");
    view2131624442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick6(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick7'");
    view2131624443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick7(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mToolbar = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    view2131624444.setOnClickListener(null);
    view2131624444 = null;
    view2131624447.setOnClickListener(null);
    view2131624447 = null;
    view2131624450.setOnClickListener(null);
    view2131624450 = null;
    view2131624454.setOnClickListener(null);
    view2131624454 = null;
    view2131624458.setOnClickListener(null);
    view2131624458 = null;
    view2131624442.setOnClickListener(null);
    view2131624442 = null;
    view2131624443.setOnClickListener(null);
    view2131624443 = null;

    this.target = null;
  }
}
