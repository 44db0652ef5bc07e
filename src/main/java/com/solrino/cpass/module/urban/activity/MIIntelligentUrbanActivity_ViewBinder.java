/*
 * Passes ButterKnife's bind request to MIIntelligentUrbanActivity_ViewBinding, along with the
 * target activity, finder and view source.
 */
package com.solrino.cpass.module.urban.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIIntelligentUrbanActivity_ViewBinder
    implements ViewBinder<MIIntelligentUrbanActivity> {
  @Override
  public Unbinder bind(Finder finder, MIIntelligentUrbanActivity target, Object source) {
    return new MIIntelligentUrbanActivity_ViewBinding(target, finder, source);
  }
}
