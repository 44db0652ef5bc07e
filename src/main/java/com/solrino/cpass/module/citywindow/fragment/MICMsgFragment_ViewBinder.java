/*
 * When ButterKnife binds a MICMsgFragment, creates the binding that looks up and stores its views.
 */
package com.solrino.cpass.module.citywindow.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MICMsgFragment_ViewBinder implements ViewBinder<MICMsgFragment> {
  @Override public Unbinder bind(Finder finder, MICMsgFragment target, Object source) {
    return new MICMsgFragment_ViewBinding<>(target, finder, source);
  }
}
