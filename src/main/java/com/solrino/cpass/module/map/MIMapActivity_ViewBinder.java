/*
 * Binds a MIMapActivity by creating a MIMapActivity_ViewBinding for it and returning that as the
 * Unbinder.
 */
package com.solrino.cpass.module.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIMapActivity_ViewBinder implements ViewBinder<MIMapActivity> {
  @Override
  public Unbinder bind(Finder finder, MIMapActivity target, Object source) {
    return new MIMapActivity_ViewBinding<>(target, finder, source);
  }
}
