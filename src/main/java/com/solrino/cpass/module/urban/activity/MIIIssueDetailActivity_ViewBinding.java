/*
 * Assigns each view field of MIIIssueDetailActivity from the view with the matching id, found
 * through the Finder, and sets them back to null on unbind. findRequiredViewAsType gets the field
 * name so that its error can name the field when a view is absent or of another type. All nine
 * fields that initViews and initData use are covered here, so adding a bound field needs a line in
 * both methods.
 */
package com.solrino.cpass.module.urban.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solrino.core.widget.CustomGridView;
import com.solrino.core.widget.CustomListView;
import com.solrino.cpass.R;

public class MIIIssueDetailActivity_ViewBinding<T extends MIIIssueDetailActivity> implements Unbinder {
  protected T target;

  public MIIIssueDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle, "field 'topTitleTView'", TextView.class);
    target.caseTypeTView = finder.findRequiredViewAsType(source, R.id.tv_case_type, "field 'caseTypeTView'", TextView.class);
    target.statusTView = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTView'", TextView.class);
    target.timeTView = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTView'", TextView.class);
    target.contentTView = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTView'", TextView.class);
    target.addressTView = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTView'", TextView.class);
    target.photosGView = finder.findRequiredViewAsType(source, R.id.gv_photos, "field 'photosGView'", CustomGridView.class);
    target.videosGView = finder.findRequiredViewAsType(source, R.id.gv_videos, "field 'videosGView'", CustomGridView.class);
    target.audiosLView = finder.findRequiredViewAsType(source, R.id.lv_audios, "field 'audiosLView'", CustomListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears target at the end, so a second call fails here rather than writing nulls
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleTView = null;
    target.caseTypeTView = null;
    target.statusTView = null;
    target.timeTView = null;
    target.contentTView = null;
    target.addressTView = null;
    target.photosGView = null;
    target.videosGView = null;
    target.audiosLView = null;

    this.target = null;
  }
}
