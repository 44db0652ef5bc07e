/*
 * Connects MPModifyPwdActivity to MPModifyPwdActivity_ViewBinding: bind builds the binding and
 * returns it as the Unbinder that later releases the views.
 */
package com.solrino.cpass.module.personal.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MPModifyPwdActivity_ViewBinder implements ViewBinder<MPModifyPwdActivity> {
  @Override public Unbinder bind(Finder finder, MPModifyPwdActivity target, Object source) {
    return new MPModifyPwdActivity_ViewBinding<>(target, finder, source);
  }
}
