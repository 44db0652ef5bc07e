/*
 * Binds each notice to a row, showing its title, sender name and send time as plain text.
 */
package com.solrino.cpass.module.urban.adapter;

import android.content.Context;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.cpass.R;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyListResult;

import java.util.List;

public class UrbanNotifyAdapter extends CommonAdapter<GetIssueNotifyListResult.ResultEntity> {

    public UrbanNotifyAdapter(Context context, List<GetIssueNotifyListResult.ResultEntity> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_urban_notify;
    }

    @Override
    public void convert(ViewHolder viewHolder, GetIssueNotifyListResult.ResultEntity notify) {
        // Each setText returns the holder, which lets the three calls chain; the values are shown
        // unformatted.
        viewHolder.setText(R.id.tv_item_title, notify.title)
                .setText(R.id.tv_item_sender_name, notify.senderName)
                .setText(R.id.tv_item_time, notify.sendTime);

    }
}
