/*
 * Creates the binding object for a fragment and returns it as the Unbinder that later clears the
 * fragment's bound views.
 */
package com.solrino.cpass.module.urban.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIIntelligentUrbanFragment_ViewBinder implements ViewBinder<MIIntelligentUrbanFragment> {
  @Override
  public Unbinder bind(Finder finder, MIIntelligentUrbanFragment target, Object source) {
    return new MIIntelligentUrbanFragment_ViewBinding<>(target, finder, source);
  }
}
