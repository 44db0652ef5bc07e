/*
 * Builds one titled block for a paged grid: a vertical LinearLayout holding a 45dp grey header
 * TextView above a four-column ExpandedGridView whose cells come from an inner CommonAdapter over
 * dataList. The constructor sizes the columns from the screen width. fillData sets the header
 * text, appends the group's items, pads the list with blank cells up to a multiple of four and
 * refreshes the adapter. Blank cells carry empty text and the image URL "do not load", which the
 * adapter checks to skip image loading and click handling. A tap on a real cell reaches the host
 * only when the context is a MainActivity.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.utils.ScreenUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.module.convenientservice.ConvenienceItem;
import com.solrino.cpass.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 制作用于填充homefragment的每一页item的同一View
 */
public class ConviniencePageItemView extends LinearLayout {
    private LinearLayout.LayoutParams convinienceParams;
    public TextView group;
    public ExpandedGridView items;

    private LinearLayout.LayoutParams groupParams;
    private LinearLayout.LayoutParams itemsParams;

    private int itemWidth;


    public interface CallBackInterface {
        void callBackToHost(Object obj);
    }

    /**
     * Inner, not static, so convert can read the enclosing view's itemWidth when sizing each cell.
     */
    class ConviniencePageItemsAdapter extends CommonAdapter<ConvenienceItem.DataBean> {
        Context context;

        public ConviniencePageItemsAdapter(Context context, List<ConvenienceItem.DataBean> mDatas) {
            super(context, mDatas);
            this.context = context;
        }

        //实现父类抽象方法  获得Item布局
        @Override
        public int getItemLayoutResId() {
            return R.layout.item_convenience_service;
        }

        @Override
        public void convert(ViewHolder viewHolder, final ConvenienceItem.DataBean item) {
            //设置文本
            TextView textView = viewHolder.getView(R.id.tv_title);
            textView.setText(item.getText());

            //加载图片
            ImageView imageView = viewHolder.getView(R.id.iv_img);
            // Padding cells from fillData carry this marker URL, so no Glide request or
            // placeholder is set for them. getImgUrl must not return null here, or equals throws.
            if (!item.getImgUrl().equals("do not load")) {
                Glide.with(context).load(item.getImgUrl()).placeholder(R.mipmap.ic_government_public_fund).into(imageView);
            }

            //设置itemview宽度、添加点击事件
            LinearLayout ll = viewHolder.getView(R.id.ll_item);
            // Forces every cell to the column width computed in the constructor, so four cells
            // plus three 1dp gaps fill the screen width.
            ll.getLayoutParams().width = itemWidth;
            // Blank padding cells have empty text and so get no click listener.
            if (!item.getText().equals("")) {
                ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With any other context the tap does nothing; otherwise the item is
                        // passed to the second fragment returned by MainActivity.
                        if (context instanceof MainActivity) {
                            MainActivity main = (MainActivity) context;
                            main.getSecondFragment().callBackToHost(item);
                        }
                    }
                });
            }
        }
    }


    /**
     * fillData appends to this list and then calls notifyDataSetChanged on the adapter created
     * from it; items from repeated calls accumulate after earlier ones.
     */
    private List<ConvenienceItem.DataBean> dataList = new ArrayList<>();

    private ConviniencePageItemsAdapter itemsAdapter;

    public ConviniencePageItemView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);

        /**
         * 设置它本身的布局参数
         */
        convinienceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(convinienceParams);


        /**
         * 设置它里面的第一个子view
         */
        group = new TextView(context);

        /**
         * 设置它里面的第二个子view
         */
        items = new ExpandedGridView(context);

        /**
         * 在java代码 给TextView添加Layout
         */
        //参数依次为 宽 高
        groupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dptopx(context, 45));
        group.setPadding(dptopx(context, 18), 0, 0, 0);
        group.setLayoutParams(groupParams);
        //设置背景色
        group.setBackgroundColor(0xfff5f5f5);
        group.setGravity(Gravity.CENTER_VERTICAL);

        itemsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        items.setLayoutParams(itemsParams);

        /**
         * 设置GridView的列数、列宽、横向间距、纵向间距的单位是px
         */
        itemWidth = (ScreenUtil.getScreenWidth(context) - dptopx(context, 3)) / 4;
        // Column width is the screen width minus 3dp for the three 1dp gaps, split four ways with
        // integer division: on a 1080px screen at density 3, (1080 - 9) / 4 = 267px.
        items.setColumnWidth(itemWidth);
        items.setNumColumns(4);
        items.setHorizontalSpacing(dptopx(context, 1));
        items.setVerticalSpacing(dptopx(context, 1));

        /**
         * 设置四宫格的Adapter
         */
        itemsAdapter = new ConviniencePageItemsAdapter(context, dataList);
        items.setAdapter(itemsAdapter);


        this.addView(group);
        this.addView(items);
    }


    public void fillData(ConvenienceItem group) {
        this.group.setText(group.getGroup());
        dataList.addAll(group.getData());

        /**
         * 判断是否为4的倍数，不足时补充空白项
         */
        if (group.getData().size() % 4 != 0) {
            // The switch maps the remainder r to 4 - r blanks. For example, 5 items leave r = 1,
            // so 3 blanks are added and the grid shows 8 cells in two full rows. The count depends
            // only on this group's items, not on what dataList already held.
            int num = 0;
            switch (group.getData().size() % 4) {
                case 1:
                    num = 3;
                    break;
                case 2:
                    num = 2;
                    break;
                case 3:
                    num = 1;
                    break;
            }

            for (int i = 0; i < num; i++) {
                ConvenienceItem.DataBean item = new ConvenienceItem.DataBean();
                item.setText("");
                item.setImgUrl("do not load");
                dataList.add(item);
            }
        }
        // Needed so the grid redraws with the appended items and padding cells.
        itemsAdapter.notifyDataSetChanged();
    }

    /**
     * dp转换为像素
     *
     * @param context
     * @param dp
     * @return
     */
    private int dptopx(Context context, int dp) {
        // Multiplies by display density and truncates: 45dp at density 2.75 is 123.75, returned as
        // 123.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

}
