/*
 * ButterKnife entry point for MITRealtimeBusFragment; bind only constructs a
 * MITRealtimeBusFragment_ViewBinding for the target and source and returns it as the Unbinder.
 */
package com.solrino.cpass.module.traffic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MITRealtimeBusFragment_ViewBinder
    implements ViewBinder<MITRealtimeBusFragment> {
  @Override
  public Unbinder bind(Finder finder, MITRealtimeBusFragment target, Object source) {
    return new MITRealtimeBusFragment_ViewBinding<>(target, finder, source);
  }
}
