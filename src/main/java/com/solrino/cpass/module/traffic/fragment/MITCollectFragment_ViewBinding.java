/*
 * ButterKnife binding that finds the fragment's views in source, assigns editTView, finishTView,
 * collectionListView and noneRLay, and routes clicks on the edit, finish and back views to
 * onClick. It keeps references to those three clickable views so that unbind can detach their
 * listeners before clearing the target's fields and its own target. findRequiredView fails when an
 * id is missing, so the layout must contain all six ids.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MITCollectFragment_ViewBinding<T extends MITCollectFragment> implements Unbinder {
  protected T target;

  private View editView;

  private View finishView;

  private View backView;

  public MITCollectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'editTView' and method 'onClick'");
    target.editTView = finder.castView(view, R.id.tv_edit, "field 'editTView'", TextView.class);
    editView = view;
    // DebouncingOnClickListener suppresses further clicks until the first one's dispatch has been
    // posted back, so rapid repeated taps trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'finishTView' and method 'onClick'");
    target.finishTView = finder.castView(view, R.id.tv_finish, "field 'finishTView'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collectionListView = finder.findRequiredViewAsType(source, R.id.lv_collect, "field 'collectionListView'", ListView.class);
    target.noneRLay = finder.findRequiredViewAsType(source, R.id.rl_none, "field 'noneRLay'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTView = null;
    target.finishTView = null;
    target.collectionListView = null;
    target.noneRLay = null;

    editView.setOnClickListener(null);
    editView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
