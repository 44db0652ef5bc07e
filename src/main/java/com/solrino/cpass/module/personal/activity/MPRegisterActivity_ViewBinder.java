/*
 * Creates an MPRegisterActivity_ViewBinding for the given activity and source, returning it as the
 * Unbinder.
 */
package com.solrino.cpass.module.personal.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MPRegisterActivity_ViewBinder implements ViewBinder<MPRegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, MPRegisterActivity target, Object source) {
    return new MPRegisterActivity_ViewBinding<>(target, finder, source);
  }
}
