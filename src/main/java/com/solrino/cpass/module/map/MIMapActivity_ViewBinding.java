/*
 * Wires the map screen's views into the activity and sends clicks on the location and route icons
 * to its onClick, then undoes all of it on unbind. The constructor looks up each required view in
 * the source through the Finder and keeps the two clickable views so their listeners can be
 * removed later. unbind nulls the activity's fields and listeners and works only once.
 */
package com.solrino.cpass.module.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.solrino.cpass.R;

public class MIMapActivity_ViewBinding<T extends MIMapActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener; the activity keeps its own reference in
   * locationIView.
   */
  private View locationView;

  private View routeView;

  public MIMapActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mapMView = finder.findRequiredViewAsType(source, R.id.mv_map, "field 'mapMView'", MapView.class);
    view = finder.findRequiredView(source, R.id.iv_map_location, "field 'locationIView' and method 'onClick'");
    target.locationIView = finder.castView(view, R.id.iv_map_location, "field 'locationIView'", ImageView.class);
    locationView = view;
    // Both icons call the same target.onClick, so that method must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_map_route, "field 'routeIView' and method 'onClick'");
    target.routeIView = finder.castView(view, R.id.iv_map_route, "field 'routeIView'", ImageView.class);
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.keywordEText = finder.findRequiredViewAsType(source, R.id.et_map_keyword, "field 'keywordEText'", EditText.class);
    target.suggestLView = finder.findRequiredViewAsType(source, R.id.lv_map_keywords, "field 'suggestLView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a second unbind fails here instead of dereferencing the
    // nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapMView = null;
    target.locationIView = null;
    target.routeIView = null;
    target.keywordEText = null;
    target.suggestLView = null;

    // The listener is removed before the reference is dropped, because after nulling there is no
    // way left to reach the view.
    locationView.setOnClickListener(null);
    locationView = null;
    routeView.setOnClickListener(null);
    routeView = null;

    this.target = null;
  }
}
