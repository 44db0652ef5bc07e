/*
 * ButterKnife entry point that binds a MITCollectFragment by building a
 * MITCollectFragment_ViewBinding and returning it as the Unbinder the caller later releases.
 */
package com.solrino.cpass.module.traffic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MITCollectFragment_ViewBinder
    implements ViewBinder<MITCollectFragment> {
  @Override
  public Unbinder bind(Finder finder, MITCollectFragment target, Object source) {
    return new MITCollectFragment_ViewBinding<>(target, finder, source);
  }
}
