/*
 * Lets ButterKnife bind MITWaitFragment by building a MITWaitFragment_ViewBinding, which does the
 * lookups and serves as the Unbinder.
 */
package com.solrino.cpass.module.traffic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MITWaitFragment_ViewBinder implements ViewBinder<MITWaitFragment> {
  @Override
  public Unbinder bind(Finder finder, MITWaitFragment target, Object source) {
    return new MITWaitFragment_ViewBinding<>(target, finder, source);
  }
}
