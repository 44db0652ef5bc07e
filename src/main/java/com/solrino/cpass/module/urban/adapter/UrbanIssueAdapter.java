/*
 * Binds issues to rows with their content, creation time, first image path and a status label. The
 * label's text and colour are chosen from the numeric proState.
 */
package com.solrino.cpass.module.urban.adapter;

import android.content.Context;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.cpass.R;
import com.solrino.cpass.module.urban.bean.GetIssueListResult;

import java.util.List;

public class UrbanIssueAdapter extends CommonAdapter<GetIssueListResult.ResultEntity> {

    public UrbanIssueAdapter(Context context, List<GetIssueListResult.ResultEntity> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_urban_case;
    }

    @Override
    public void convert(ViewHolder viewHolder, GetIssueListResult.ResultEntity issue) {
        viewHolder.setText(R.id.tv_item_title, issue.proContent)
                .setText(R.id.tv_item_time, issue.createDate);
        // The path list is split on commas and only index 0 is shown, so "x.jpg,y.jpg" displays
        // x.jpg, with the default photo as placeholder.
        viewHolder.displayImage(R.id.iv_item_case_pic, context, issue.imges.split(",")[0],
                R.drawable.ic_common_default_photo);

        // Codes 1 and 5 each get their own colour, while 2, 3 and 4 share the done colour. Any
        // other code sets neither text nor colour, so the label keeps whatever it last showed.
        switch (issue.proState) {
            case 1:// 未受理
                viewHolder.setText(R.id.tv_item_status, "未受理");
                viewHolder.setTextColor(R.id.tv_item_status, context.getResources().getColor(R.color.issue_status_undo));
                break;
            case 2:// 已回退
                viewHolder.setText(R.id.tv_item_status, "已回退");
                viewHolder.setTextColor(R.id.tv_item_status, context.getResources().getColor(R.color.issue_status_done));
                break;
            case 3:// 不予受理
                viewHolder.setText(R.id.tv_item_status, "不予受理");
                viewHolder.setTextColor(R.id.tv_item_status, context.getResources().getColor(R.color.issue_status_done));
                break;
            case 4:// 已完成
                viewHolder.setText(R.id.tv_item_status, "已完成");
                viewHolder.setTextColor(R.id.tv_item_status, context.getResources().getColor(R.color.issue_status_done));
                break;
            case 5:// 处理中
                viewHolder.setText(R.id.tv_item_status, "处理中");
                viewHolder.setTextColor(R.id.tv_item_status, context.getResources().getColor(R.color.issue_status_doing));
                break;
        }

    }
}
