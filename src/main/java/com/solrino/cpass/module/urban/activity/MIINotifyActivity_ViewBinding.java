/*
 * Wires the notification list screen's views into the target activity's fields and routes their
 * clicks back to it, and undoes all of it on unbind. The constructor looks up each view by
 * resource id through the Finder and stores six of them on the target. It attaches debouncing
 * click listeners that forward to target.onClick or target.onTypeClick. The six private View
 * fields keep every view that has a listener so unbind can detach it. unbind works only once: it
 * nulls target at the end, so a second call throws.
 */
package com.solrino.cpass.module.urban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.core.widget.RefreshLayout;
import com.solrino.cpass.R;

public class MIINotifyActivity_ViewBinding<T extends MIINotifyActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear these listeners; the same view may also sit in a target field,
     * as the type text view does.
     */
    private View typeTextView;
    private View typeIconView;
    private View searchLayoutView;
    private View typeAllView;
    private View typeUnreadView;
    private View typeReadView;

    /**
     * target is final so the anonymous listeners can capture it; they keep calling this instance
     * until unbind removes them.
     */
    public MIINotifyActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.refreshHintTView = finder.findRequiredViewAsType(source, R.id.tv_refresh_hint, "field 'refreshHintTView'", TextView.class);
        target.typeLLay = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'typeLLay'", LinearLayout.class);
        // The type text view is both a field and a click source, so it is found once with
        // findRequiredView and then cast, rather than looked up twice.
        View view = finder.findRequiredView(source, R.id.tv_type, "field 'typeTView' and method 'onClick'");
        target.typeTView = finder.castView(view, R.id.tv_type, "field 'typeTView'", TextView.class);
        typeTextView = view;
        // The debouncing listener lets a rapid double tap reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.searchIView = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'searchIView'", ImageView.class);
        target.refreshLay = finder.findRequiredViewAsType(source, R.id.rl_refresh, "field 'refreshLay'", RefreshLayout.class);
        target.issueLView = finder.findRequiredViewAsType(source, R.id.lv_notify, "field 'issueLView'", ListView.class);
        // The type icon has no field on the target; this is the only reference to it, used to wire
        // and later unwire its click.
        view = finder.findRequiredView(source, R.id.iv_type, "method 'onClick'");
        typeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        searchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // All three filter options forward to onTypeClick, so that method must tell them apart by
        // the clicked view's id.
        view = finder.findRequiredView(source, R.id.tv_type_all, "method 'onTypeClick'");
        typeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTypeClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_type_unread, "method 'onTypeClick'");
        typeUnreadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTypeClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_type_read, "method 'onTypeClick'");
        typeReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTypeClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call fails here instead of hitting
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshHintTView = null;
        target.typeLLay = null;
        target.typeTView = null;
        target.searchIView = null;
        target.refreshLay = null;
        target.issueLView = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // listener that captures the activity.
        typeTextView.setOnClickListener(null);
        typeTextView = null;
        typeIconView.setOnClickListener(null);
        typeIconView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        typeAllView.setOnClickListener(null);
        typeAllView = null;
        typeUnreadView.setOnClickListener(null);
        typeUnreadView = null;
        typeReadView.setOnClickListener(null);
        typeReadView = null;

        this.target = null;
    }
}
