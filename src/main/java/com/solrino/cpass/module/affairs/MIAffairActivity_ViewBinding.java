/*
 * Looks up MIAffairActivity's six views in the source by ID, stores them on the target and clears
 * them again in unbind. Each lookup is required, so a missing ID or a view of the wrong type fails
 * during binding. Holding the target reference is what lets unbind know it has not run yet.
 */
package com.solrino.cpass.module.affairs;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solrino.cpass.R;

public class MIAffairActivity_ViewBinding<T extends MIAffairActivity> implements Unbinder {

  protected T target;

  public MIAffairActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.advCBnr = finder.findRequiredViewAsType(source, R.id.cb_index_adv, "field 'advCBnr'", ConvenientBanner.class);
    // advBottomView is declared as a plain View, so no type check or cast is needed.
    target.advBottomView = finder.findRequiredView(source, R.id.rl_adv_bottom, "field 'advBottomView'");
    target.advTitleView = finder.findRequiredViewAsType(source, R.id.tv_adv_title, "field 'advTitleView'", TextView.class);
    target.defaultAdvIView = finder.findRequiredViewAsType(source, R.id.iv_index_default, "field 'defaultAdvIView'", ImageView.class);
    target.listFLay = finder.findRequiredViewAsType(source, R.id.fl_list, "field 'listFLay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.advCBnr = null;
    target.advBottomView = null;
    target.advTitleView = null;
    target.defaultAdvIView = null;
    target.listFLay = null;
    // Dropping the reference releases the activity and marks these bindings as cleared.
    this.target = null;
  }
}
