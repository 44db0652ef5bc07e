/*
 * Gives ButterKnife the binder for MPAccountSettingActivity: bind returns a new
 * MPAccountSettingActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.solrino.cpass.module.personal.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MPAccountSettingActivity_ViewBinder implements ViewBinder<MPAccountSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, MPAccountSettingActivity target, Object source) {
    return new MPAccountSettingActivity_ViewBinding<>(target, finder, source);
  }
}
