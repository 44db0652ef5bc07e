/*
 * Creates the view binding for MIINotifyDetailActivity; the caller keeps the returned Unbinder to
 * release those views later.
 */
package com.solrino.cpass.module.urban.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIINotifyDetailActivity_ViewBinder implements ViewBinder<MIINotifyDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, MIINotifyDetailActivity target, Object source) {
        return new MIINotifyDetailActivity_ViewBinding<>(target, finder, source);
    }
}
