/*
 * Wires a BreakRuleActivity's layout to its fields. The constructor looks up each required view in
 * source through the Finder, casts it to the field's type and stores it on the target, and
 * attaches a debouncing click listener to six of the views. Every listener forwards to the single
 * target.onClick(View), so that method tells the clicks apart by the view passed in. The clickable
 * views are also kept in this object's own fields, so that unbind can detach the listeners and
 * clear every reference; unbind must be called at most once.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;
import com.solrino.cpass.widget.VerifyView;

public class BreakRuleActivity_ViewBinding<T extends BreakRuleActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the ll_left view.
   */
  private View view2131624322;

  private View view2131624093;

  private View view2131624094;

  private View view2131624096;

  private View view2131624103;

  private View view2131624105;

  public BreakRuleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvToolbarLeftiv = finder.findRequiredViewAsType(source, R.id.iv_toolbar_leftiv, "field 'mIvToolbarLeftiv'", ImageView.class);
    // findRequiredView throws an exception naming this description if the id is absent from
    // source, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onClick'");
    // The same looked-up view is cast to a LinearLayout for the field and also kept untyped for
    // the listener below.
    target.mLlLeft = finder.castView(view, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    view2131624322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_lsprefix, "field 'mTvLsPrefix' and method 'onClick'");
    target.mTvLsPrefix = finder.castView(view, R.id.tv_lsprefix, "field 'mTvLsPrefix'", TextView.class);
    view2131624093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lsprefix, "field 'mIvLsPrefix' and method 'onClick'");
    target.mIvLsPrefix = finder.castView(view, R.id.iv_lsprefix, "field 'mIvLsPrefix'", ImageView.class);
    view2131624094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdCarNum = finder.findRequiredViewAsType(source, R.id.ed_car_num, "field 'mEdCarNum'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_car_type, "field 'mLlCarType' and method 'onClick'");
    target.mLlCarType = finder.castView(view, R.id.ll_car_type, "field 'mLlCarType'", LinearLayout.class);
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdCarFramNum = finder.findRequiredViewAsType(source, R.id.ed_car_reg_num, "field 'mEdCarFramNum'", EditText.class);
    target.mEdCarEngine = finder.findRequiredViewAsType(source, R.id.ed_car_engine, "field 'mEdCarEngine'", EditText.class);
    target.mEdVerNum = finder.findRequiredViewAsType(source, R.id.ed_ver_num, "field 'mEdVerNum'", EditText.class);
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch' and method 'onClick'");
    target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'", Button.class);
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVer = finder.findRequiredViewAsType(source, R.id.tv_ver, "field 'mTvVer'", VerifyView.class);
    target.mTvCarType = finder.findRequiredViewAsType(source, R.id.tv_cartype, "field 'mTvCarType'", TextView.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.gridLayout, "field 'mGridView'", GridView.class);
    // iv_delete gets no field on the target and only its click listener is bound, so the view
    // field here is the sole reference used to detach it.
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view2131624105 = view;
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
    // Throws IllegalStateException on a repeat call, because this.target is cleared at the end of
    // the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvToolbarLeftiv = null;
    target.mLlLeft = null;
    target.mTvTitle = null;
    target.mTvLsPrefix = null;
    target.mIvLsPrefix = null;
    target.mEdCarNum = null;
    target.mLlCarType = null;
    target.mEdCarFramNum = null;
    target.mEdCarEngine = null;
    target.mEdVerNum = null;
    target.mBtSearch = null;
    target.mTvVer = null;
    target.mTvCarType = null;
    target.mGridView = null;

    // Listeners are removed before the references are dropped, so the views no longer point to the
    // anonymous listeners, which capture target.
    view2131624322.setOnClickListener(null);
    view2131624322 = null;
    view2131624093.setOnClickListener(null);
    view2131624093 = null;
    view2131624094.setOnClickListener(null);
    view2131624094 = null;
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624105.setOnClickListener(null);
    view2131624105 = null;

    this.target = null;
  }
}
