/*
 * Feeds a RecyclerView with LocalFragmentListBean rows from one list that callers grow with notify
 * and empty with clearData or clearDataWithoutNotify. onCreateViewHolder inflates a row, and the
 * holder's constructor looks up its views once. onBindViewHolder hands the position to the
 * holder's bindData. bindData reads the shared list, maps the type id to a label, fills the text
 * and icon, and makes a tap on the row open WebViewActivity with the item's title and url.
 */
package com.solrino.cpass.module.firstpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrino.cpass.R;
import com.solrino.cpass.module.firstpage.activities.WebViewActivity;
import com.solrino.cpass.module.firstpage.model.LocalFragmentListBean;

import java.util.ArrayList;
import java.util.List;

public class LocalRecyclerAdapter extends RecyclerView.Adapter{

    /**
     * Backing list read by getItemCount and bindData; positions index straight into it.
     */
    private List<LocalFragmentListBean> datalist = new ArrayList<>();

    private Context mContext;

    public LocalRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends to what is already there, so 10 items added twice give 20 rows; clear first to
     * replace.
     */
    public void notify(List<LocalFragmentListBean> list) {
        datalist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without attaching it, since RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragments_local_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The holder is passed to its own method, so bindData works on the same instance either
        // way.
        viewHolder.bindData(viewHolder, position);
    }

    @Override
    public int getItemCount() {

        return datalist.size();
    }

    /**
     * An inner, non-static class, so bindData can read the adapter's datalist and mContext
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, content, type;
        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            type = (TextView) itemView.findViewById(R.id.tv_article_type);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_localiv);
        }

        public void bindData(ViewHolder viewHolder, int position) {
            // Final so the click listener below can capture it; the listener keeps the item that
            // was bound at this moment.
            final LocalFragmentListBean entity = datalist.get(position);
            int typeId = entity.getTypeId();
            String articleType = "";

            // Same mapping as the list adapter: 2, 10, 11 and 12 get their own labels, and any
            // other id gets the default label.
            switch (typeId) {
                case 2:
                    articleType = "政务发布";
                    break;
                case 10:
                    articleType = "地理资讯";
                    break;
                case 11:
                    articleType = "人文资讯";
                    break;
                case 12:
                    articleType = "经济资讯";
                    break;
                default:
                    articleType = "其他发布";
                    break;
            }
            viewHolder.title.setText(entity.getTitle());
            viewHolder.content.setText(entity.getIntroduce());
            viewHolder.type.setText(articleType);
            Glide.with(mContext).load(entity.icoUrl).into(viewHolder.mImageView);
            // A new listener is set on each bind and replaces the one from the row's previous
            // item, so a tap opens the item the row shows now.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(WebViewActivity.newIntent(mContext,entity.title,entity.url));
                }
            });
        }

    }

    /**
     * Empties the list and redraws, leaving zero items until the next notify.
     */
    public void clearData() {
        datalist.clear();
        notifyDataSetChanged();
    }
    /**
     * Clears without telling the RecyclerView, so the caller must follow it with a notify call,
     * for example with the next page, before the view and the list match again.
     */
    public void clearDataWithoutNotify() {
        datalist.clear();
    }
}
