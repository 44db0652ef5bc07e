/*
 * Builds a ConvenientServiceFragment_ViewBinding for the given fragment, passing finder and source
 * through unchanged; the returned Unbinder is the handle that later releases those bindings.
 */
package com.solrino.cpass.module.convenientservice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConvenientServiceFragment_ViewBinder
    implements ViewBinder<com.solrino.cpass.module.convenientservice.ConvenientServiceFragment> {
  @Override
  public Unbinder bind(Finder finder,
      com.solrino.cpass.module.convenientservice.ConvenientServiceFragment target, Object source) {
    return new com.solrino.cpass.module.convenientservice.ConvenientServiceFragment_ViewBinding<>(target, finder, source);
  }
}
