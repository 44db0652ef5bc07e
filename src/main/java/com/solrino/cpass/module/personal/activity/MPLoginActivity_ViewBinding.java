/*
 * Looks up every view MPLoginActivity needs in the given source, stores them in the activity's
 * fields and routes the three clickable views to its single onClick. unbind reverses this,
 * clearing those fields and listeners so the binding holds no views afterwards, and it works only
 * once.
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

public class MPLoginActivity_ViewBinding<T extends MPLoginActivity> implements Unbinder {
  protected T target;

  private View loginBtnView;

  private View modifyView;

  private View registerView;

  public MPLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent, using the quoted description in its error;
    // castView also checks that the view is a Button.
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.userView = finder.findRequiredView(source, R.id.rl_login_user, "field 'userView'");
    target.userEText = finder.findRequiredViewAsType(source, R.id.et_login_user, "field 'userEText'", EditText.class);
    target.passwdView = finder.findRequiredView(source, R.id.rl_login_passwd, "field 'passwdView'");
    target.passwdEText = finder.findRequiredViewAsType(source, R.id.et_login_passwd, "field 'passwdEText'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    // Kept so unbind can detach the listener after the activity's loginBtn field has been nulled.
    loginBtnView = view;
    // All three listeners call the same onClick, which branches on the view id; the debouncing
    // base class drops clicks repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_modify, "method 'onClick'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    registerView = view;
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
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.userView = null;
    target.userEText = null;
    target.passwdView = null;
    target.passwdEText = null;
    target.loginBtn = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    // Cleared last so the check above rejects any later call.
    this.target = null;
  }
}
