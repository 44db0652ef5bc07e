/*
 * ButterKnife entry point for MPersonalFragment: bind passes the target, finder and source to a
 * new MPersonalFragment_ViewBinding and returns it as the Unbinder.
 */
package com.solrino.cpass.module.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MPersonalFragment_ViewBinder implements ViewBinder<MPersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, MPersonalFragment target, Object source) {
    return new MPersonalFragment_ViewBinding<>(target, finder, source);
  }
}
