/*
 * Writes the account screen's views into the activity's fields and routes six of them to one
 * onClick(View). That method receives the tapped view, so it tells the six apart by id. Each
 * clickable view is also kept in a private field so unbind() can detach its listener. unbind()
 * then nulls the activity's fields and target, after which a second call throws.
 */
package com.solrino.cpass.module.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the account screen; its six buttons go to onClick(View).
 */
public class MPAccountSettingActivity_ViewBinding<T extends MPAccountSettingActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept only for unbind; the views that take no clicks are written
   * into the activity and not held here.
   */
  private View btnFinishView;

  private View ivDeleteTextView;

  private View rlModifyView;

  private View btnTakePhotoView;

  private View btnLocalPhotoView;

  private View btnCancelView;

  public MPAccountSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the layout the activity uses.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'finishBtn' and method 'onClick'");
    // castView checks the found view against the field's type, here Button, and fails with a
    // similar message when it is some other widget.
    target.finishBtn = finder.castView(view, R.id.btn_finish, "field 'finishBtn'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed on unchanged; all six listeners call this same method.
        target.onClick(p0);
      }
    });
    target.nickEText = finder.findRequiredViewAsType(source, R.id.et_nick, "field 'nickEText'", EditText.class);
    // findRequiredViewAsType does lookup and type check in one step, for views that need no click
    // listener.
    target.headPhotoIView = finder.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'headPhotoIView'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.iv_delete_text, "field 'deleteTextIView' and method 'onClick'");
    target.deleteTextIView = finder.castView(view, R.id.iv_delete_text, "field 'deleteTextIView'", ImageView.class);
    ivDeleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headPhotoRLay = finder.findRequiredViewAsType(source, R.id.rl_head_photo, "field 'headPhotoRLay'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_modify, "field 'modifyRLay' and method 'onClick'");
    target.modifyRLay = finder.castView(view, R.id.rl_modify, "field 'modifyRLay'", RelativeLayout.class);
    rlModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_take_photo, "field 'takePhotoBtn' and method 'onClick'");
    target.takePhotoBtn = finder.castView(view, R.id.btn_take_photo, "field 'takePhotoBtn'", Button.class);
    btnTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_local_photo, "field 'localPhotoBtn' and method 'onClick'");
    target.localPhotoBtn = finder.castView(view, R.id.btn_local_photo, "field 'localPhotoBtn'", Button.class);
    btnLocalPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootFLay = finder.findRequiredViewAsType(source, R.id.fl_root, "field 'rootFLay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of calling setOnClickListener on held
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled first, then listeners are removed, and target is cleared
    // last, since the guard above tests target.
    target.finishBtn = null;
    target.nickEText = null;
    target.headPhotoIView = null;
    target.deleteTextIView = null;
    target.headPhotoRLay = null;
    target.modifyRLay = null;
    target.takePhotoBtn = null;
    target.localPhotoBtn = null;
    target.cancelBtn = null;
    target.rootFLay = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    ivDeleteTextView.setOnClickListener(null);
    ivDeleteTextView = null;
    rlModifyView.setOnClickListener(null);
    rlModifyView = null;
    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
    btnLocalPhotoView.setOnClickListener(null);
    btnLocalPhotoView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
