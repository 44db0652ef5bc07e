/*
 * Tells ButterKnife how to bind the bottom sheet: it builds a ViewBinding that performs the view
 * lookups and returns it as the Unbinder.
 */
package com.solrino.cpass.module.urban.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UrbanBottomSheetDiaolgFragment_ViewBinder implements ViewBinder<UrbanBottomSheetDiaolgFragment> {
  @Override
  public Unbinder bind(Finder finder, UrbanBottomSheetDiaolgFragment target, Object source) {
    return new UrbanBottomSheetDiaolgFragment_ViewBinding<>(target, finder, source);
  }
}
