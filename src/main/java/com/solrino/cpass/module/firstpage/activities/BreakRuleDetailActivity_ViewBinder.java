/*
 * Returns a BreakRuleDetailActivity_ViewBinding for the given activity and source, which performs
 * the @BindView lookups and the @OnClick wiring declared in BreakRuleDetailActivity.
 */
package com.solrino.cpass.module.firstpage.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BreakRuleDetailActivity_ViewBinder implements ViewBinder<BreakRuleDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BreakRuleDetailActivity target, Object source) {
    return new BreakRuleDetailActivity_ViewBinding<>(target, finder, source);
  }
}
