/*
 * Produces the view binding for a BreakRuleActivity by handing all lookup, casting and listener
 * wiring to a new BreakRuleActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.solrino.cpass.module.firstpage.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BreakRuleActivity_ViewBinder implements ViewBinder<BreakRuleActivity> {
  @Override
  public Unbinder bind(Finder finder, BreakRuleActivity target, Object source) {
    return new BreakRuleActivity_ViewBinding<>(target, finder, source);
  }
}
