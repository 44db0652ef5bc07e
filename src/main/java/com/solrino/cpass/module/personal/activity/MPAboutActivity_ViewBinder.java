/*
 * Lets ButterKnife bind an MPAboutActivity by building its MPAboutActivity_ViewBinding over the
 * given finder and source.
 */
package com.solrino.cpass.module.personal.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MPAboutActivity_ViewBinder implements ViewBinder<MPAboutActivity> {
  @Override
  public Unbinder bind(Finder finder, MPAboutActivity target, Object source) {
    return new MPAboutActivity_ViewBinding<>(target, finder, source);
  }
}
