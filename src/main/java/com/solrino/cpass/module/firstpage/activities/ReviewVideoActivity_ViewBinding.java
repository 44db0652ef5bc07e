/*
 * Looks up each view that ReviewVideoActivity marks with @BindView in the given source and stores
 * it in the matching field. A view that is missing or of the wrong type fails through the Finder
 * calls. The confirm button, the toolbar back icon and the replay icon also get click listeners
 * that forward to onClickEvent. Those three views are kept so unbind can detach their listeners.
 * After unbind, every bound field and the target are null, and a second unbind throws
 * IllegalStateException.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class ReviewVideoActivity_ViewBinding<T extends ReviewVideoActivity> implements Unbinder {
  protected T target;

  private View btCertainView;

  private View ivToolbarLeftivView;

  private View ivReplayView;

  public ReviewVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This variable is reused for each clickable view in turn, so each field holding a clickable
    // view is set from it before the next lookup overwrites it.
    View view;
    target.videoview = finder.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    target.mEtDescriptor = finder.findRequiredViewAsType(source, R.id.et_descriptor, "field 'mEtDescriptor'", EditText.class);
    target.mEtAlarmTitle = finder.findRequiredViewAsType(source, R.id.et_alarm_title, "field 'mEtAlarmTitle'", EditText.class);
    view = finder.findRequiredView(source, R.id.bt_certain, "field 'mBtnCertain' and method 'onClickEvent'");
    target.mBtnCertain = finder.castView(view, R.id.bt_certain, "field 'mBtnCertain'", Button.class);
    btCertainView = view;
    // The confirm, back and replay views all route to the same onClickEvent, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toolbar_leftiv, "field 'mImageView' and method 'onClickEvent'");
    target.mImageView = finder.castView(view, R.id.iv_toolbar_leftiv, "field 'mImageView'", ImageView.class);
    ivToolbarLeftivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_replay, "field 'mIvReplay' and method 'onClickEvent'");
    target.mIvReplay = finder.castView(view, R.id.iv_replay, "field 'mIvReplay'", ImageView.class);
    ivReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoview = null;
    target.mEtDescriptor = null;
    target.mEtAlarmTitle = null;
    target.mBtnCertain = null;
    target.mImageView = null;
    target.mIvReplay = null;
    target.mTvTitle = null;

    // Listeners are removed before the references are cleared, so the views no longer point back
    // to the activity.
    btCertainView.setOnClickListener(null);
    btCertainView = null;
    ivToolbarLeftivView.setOnClickListener(null);
    ivToolbarLeftivView = null;
    ivReplayView.setOnClickListener(null);
    ivReplayView = null;

    this.target = null;
  }
}
