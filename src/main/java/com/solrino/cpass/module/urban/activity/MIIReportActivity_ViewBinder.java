/*
 * Creates the view binding for MIIReportActivity; the returned Unbinder is what releases those
 * views later.
 */
package com.solrino.cpass.module.urban.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MIIReportActivity_ViewBinder implements ViewBinder<MIIReportActivity> {
    @Override
    public Unbinder bind(Finder finder, MIIReportActivity target, Object source) {
        return new MIIReportActivity_ViewBinding<>(target, finder, source);
    }
}
