/*
 * Fills the fragment's view fields from the given source when it is constructed and clears them
 * again in unbind. Every view is fetched through the Finder's required lookups with the expected
 * type. The search row is also kept in a private field so that unbind can still reach it after the
 * target's fields are cleared.
 */
package com.solrino.cpass.module.urban.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MIIntelligentUrbanFragment_ViewBinding<T extends MIIntelligentUrbanFragment> implements Unbinder {
  protected T target;

  private View llSearchView;

  public MIIntelligentUrbanFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mGridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.mRefresh = finder.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The search row's clicks reach the fragment's onClick through ButterKnife's
    // DebouncingOnClickListener, which drops clicks that come too close after one it has just
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLogin = finder.findRequiredViewAsType(source, R.id.login, "field 'llLogin'", LinearLayout.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.bt_search, "field 'btnLogin'", Button.class);
    target.searchIView = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'searchIView'", ImageView.class);
    target.footers = finder.findRequiredView(source, R.id.footer, "field 'footers'");
    target.header = finder.findRequiredView(source, R.id.header, "field 'header'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mRefresh = null;
    target.llSearch = null;
    target.llLogin = null;
    target.btnLogin = null;
    target.searchIView = null;
    target.footers = null;
    target.header = null;

    // The listener is removed through llSearchView because target.llSearch was already set to null
    // above.
    llSearchView.setOnClickListener(null);
    llSearchView = null;

    this.target = null;
  }
}
