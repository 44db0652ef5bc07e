/*
 * Connects MPLoginActivity to MPLoginActivity_ViewBinding: bind builds the binding and returns it
 * as the Unbinder that later releases the views.
 */
package com.solrino.cpass.module.personal.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MPLoginActivity_ViewBinder implements ViewBinder<MPLoginActivity> {
  @Override public Unbinder bind(Finder finder, MPLoginActivity target, Object source) {
    return new MPLoginActivity_ViewBinding<>(target, finder, source);
  }
}
