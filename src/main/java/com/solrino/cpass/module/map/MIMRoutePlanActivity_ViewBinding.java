/*
 * Binds the route-planning screen's views onto a MIMRoutePlanActivity and releases them again. The
 * constructor fetches nine required views by id into the target's fields. Only the edit text view
 * gets a debounced click listener forwarding to target.onClick, and that view is kept in
 * mapEditView so unbind can detach the listener. unbind nulls every field, removes the listener
 * and clears target, and throws if it is called twice.
 */
package com.solrino.cpass.module.map;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.solrino.core.widget.SegmentBar;
import com.solrino.cpass.R;

public class MIMRoutePlanActivity_ViewBinding<T extends MIMRoutePlanActivity> implements Unbinder {
  protected T target;

  private View mapEditView;

  public MIMRoutePlanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // Fetched uncast first because the same view is both cast into editTView and given a listener.
    view = finder.findRequiredView(source, R.id.tv_map_edit, "field 'editTView' and method 'onClick'");
    target.editTView = finder.castView(view, R.id.tv_map_edit, "field 'editTView'", TextView.class);
    mapEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No type is given for editcontentView and stepView, so they stay plain View references with
    // no cast.
    target.editcontentView = finder.findRequiredView(source, R.id.ll_map_editcontent, "field 'editcontentView'");
    target.startEText = finder.findRequiredViewAsType(source, R.id.et_map_start, "field 'startEText'", AutoCompleteTextView.class);
    target.endEText = finder.findRequiredViewAsType(source, R.id.et_map_end, "field 'endEText'", AutoCompleteTextView.class);
    target.stepView = finder.findRequiredView(source, R.id.rl_map_step, "field 'stepView'");
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_map_pager, "field 'viewPager'", ViewPager.class);
    target.pointView = finder.findRequiredViewAsType(source, R.id.ll_map_point, "field 'pointView'", LinearLayout.class);
    target.methodSBar = finder.findRequiredViewAsType(source, R.id.sb_method, "field 'methodSBar'", SegmentBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call stops here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.editTView = null;
    target.editcontentView = null;
    target.startEText = null;
    target.endEText = null;
    target.stepView = null;
    target.viewPager = null;
    target.pointView = null;
    target.methodSBar = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    mapEditView.setOnClickListener(null);
    mapEditView = null;

    this.target = null;
  }
}
