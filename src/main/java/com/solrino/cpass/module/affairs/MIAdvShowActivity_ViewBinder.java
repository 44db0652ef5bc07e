/*
 * Binds MIAdvShowActivity's views by delegating to its ViewBinding, whose returned Unbinder later
 * clears them.
 */
package com.solrino.cpass.module.affairs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIAdvShowActivity_ViewBinder implements ViewBinder<MIAdvShowActivity> {
  @Override
  public Unbinder bind(Finder finder, MIAdvShowActivity target, Object source) {
    return new MIAdvShowActivity_ViewBinding<>(target, finder, source);
  }
}
