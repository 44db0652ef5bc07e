/*
 * Finds the activity's pager, three tab containers and three tab labels in the source, and stores
 * them in the activity's fields. Clicks on each container are sent to the activity's onClick
 * through a debouncing listener. The clickable views are kept here as well, so unbind can remove
 * their listeners. unbind clears all these references and may run only once.
 */
package com.solrino.cpass.module.traffic.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.core.widget.NoSlidingViewPager;
import com.solrino.cpass.R;

public class MITrafficActivity_ViewBinding<T extends MITrafficActivity> implements Unbinder {
  protected T target;

  private View waitClickView;
  private View takeClickView;
  private View collectClickView;

  public MITrafficActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Both lookup methods are required lookups. The quoted text names the field and method, and it
    // is used in the error raised when the view is absent.
    target.fragsVPager = finder.findRequiredViewAsType(source, R.id.vp_main_frags, "field 'fragsVPager'", NoSlidingViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.rl_wait, "field 'waitView' and method 'onClick'");
    target.waitView = view;
    waitClickView = view;
    // The debouncing listener filters out rapid repeated clicks before calling onClick. All three
    // containers call the same method, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.waitTView = finder.findRequiredViewAsType(source, R.id.tv_wait, "field 'waitTView'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_take, "field 'takeView' and method 'onClick'");
    target.takeView = view;
    takeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.takeTView = finder.findRequiredViewAsType(source, R.id.tv_take, "field 'takeTView'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'collectView' and method 'onClick'");
    target.collectView = view;
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collectTView = finder.findRequiredViewAsType(source, R.id.tv_collect, "field 'collectTView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragsVPager = null;
    target.waitView = null;
    target.waitTView = null;
    target.takeView = null;
    target.takeTView = null;
    target.collectView = null;
    target.collectTView = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer refer to the activity.
    waitClickView.setOnClickListener(null);
    waitClickView = null;
    takeClickView.setOnClickListener(null);
    takeClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;

    this.target = null;
  }
}
