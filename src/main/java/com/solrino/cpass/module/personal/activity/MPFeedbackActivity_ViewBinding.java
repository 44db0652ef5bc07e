/*
 * Wires MPFeedbackActivity to its layout. The constructor looks up each required view by id, casts
 * it and stores it in the matching field, then routes taps on the submit button to target.onClick.
 * unbind undoes all of this and can run only once, since it clears target at the end.
 */
package com.solrino.cpass.module.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MPFeedbackActivity_ViewBinding<T extends MPFeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the submit button.
   */
  private View view2131624238;

  public MPFeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etContent'", EditText.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_feedback_contact, "field 'etContact'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_feedback_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_feedback_submit, "field 'btn_submit'", Button.class);
    view2131624238 = view;
    // ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first one
    // has been handled.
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

    target.topTitleTView = null;
    target.etContent = null;
    target.etContact = null;
    target.btn_submit = null;

    view2131624238.setOnClickListener(null);
    view2131624238 = null;

    this.target = null;
  }
}
