/*
 * Creates the ConvenienceServiceFragment_ViewBinding for a fragment, passing the Finder and source
 * through unchanged; that binding is the Unbinder returned.
 */
package com.solrino.cpass.module.convenientservice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConvenienceServiceFragment_ViewBinder implements ViewBinder<ConvenienceServiceFragment> {
  @Override
  public Unbinder bind(Finder finder, ConvenienceServiceFragment target, Object source) { 
    return new ConvenienceServiceFragment_ViewBinding<>(target, finder, source);
  }
}
