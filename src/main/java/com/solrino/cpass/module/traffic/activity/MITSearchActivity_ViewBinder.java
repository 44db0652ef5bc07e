/*
 * Gives ButterKnife a binder for MITSearchActivity: each bind call creates a new
 * MITSearchActivity_ViewBinding, and the returned Unbinder clears the fields it set.
 */
package com.solrino.cpass.module.traffic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MITSearchActivity_ViewBinder implements ViewBinder<MITSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, MITSearchActivity target, Object source) {
    return new MITSearchActivity_ViewBinding<>(target, finder, source);
  }
}
