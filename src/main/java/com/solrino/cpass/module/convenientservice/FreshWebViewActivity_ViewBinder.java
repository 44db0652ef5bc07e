/*
 * Builds a FreshWebViewActivity_ViewBinding for the given activity, with finder and source passed
 * through unchanged; the returned Unbinder is the caller's handle for releasing those bindings
 * later.
 */
package com.solrino.cpass.module.convenientservice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreshWebViewActivity_ViewBinder
    implements ViewBinder<com.solrino.cpass.module.convenientservice.FreshWebViewActivity> {
  @Override
  public Unbinder bind(Finder finder,
      com.solrino.cpass.module.convenientservice.FreshWebViewActivity target, Object source) {
    return new com.solrino.cpass.module.convenientservice.FreshWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
