/*
 * Lets ButterKnife bind a ReviewVideoActivity by creating a ReviewVideoActivity_ViewBinding for
 * the target and view source, and returns that binding as the Unbinder.
 */
package com.solrino.cpass.module.firstpage.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReviewVideoActivity_ViewBinder
    implements ViewBinder<ReviewVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, ReviewVideoActivity target, Object source) {
    return new ReviewVideoActivity_ViewBinding<>(target, finder, source);
  }
}
