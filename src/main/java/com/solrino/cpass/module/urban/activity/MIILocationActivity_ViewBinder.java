/*
 * Binding entry for MIILocationActivity; it wires the views by building a
 * MIILocationActivity_ViewBinding for target.
 */
package com.solrino.cpass.module.urban.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIILocationActivity_ViewBinder implements ViewBinder<MIILocationActivity> {
  @Override public Unbinder bind(Finder finder, MIILocationActivity target, Object source) {
    return new MIILocationActivity_ViewBinding<>(target, finder, source);
  }
}
