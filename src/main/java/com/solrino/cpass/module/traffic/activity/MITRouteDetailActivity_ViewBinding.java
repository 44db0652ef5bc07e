/*
 * Fills MITRouteDetailActivity's view fields by resource id and sends clicks on four of them
 * (changeIView, refreshFAB, getonTView, collectionView) to the activity's single onClick handler.
 * The constructor finds each required view in source and casts it to its field's type. For the
 * clickable views it also keeps the view in a private field, because unbind clears the activity's
 * fields before it detaches the listeners. unbind nulls the activity fields, removes the four
 * click listeners and clears target, so a second call throws IllegalStateException.
 */
package com.solrino.cpass.module.traffic.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MITRouteDetailActivity_ViewBinding<T extends MITRouteDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Private copy of the clickable view, used only by unbind to remove its listener after the
   * activity's own field has been nulled; the next three fields do the same for the other
   * clickable views.
   */
  private View changeIViewSource;

  private View refreshFABSource;

  private View getonTViewSource;

  private View collectionViewSource;

  public MITRouteDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.fromTView = finder.findRequiredViewAsType(source, R.id.tv_from, "field 'fromTView'", TextView.class);
    target.toTView = finder.findRequiredViewAsType(source, R.id.tv_to, "field 'toTView'", TextView.class);
    // The view is fetched untyped once because the same object serves the typed field, the kept
    // source reference and the click listener below.
    view = finder.findRequiredView(source, R.id.iv_change, "field 'changeIView' and method 'onClick'");
    target.changeIView = finder.castView(view, R.id.iv_change, "field 'changeIView'", ImageView.class);
    changeIViewSource = view;
    // DebouncingOnClickListener ignores a click that comes right after another one; each of the
    // four listeners passes the clicked view p0 to the same target.onClick, so that handler gets
    // the view it needs to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.routeLView = finder.findRequiredViewAsType(source, R.id.lv_route, "field 'routeLView'", ListView.class);
    view = finder.findRequiredView(source, R.id.fab_refresh, "field 'refreshFAB' and method 'onClick'");
    target.refreshFAB = finder.castView(view, R.id.fab_refresh, "field 'refreshFAB'", FloatingActionButton.class);
    refreshFABSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_geton, "field 'getonTView' and method 'onClick'");
    target.getonTView = finder.castView(view, R.id.tv_geton, "field 'getonTView'", TextView.class);
    getonTViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect, "field 'collectionView' and method 'onClick'");
    target.collectionView = finder.castView(view, R.id.collect, "field 'collectionView'", ImageView.class);
    collectionViewSource = view;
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
    // target is null only after a previous unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.fromTView = null;
    target.toTView = null;
    target.changeIView = null;
    target.routeLView = null;
    target.refreshFAB = null;
    target.getonTView = null;
    target.collectionView = null;

    // Listeners are removed through the kept references because the matching activity fields were
    // set to null above.
    changeIViewSource.setOnClickListener(null);
    changeIViewSource = null;
    refreshFABSource.setOnClickListener(null);
    refreshFABSource = null;
    getonTViewSource.setOnClickListener(null);
    getonTViewSource = null;
    collectionViewSource.setOnClickListener(null);
    collectionViewSource = null;

    // Clearing target is what makes a later unbind fail at the check above.
    this.target = null;
  }
}
