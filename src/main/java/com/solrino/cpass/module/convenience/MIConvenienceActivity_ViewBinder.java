/*
 * Butter Knife binder that creates an MIConvenienceActivity_ViewBinding, which binds the
 * activity's view pager and tab views.
 */
package com.solrino.cpass.module.convenience;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIConvenienceActivity_ViewBinder implements ViewBinder<MIConvenienceActivity> {
  @Override public Unbinder bind(Finder finder, MIConvenienceActivity target, Object source) {
    return new MIConvenienceActivity_ViewBinding<>(target, finder, source);
  }
}
