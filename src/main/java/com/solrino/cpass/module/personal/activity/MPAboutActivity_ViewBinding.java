/*
 * Binds the about screen's two text views into the activity and sends clicks on the update entry
 * to its update method. The activity keeps no field for that entry, so the view is held here to
 * detach its listener on unbind. unbind clears everything and can run only once.
 */
package com.solrino.cpass.module.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MPAboutActivity_ViewBinding<T extends MPAboutActivity> implements Unbinder {
  protected T target;

  private View updateView;

  public MPAboutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.versionTView = finder.findRequiredViewAsType(source, R.id.tv_about_version, "field 'versionTView'", TextView.class);
    // The update entry must exist in the layout, or findRequiredView fails here with the message
    // naming update.
    view = finder.findRequiredView(source, R.id.tv_about_update, "method 'update'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.versionTView = null;

    updateView.setOnClickListener(null);
    updateView = null;

    this.target = null;
  }
}
