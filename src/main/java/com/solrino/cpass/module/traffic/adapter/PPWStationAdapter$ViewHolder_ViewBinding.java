/*
 * Finds the route name, stop count and time text views in a row's view and stores them in the
 * holder's fields. unbind sets those fields to null again and can run only once.
 */
package com.solrino.cpass.module.traffic.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class PPWStationAdapter$ViewHolder_ViewBinding<T extends PPWStationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PPWStationAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvRouteName = finder.findRequiredViewAsType(source, R.id.tv_route_name, "field 'tvRouteName'", TextView.class);
    target.tvRouteCount = finder.findRequiredViewAsType(source, R.id.tv_route_count, "field 'tvRouteCount'", TextView.class);
    target.tvRouteTime = finder.findRequiredViewAsType(source, R.id.tv_route_time, "field 'tvRouteTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRouteName = null;
    target.tvRouteCount = null;
    target.tvRouteTime = null;

    this.target = null;
  }
}
