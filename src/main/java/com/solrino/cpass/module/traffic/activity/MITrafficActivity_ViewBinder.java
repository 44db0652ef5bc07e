/*
 * Creates the MITrafficActivity_ViewBinding that attaches the activity's views and click handlers
 * when ButterKnife binds it.
 */
package com.solrino.cpass.module.traffic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MITrafficActivity_ViewBinder implements ViewBinder<MITrafficActivity> {
  @Override
  public Unbinder bind(Finder finder, MITrafficActivity target, Object source) {
    return new MITrafficActivity_ViewBinding<>(target, finder, source);
  }
}
