/*
 * Wires the main screen's views onto a MainActivity instance and later releases them. The
 * constructor looks up each required view by id in the source, casts it and stores it in the
 * matching field of the target. The server and personal rows also get a debounced click listener
 * that forwards to target.onClick. Those two views are kept here so unbind can detach their
 * listeners. unbind may run once: it nulls all thirteen bound fields, removes both listeners and
 * then clears target.
 */
package com.solrino.cpass.module.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the server row.
   */
  private View rlServerView;

  private View rlPersonalView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.vpPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.ivIndex = finder.findRequiredViewAsType(source, R.id.iv_index, "field 'ivIndex'", ImageView.class);
    target.tvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.rlIndex = finder.findRequiredViewAsType(source, R.id.rl_index, "field 'rlIndex'", RelativeLayout.class);
    target.ivServer = finder.findRequiredViewAsType(source, R.id.iv_server, "field 'ivServer'", ImageView.class);
    target.tvServer = finder.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    // Fetched as a plain View first because the same view is both cast into the field and given a
    // click listener below.
    view = finder.findRequiredView(source, R.id.rl_server, "field 'rlServer' and method 'onClick'");
    target.rlServer = finder.castView(view, R.id.rl_server, "field 'rlServer'", RelativeLayout.class);
    rlServerView = view;
    // The debouncing listener drops rapid repeated taps, so onClick sees one click per burst; it
    // receives the tapped row, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPersonal = finder.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    target.tvPersonal = finder.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onClick'");
    target.rlPersonal = finder.castView(view, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    rlPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIndexRedpoint = finder.findRequiredViewAsType(source, R.id.iv_index_redpoint, "field 'ivIndexRedpoint'", ImageView.class);
    target.ivServerRedpoint = finder.findRequiredViewAsType(source, R.id.iv_server_redpoint, "field 'ivServerRedpoint'", ImageView.class);
    target.ivPersonalRedpoint = finder.findRequiredViewAsType(source, R.id.iv_personal_redpoint, "field 'ivPersonalRedpoint'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpPager = null;
    target.ivIndex = null;
    target.tvIndex = null;
    target.rlIndex = null;
    target.ivServer = null;
    target.tvServer = null;
    target.rlServer = null;
    target.ivPersonal = null;
    target.tvPersonal = null;
    target.rlPersonal = null;
    target.ivIndexRedpoint = null;
    target.ivServerRedpoint = null;
    target.ivPersonalRedpoint = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    rlServerView.setOnClickListener(null);
    rlServerView = null;
    rlPersonalView.setOnClickListener(null);
    rlPersonalView = null;

    this.target = null;
  }
}
