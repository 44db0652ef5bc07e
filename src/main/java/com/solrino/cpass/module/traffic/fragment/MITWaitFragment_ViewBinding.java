/*
 * Binds MITWaitFragment's map, route lists, station name flipper, sliding panel and buttons to its
 * fields by view id and sends taps on six views to its single onClick. Lookups go through the
 * Finder, which fails when a required id is missing from source. Each clickable view is kept in a
 * private field so unbind can remove its listener; four of them, back, previous, next and
 * location, have no fragment field at all. After unbind the fragment's fields and target are null,
 * and a second call throws.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.solrino.cpass.R;
import com.solrino.cpass.widget.ExpandedListView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MITWaitFragment_ViewBinding<T extends MITWaitFragment> implements Unbinder {
  protected T target;

  private View ivSearchView;

  private View tvRefreshView;

  private View ivBackView;

  private View previousView;

  private View nextView;

  private View ivLocationView;

  public MITWaitFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mapMView = finder.findRequiredViewAsType(source, R.id.mv_map, "field 'mapMView'", MapView.class);
    // The search icon is both a field and a click source, so it is found once as a View, cast for
    // the fragment's field and kept for unbinding.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'searchIView' and method 'onClick'");
    target.searchIView = finder.castView(view, R.id.iv_search, "field 'searchIView'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRoute = finder.findRequiredViewAsType(source, R.id.ll_route, "field 'llRoute'", LinearLayout.class);
    // lvRoutes and lvLines must be ExpandedListView instances; the typed lookup fails if the
    // layout holds another type at these ids.
    target.lvRoutes = finder.findRequiredViewAsType(source, R.id.lv_routes, "field 'lvRoutes'", ExpandedListView.class);
    target.lvLines = finder.findRequiredViewAsType(source, R.id.lv_lines, "field 'lvLines'", ExpandedListView.class);
    target.stationNameFlipper = finder.findRequiredViewAsType(source, R.id.station_name_flipper, "field 'stationNameFlipper'", ViewFlipper.class);
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'refreshTView' and method 'onClick'");
    target.refreshTView = finder.castView(view, R.id.tv_refresh, "field 'refreshTView'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLists = finder.findRequiredViewAsType(source, R.id.rl_lists, "field 'rlLists'", RelativeLayout.class);
    target.mLayout = finder.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // previous and next have only click handlers, so onClick must tell them apart by their ids.
    view = finder.findRequiredView(source, R.id.previous, "method 'onClick'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationView = view;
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
    // target is set to null at the end of unbind, so a null here marks a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mapMView = null;
    target.searchIView = null;
    target.llRoute = null;
    target.lvRoutes = null;
    target.lvLines = null;
    target.stationNameFlipper = null;
    target.refreshTView = null;
    target.rlLists = null;
    target.mLayout = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;

    this.target = null;
  }
}
