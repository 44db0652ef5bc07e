/*
 * Creates the PPWStationAdapter$ViewHolder_ViewBinding that fills a PPWStationAdapter.ViewHolder's
 * text views when ButterKnife binds it.
 */
package com.solrino.cpass.module.traffic.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PPWStationAdapter$ViewHolder_ViewBinder implements ViewBinder<PPWStationAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PPWStationAdapter.ViewHolder target, Object source) {
    return new PPWStationAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
