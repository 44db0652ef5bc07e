/*
 * Hands ButterKnife the binding for this activity by creating a MIIIssueDetailActivity_ViewBinding
 * from the finder and source.
 */
package com.solrino.cpass.module.urban.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIIIssueDetailActivity_ViewBinder implements ViewBinder<MIIIssueDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MIIIssueDetailActivity target, Object source) {
    return new MIIIssueDetailActivity_ViewBinding<>(target, finder, source);
  }
}
