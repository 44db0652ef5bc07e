/*
 * Binds RecordActivity's views and click handler: the constructor looks up each view by id,
 * assigns it to the activity's fields and routes the flash, camera-switch and back clicks to
 * onClickEvent. The three clickable views are also kept here so unbind can remove their listeners.
 * unbind clears every field it set and then the target, so a second call throws.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;
import com.solrino.cpass.widget.vcamera.RecoderProgress;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  private View cboxCameraLedView;

  private View cboxCameraSwitcherView;

  private View ivBackView;

  /**
   * findRequiredView throws if a view is missing from the layout, with the description naming the
   * field or method that needed it.
   */
  public RecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cbox_camera_led, "field 'cboxCameraLed' and method 'onClickEvent'");
    target.cboxCameraLed = finder.castView(view, R.id.cbox_camera_led, "field 'cboxCameraLed'", CheckBox.class);
    cboxCameraLedView = view;
    // DebouncingOnClickListener drops further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbox_camera_switcher, "field 'cboxCameraSwitcher' and method 'onClickEvent'");
    target.cboxCameraSwitcher = finder.castView(view, R.id.cbox_camera_switcher, "field 'cboxCameraSwitcher'", CheckBox.class);
    cboxCameraSwitcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.surfaceView = finder.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivRecordFocusing = finder.findRequiredViewAsType(source, R.id.iv_record_focusing, "field 'ivRecordFocusing'", ImageView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvRecoderTips = finder.findRequiredViewAsType(source, R.id.tv_recoder_tips, "field 'tvRecoderTips'", TextView.class);
    target.recorderProgress = finder.findRequiredViewAsType(source, R.id.recorder_progress, "field 'recorderProgress'", RecoderProgress.class);
    target.tvVideoControler = finder.findRequiredViewAsType(source, R.id.tv_video_controler, "field 'tvVideoControler'", TextView.class);
    // The back button is bound only for its click, so it has no field on the activity and is kept
    // only in ivBackView.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickEvent'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cboxCameraLed = null;
    target.cboxCameraSwitcher = null;
    target.surfaceView = null;
    target.ivRecordFocusing = null;
    target.tvCancel = null;
    target.tvRecoderTips = null;
    target.recorderProgress = null;
    target.tvVideoControler = null;

    // Removing the listeners means the views no longer hold the activity through the click
    // handlers, which capture target.
    cboxCameraLedView.setOnClickListener(null);
    cboxCameraLedView = null;
    cboxCameraSwitcherView.setOnClickListener(null);
    cboxCameraSwitcherView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
