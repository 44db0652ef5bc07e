/*
 * Wires MIILocationActivity's views. The constructor looks up each view in source by id, stores it
 * in the target's field, and sends clicks on the current-location view to target.onClick. unbind()
 * clears those fields and that listener, and may run only once.
 */
package com.solrino.cpass.module.urban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.solrino.cpass.R;

public class MIILocationActivity_ViewBinding<T extends MIILocationActivity> implements Unbinder {
  protected T target;

  private View view2131624152;

  public MIILocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.mapMView = finder.findRequiredViewAsType(source, R.id.mv_map, "field 'mapMView'", MapView.class);
    target.centerIView = finder.findRequiredViewAsType(source, R.id.iv_location_center, "field 'centerIView'", ImageView.class);
    // Found as a plain View first, so the same object can be kept in view2131624152 and given the
    // click listener after the cast.
    view = finder.findRequiredView(source, R.id.iv_location_current, "field 'currentIView' and method 'onClick'");
    target.currentIView = finder.castView(view, R.id.iv_location_current, "field 'currentIView'", ImageView.class);
    view2131624152 = view;
    // Clicks arriving right after another click are dropped, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listLView = finder.findRequiredViewAsType(source, R.id.lv_location_list, "field 'listLView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.mapMView = null;
    target.centerIView = null;
    target.currentIView = null;
    target.listLView = null;

    view2131624152.setOnClickListener(null);
    view2131624152 = null;

    this.target = null;
  }
}
