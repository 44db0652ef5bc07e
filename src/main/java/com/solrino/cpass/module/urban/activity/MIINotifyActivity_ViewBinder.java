/*
 * Binding entry for MIINotifyActivity; it builds a MIINotifyActivity_ViewBinding that wires
 * target's views.
 */
package com.solrino.cpass.module.urban.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIINotifyActivity_ViewBinder implements ViewBinder<MIINotifyActivity> {
  @Override public Unbinder bind(Finder finder, MIINotifyActivity target, Object source) {
    return new MIINotifyActivity_ViewBinding<>(target, finder, source);
  }
}
