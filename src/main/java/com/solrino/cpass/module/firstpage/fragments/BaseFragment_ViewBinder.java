/*
 * Links BaseFragment to ButterKnife: bind passes the target, finder and source to
 * BaseFragment_ViewBinding and returns it as the Unbinder.
 */
package com.solrino.cpass.module.firstpage.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseFragment target, Object source) {
    return new BaseFragment_ViewBinding<>(target, finder, source);
  }
}
