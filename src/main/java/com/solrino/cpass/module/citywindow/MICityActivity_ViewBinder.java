package com.solrino.cpass.module.citywindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * When ButterKnife binds a MICityActivity, creates the binding that looks up and stores its views.
 */
public final class MICityActivity_ViewBinder implements ViewBinder<MICityActivity> {
  @Override public Unbinder bind(Finder finder, MICityActivity target, Object source) {
    return new MICityActivity_ViewBinding<>(target, finder, source);
  }
}
