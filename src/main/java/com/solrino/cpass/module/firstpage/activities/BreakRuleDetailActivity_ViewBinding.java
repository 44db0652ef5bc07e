/*
 * Binds BreakRuleDetailActivity's toolbar, empty-state panel, violation list and its count, score
 * and price texts. A tap on the left toolbar image calls the no-argument onClick(). The required
 * lookups throw when the layout lacks an id or a view has another type, and unbind() may be called
 * only once.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * Binds the violation summary and list, and the back arrow's close click.
 */
public class BreakRuleDetailActivity_ViewBinding<T extends BreakRuleDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left toolbar image's view so unbind() can detach its listener.
   */
  private View view2131624323;

  public BreakRuleDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvToolbarLeftiv = finder.findRequiredViewAsType(source, R.id.iv_toolbar_leftiv, "field 'mIvToolbarLeftiv'", ImageView.class);
    target.mLlLeft = finder.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlNoBreakRule = finder.findRequiredViewAsType(source, R.id.ll_no_break_rule, "field 'mLlNoBreakRule'", LinearLayout.class);
    target.mLvBreakRule = finder.findRequiredViewAsType(source, R.id.lv_break_rule, "field 'mLvBreakRule'", ListView.class);
    target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // iv_toolbar_leftiv is looked up a second time for the click; both lookups find the same view,
    // so the field and the listener share it.
    view = finder.findRequiredView(source, R.id.iv_toolbar_leftiv, "method 'onClick'");
    view2131624323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, so onClick() cannot tell which view fired it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvToolbarLeftiv = null;
    target.mLlLeft = null;
    target.mTvTitle = null;
    target.mLlNoBreakRule = null;
    target.mLvBreakRule = null;
    target.mTvCount = null;
    target.mTvScore = null;
    target.mTvPrice = null;

    // Removing the listener releases the captured target.
    view2131624323.setOnClickListener(null);
    view2131624323 = null;

    this.target = null;
  }
}
