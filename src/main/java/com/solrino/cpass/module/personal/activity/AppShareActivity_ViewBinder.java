/*
 * Lets ButterKnife bind an AppShareActivity by building its AppShareActivity_ViewBinding over the
 * given finder and source.
 */
package com.solrino.cpass.module.personal.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppShareActivity_ViewBinder implements ViewBinder<AppShareActivity> {
  @Override
  public Unbinder bind(Finder finder, AppShareActivity target, Object source) {
    return new AppShareActivity_ViewBinding<>(target, finder, source);
  }
}
