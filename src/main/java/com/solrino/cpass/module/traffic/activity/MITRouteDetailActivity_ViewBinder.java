/*
 * Lets ButterKnife bind MITRouteDetailActivity by passing the finder, target and source to a new
 * MITRouteDetailActivity_ViewBinding, returned as the Unbinder.
 */
package com.solrino.cpass.module.traffic.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MITRouteDetailActivity_ViewBinder implements ViewBinder<MITRouteDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MITRouteDetailActivity target, Object source) {
    return new MITRouteDetailActivity_ViewBinding<>(target, finder, source);
  }
}
