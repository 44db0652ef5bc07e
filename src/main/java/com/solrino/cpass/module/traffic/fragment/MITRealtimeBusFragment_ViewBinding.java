/*
 * Wires the views of MITRealtimeBusFragment's layout into its fields and sends their clicks to its
 * onClick, then undoes that wiring in unbind. The constructor finds each view by id in source
 * through the Finder, which fails when a required view is missing. It keeps the five clickable
 * views in private fields so unbind can detach their listeners later. Every listener is a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, so the fragment tells
 * the buttons apart by view id. unbind may run only once, because it clears target and a second
 * call throws.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MITRealtimeBusFragment_ViewBinding<T extends MITRealtimeBusFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.refreshIView.
   */
  private View ivRefreshView;

  private View tvModifyView;

  private View ivCollectView;

  private View ivBackView;

  private View rlGetoffView;

  public MITRealtimeBusFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rootlayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootlayout'", RelativeLayout.class);
    // The refresh icon is both a field and a click source, so it is found once as a plain View,
    // cast for the field and kept for unbinding.
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'refreshIView' and method 'onClick'");
    target.refreshIView = finder.castView(view, R.id.iv_refresh, "field 'refreshIView'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noneRLay = finder.findRequiredViewAsType(source, R.id.rl_none, "field 'noneRLay'", RelativeLayout.class);
    target.routeNameTView = finder.findRequiredViewAsType(source, R.id.route_name, "field 'routeNameTView'", TextView.class);
    target.startTView = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'startTView'", TextView.class);
    target.endTView = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'endTView'", TextView.class);
    target.nextTView = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'nextTView'", TextView.class);
    target.goalTView = finder.findRequiredViewAsType(source, R.id.tv_goal, "field 'goalTView'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'modifyTView' and method 'onClick'");
    target.modifyTView = finder.castView(view, R.id.tv_modify, "field 'modifyTView'", TextView.class);
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alarmSC = finder.findRequiredViewAsType(source, R.id.sc_alarm, "field 'alarmSC'", SwitchCompat.class);
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'collectionView' and method 'onClick'");
    target.collectionView = finder.castView(view, R.id.iv_collect, "field 'collectionView'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.routesHLView = finder.findRequiredViewAsType(source, R.id.hlv_routes, "field 'routesHLView'", RecyclerView.class);
    // The back button and the get-off row have no field on the fragment; the private field is the
    // only reference to them, used to detach the listener in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_getoff, "method 'onClick'");
    rlGetoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a null here means a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rootlayout = null;
    target.refreshIView = null;
    target.noneRLay = null;
    target.routeNameTView = null;
    target.startTView = null;
    target.endTView = null;
    target.nextTView = null;
    target.goalTView = null;
    target.modifyTView = null;
    target.alarmSC = null;
    target.collectionView = null;
    target.routesHLView = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // fragment no longer calls back into it.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlGetoffView.setOnClickListener(null);
    rlGetoffView = null;

    this.target = null;
  }
}
