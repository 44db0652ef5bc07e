/*
 * Lets ButterKnife bind MITRouteSelectFragment by building a MITRouteSelectFragment_ViewBinding,
 * which does the lookups at once and is returned as the Unbinder.
 */
package com.solrino.cpass.module.traffic.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MITRouteSelectFragment_ViewBinder implements ViewBinder<MITRouteSelectFragment> {
  @Override
  public Unbinder bind(Finder finder, MITRouteSelectFragment target, Object source) {
    return new MITRouteSelectFragment_ViewBinding<>(target, finder, source);
  }
}
