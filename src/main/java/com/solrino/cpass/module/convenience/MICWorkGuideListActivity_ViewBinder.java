/*
 * Butter Knife binder that returns a MICWorkGuideListActivity_ViewBinding, so the activity's
 * header title and list views get bound.
 */
package com.solrino.cpass.module.convenience;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MICWorkGuideListActivity_ViewBinder implements ViewBinder<MICWorkGuideListActivity> {
  @Override
  public Unbinder bind(Finder finder, MICWorkGuideListActivity target, Object source) {
    return new MICWorkGuideListActivity_ViewBinding<>(target, finder, source);
  }
}
