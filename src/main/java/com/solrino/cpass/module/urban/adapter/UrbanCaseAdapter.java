/*
 * Shows issues as rows with the first photo, content, creation time and a status badge, reusing
 * inflated rows through a holder kept in the view tag. Even and odd positions get mirrored margins
 * and divider visibility. notifyData appends a further batch to the same list that getCount and
 * getView read.
 */
package com.solrino.cpass.module.urban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrino.cpass.R;
import com.solrino.cpass.module.urban.bean.GetIssueListResult;

import java.util.ArrayList;
import java.util.List;

public class UrbanCaseAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The constructor replaces this with its argument, so the adapter reads from and appends to
     * the caller's list.
     */
    List<GetIssueListResult.ResultEntity> dataList = new ArrayList<>();

    public UrbanCaseAdapter(List<GetIssueListResult.ResultEntity> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's child views so that a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        ImageView ivImg;
        ImageView ivStatus;
        TextView tvContent;
        TextView tvTime;

        /**
         * 分割线
         */
        View divider;
    }

    private static int TYPE_ITEM = 0;
    private static int TYPE_FOOTER = 1;

    /**
     * Returns the footer type only for a position one past the last entry; positions 0 through
     * size-1 are items.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == dataList.size())
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as the tag. A new row is inflated, its views
        // are looked up once, and the holder is stored with setTag.
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_speack_case, parent, false);
            holder = new ViewHolder();
            holder.ivStatus = (ImageView) convertView.findViewById(R.id.iv_solve_status);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        }

        GetIssueListResult.ResultEntity bean = dataList.get(position);

        holder.tvContent.setText(bean.proContent);

        holder.tvTime.setText(bean.createDate);

        // imges holds comma-separated paths and only the first one is loaded, so "a.jpg,b.jpg"
        // shows a.jpg. The default photo appears while loading and on failure.
        Glide.with(mContext)
                .load(bean.imges.split(",")[0])// 图片路径
                .placeholder(R.drawable.ic_common_default_photo)
                .error(R.drawable.ic_common_default_photo)
                .into(holder.ivImg);


        // A state outside 1 to 5 sets no badge, so a recycled row keeps the badge it last showed.
        switch (bean.proState) {
            case 1:// 未受理
                holder.ivStatus.setImageResource(R.drawable.ic_not_solve_yet);
                break;
            case 2:// 已回退
                holder.ivStatus.setImageResource(R.drawable.ic_cannot_solve);
                break;
            case 3:// 不予受理
                holder.ivStatus.setImageResource(R.drawable.ic_will_not_solve);
                break;
            case 4:// 已完成
                holder.ivStatus.setImageResource(R.drawable.ic_solved);
                break;
            case 5:// 处理中
                holder.ivStatus.setImageResource(R.drawable.ic_will_solving);
                break;
        }

        FrameLayout.LayoutParams ivImgLayoutParams = (FrameLayout.LayoutParams) holder.ivImg.getLayoutParams();

        FrameLayout.LayoutParams ivStatusLayoutParams = (FrameLayout.LayoutParams) holder.ivStatus.getLayoutParams();

        // Each branch sets every margin and the divider, because the holder may come from a row of
        // the other parity. Even positions get a 2.5dp right image margin and a visible divider;
        // odd ones get 2.5dp left margins and no divider.
        if (position % 2 == 0) {
            ivImgLayoutParams.leftMargin = 0;
            ivImgLayoutParams.rightMargin = (int) dptopx(2.5);
            ivStatusLayoutParams.leftMargin = 0;
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            ivImgLayoutParams.leftMargin = (int) dptopx(2.5);
            ivImgLayoutParams.rightMargin = 0;
            ivStatusLayoutParams.leftMargin = (int) dptopx(2.5);
            holder.divider.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Converts dp to pixels with the display density. For example, 2.5dp at density 3.0 gives 7.5,
     * which the callers' int cast truncates to 7.
     */
    private double dptopx(double dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        double px = dp * density;
        return px;
    }


    /**
     * Adds newData after the rows already held and redraws; earlier rows are kept.
     */
    public void notifyData(List<GetIssueListResult.ResultEntity> newData) {
        dataList.addAll(newData);
        notifyDataSetChanged();
    }

}
