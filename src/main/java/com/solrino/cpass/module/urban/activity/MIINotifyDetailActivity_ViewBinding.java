/*
 * Assigns the seven text views of the notification detail screen to the activity's fields by
 * resource id and clears them on unbind. No listeners are attached, so unbind only has to null the
 * fields.
 */
package com.solrino.cpass.module.urban.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

public class MIINotifyDetailActivity_ViewBinding<T extends MIINotifyDetailActivity> implements Unbinder {
    protected T target;


    /**
     * Each findRequiredViewAsType call throws if the id is missing or the view has another type;
     * the quoted description names the field in that error.
     */
    public MIINotifyDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.topTitleTView = finder.findRequiredViewAsType(source, R.id.tv_common_toptitle,
                "field 'topTitleTView'", TextView.class);
        target.timeTView = finder.findRequiredViewAsType(source, R.id.tv_time,
                "field 'timeTView'", TextView.class);
        target.contentTView = finder.findRequiredViewAsType(source, R.id.tv_content,
                "field 'contentTView'", TextView.class);
        target.addressTView = finder.findRequiredViewAsType(source, R.id.tv_address,
                "field 'addressTView'", TextView.class);
        target.statusTView = finder.findRequiredViewAsType(source, R.id.tv_status,
                "field 'statusTView'", TextView.class);
        target.replyTimeTView = finder.findRequiredViewAsType(source, R.id.tv_reply_time,
                "field 'replyTimeTView'", TextView.class);
        target.replyContentTView = finder.findRequiredViewAsType(source, R.id.tv_reply_content,
                "field 'replyContentTView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.topTitleTView = null;
        target.timeTView = null;
        target.contentTView = null;
        target.addressTView = null;
        target.statusTView = null;
        target.replyTimeTView = null;
        target.replyContentTView = null;


        this.target = null;
    }
}
