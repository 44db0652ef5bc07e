/*
 * Binds MIAffairActivity's views by constructing its ViewBinding, which also serves as the
 * Unbinder.
 */
package com.solrino.cpass.module.affairs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIAffairActivity_ViewBinder implements ViewBinder<MIAffairActivity> {
  @Override
  public Unbinder bind(Finder finder, MIAffairActivity target, Object source) {
    return new MIAffairActivity_ViewBinding<>(target, finder, source);
  }
}
