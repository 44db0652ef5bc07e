/*
 * Binds a MIMRoutePlanActivity by building the binding object, whose constructor does the view
 * lookups, and returning it as the Unbinder.
 */
package com.solrino.cpass.module.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIMRoutePlanActivity_ViewBinder implements ViewBinder<MIMRoutePlanActivity> {
  @Override
  public Unbinder bind(Finder finder, MIMRoutePlanActivity target, Object source) {
    return new MIMRoutePlanActivity_ViewBinding<>(target, finder, source);
  }
}
