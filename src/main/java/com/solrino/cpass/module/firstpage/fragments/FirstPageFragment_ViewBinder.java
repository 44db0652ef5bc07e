/*
 * Links FirstPageFragment to ButterKnife: bind passes the target, finder and source to
 * FirstPageFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.solrino.cpass.module.firstpage.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FirstPageFragment_ViewBinder implements ViewBinder<FirstPageFragment> {
  @Override
  public Unbinder bind(Finder finder, FirstPageFragment target, Object source) {
    return new FirstPageFragment_ViewBinding<>(target, finder, source);
  }
}
