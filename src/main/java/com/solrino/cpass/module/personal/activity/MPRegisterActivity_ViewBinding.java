/*
 * Connects MPRegisterActivity to its layout: the constructor finds each required view in the
 * source, stores it in the activity's field, and routes clicks on both buttons to the activity's
 * onClick. The two button views are kept so unbind can detach their listeners. unbind clears every
 * field and may run only once, since a second call throws.
 */
package com.solrino.cpass.module.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MPRegisterActivity_ViewBinding<T extends MPRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_code view so unbind can remove its click listener.
   */
  private View view2131624271;

  /**
   * Holds the btn_register view for the same reason.
   */
  private View view2131624272;

  public MPRegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or has the wrong type; the quoted text names the field
    // in that error.
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.userView = finder.findRequiredViewAsType(source, R.id.rl_register_user, "field 'userView'", RelativeLayout.class);
    target.userEText = finder.findRequiredViewAsType(source, R.id.et_register_user, "field 'userEText'", EditText.class);
    target.passwdView = finder.findRequiredViewAsType(source, R.id.rl_register_password, "field 'passwdView'", RelativeLayout.class);
    target.passwdEText = finder.findRequiredViewAsType(source, R.id.et_password_user, "field 'passwdEText'", EditText.class);
    target.comfirmPasswdView = finder.findRequiredViewAsType(source, R.id.rl_register_confirm_password, "field 'comfirmPasswdView'", RelativeLayout.class);
    target.comfirmPasswdEText = finder.findRequiredViewAsType(source, R.id.et_confirm_password_user, "field 'comfirmPasswdEText'", EditText.class);
    target.codeView = finder.findRequiredViewAsType(source, R.id.rl_code, "field 'codeView'", RelativeLayout.class);
    target.codeEText = finder.findRequiredViewAsType(source, R.id.et_code, "field 'codeEText'", EditText.class);
    // The view is found untyped first because it is needed both as the Button field and as the
    // target of the click listener.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    view2131624271 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to onClick,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131624272 = view;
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
    // A null target shows the bindings were already cleared, so a repeat unbind fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.userView = null;
    target.userEText = null;
    target.passwdView = null;
    target.passwdEText = null;
    target.comfirmPasswdView = null;
    target.comfirmPasswdEText = null;
    target.codeView = null;
    target.codeEText = null;
    target.btnCode = null;
    target.btnRegister = null;

    // Removing the listeners drops the references they hold to the activity through target.
    view2131624271.setOnClickListener(null);
    view2131624271 = null;
    view2131624272.setOnClickListener(null);
    view2131624272 = null;

    this.target = null;
  }
}
