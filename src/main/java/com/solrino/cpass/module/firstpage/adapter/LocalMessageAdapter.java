/*
 * Shows LocalFragmentListBean items as rows of a ListView-style widget, all read from one list
 * that only grows through notify and empties through clearData, and both calls redraw. getCount,
 * getItem and getView all index that list by position. getView maps each item's numeric type id to
 * a label, reuses a recycled row when there is one, and fills its title, intro, label and icon.
 */
package com.solrino.cpass.module.firstpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrino.cpass.R;
import com.solrino.cpass.module.firstpage.model.LocalFragmentListBean;

import java.util.ArrayList;
import java.util.List;

public class LocalMessageAdapter extends BaseAdapter {

    /**
     * Backing list shared by every method, so a position is always an index into it.
     */
    private List<LocalFragmentListBean> datalist = new ArrayList<>();

    private Context mContext;

    public LocalMessageAdapter(Context context){
        this.mContext=context;
    }

    /**
     * Appends rather than replaces: two calls with the same 10 items give 20 rows, so call
     * clearData first to start over.
     */
    public void notify(List<LocalFragmentListBean> list){
        datalist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public LocalFragmentListBean getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // item itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalFragmentListBean entity=datalist.get(position);
        int typeId = entity.getTypeId();
        String articleType="";

        // Type ids 2, 10, 11 and 12 each get their own label; any other id, say 5, falls to the
        // default label.
        switch (typeId){
            case 2:
                articleType="政务发布";
                break;
            case 10:
                articleType="地理资讯";
                break;
            case 11:
                articleType="人文资讯";
                break;
            case 12:
                articleType="经济资讯";
                break;
            default:
                articleType="其他发布";
                break;
        }

        ViewHolder viewHolder;

        // A null convertView means there is no row to recycle: one is inflated, its four views are
        // looked up once and kept in the tag, so recycled rows skip the lookups.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.fragments_local_item,null);
            viewHolder.title= (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.content= (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.type= (TextView) convertView.findViewById(R.id.tv_article_type);
            viewHolder.mImageView= (ImageView) convertView.findViewById(R.id.iv_localiv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, because a recycled row still shows the text and image
        // of the item it held before.
        viewHolder.title.setText(entity.getTitle());
        viewHolder.content.setText(entity.getIntroduce());
        viewHolder.type.setText(articleType);

        Glide.with(mContext).load(entity.icoUrl).into(viewHolder.mImageView);

        return convertView;
    }
    class ViewHolder{
        TextView title,content,type;
        ImageView mImageView;
    }

    /**
     * Empties the list and redraws, leaving zero rows until the next notify.
     */
    public void clearData() {
        datalist.clear();
        notifyDataSetChanged();
    }
}
