/*
 * Binds MPModifyPwdActivity's fields to views found in the source and sends clicks on the code and
 * reset buttons to its onClick. unbind clears the fields and detaches both listeners, and it may
 * be called only once.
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

public class MPModifyPwdActivity_ViewBinding<T extends MPModifyPwdActivity> implements Unbinder {
  protected T target;

  private View codeBtnView;

  private View modifyBtnView;

  public MPModifyPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id fails binding at once, with the quoted text naming
    // the field or method in the error.
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.userView = finder.findRequiredView(source, R.id.rl_modify_user, "field 'userView'");
    target.userEText = finder.findRequiredViewAsType(source, R.id.et_modify_user, "field 'userEText'", EditText.class);
    target.passwdView = finder.findRequiredView(source, R.id.rl_modify_passwd, "field 'passwdView'");
    target.passwdEText = finder.findRequiredViewAsType(source, R.id.et_modify_passwd, "field 'passwdEText'", EditText.class);
    target.codeView = finder.findRequiredView(source, R.id.rl_modify_code, "field 'codeView'");
    target.codeEText = finder.findRequiredViewAsType(source, R.id.et_modify_code, "field 'codeEText'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_modify_code, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = finder.castView(view, R.id.btn_modify_code, "field 'codeBtn'", Button.class);
    // codeBtnView and modifyBtnView keep the clickable views so unbind can remove their listeners
    // after the target fields are nulled.
    codeBtnView = view;
    // The shared onClick tells the buttons apart by id; the debouncing listener ignores clicks
    // repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_modify, "method 'onClick'");
    modifyBtnView = view;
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
    // Rejects a second call, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.userView = null;
    target.userEText = null;
    target.passwdView = null;
    target.passwdEText = null;
    target.codeView = null;
    target.codeEText = null;
    target.codeBtn = null;

    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    modifyBtnView.setOnClickListener(null);
    modifyBtnView = null;

    // Cleared last so the check above stops any later unbind.
    this.target = null;
  }
}
