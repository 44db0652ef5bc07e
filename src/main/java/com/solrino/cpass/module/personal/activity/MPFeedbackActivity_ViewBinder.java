/*
 * bind returns a new MPFeedbackActivity_ViewBinding, whose constructor looks up the views and
 * wires the submit click, as the Unbinder.
 */
package com.solrino.cpass.module.personal.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MPFeedbackActivity_ViewBinder implements ViewBinder<MPFeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, MPFeedbackActivity target, Object source) {
    return new MPFeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
