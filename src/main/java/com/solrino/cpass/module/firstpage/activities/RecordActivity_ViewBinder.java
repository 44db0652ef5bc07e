/*
 * Creates the view binding for a RecordActivity, letting ButterKnife attach its views and click
 * handler.
 */
package com.solrino.cpass.module.firstpage.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordActivity_ViewBinder implements ViewBinder<RecordActivity> {
  @Override public Unbinder bind(Finder finder, RecordActivity target, Object source) {
    return new RecordActivity_ViewBinding<>(target, finder, source);
  }
}
