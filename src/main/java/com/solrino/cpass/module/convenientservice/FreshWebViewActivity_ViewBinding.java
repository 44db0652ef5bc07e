/*
 * Delegates all binding and unbinding to WebViewActivity_ViewBinding. This works because
 * FreshWebViewActivity inherits every bound field and both onClick methods, so its layout must
 * carry every id the parent looks up.
 */
package com.solrino.cpass.module.convenientservice;

import butterknife.internal.Finder;

import com.solrino.cpass.module.firstpage.activities.WebViewActivity_ViewBinding;

/**
 * FreshWebViewActivity binds no views of its own; its parent's binding binds them all.
 */
public class FreshWebViewActivity_ViewBinding<T extends FreshWebViewActivity> extends WebViewActivity_ViewBinding<T> {
  public FreshWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
