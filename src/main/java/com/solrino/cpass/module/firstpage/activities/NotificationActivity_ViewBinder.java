/*
 * Returns a NotificationActivity_ViewBinding for the given activity and source, which binds the
 * toolbar fields and the ll_left click that calls onClick.
 */
package com.solrino.cpass.module.firstpage.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationActivity_ViewBinder implements ViewBinder<NotificationActivity> {
  @Override
  public Unbinder bind(Finder finder, NotificationActivity target, Object source) {
    return new NotificationActivity_ViewBinding<>(target, finder, source);
  }
}
