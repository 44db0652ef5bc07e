/*
 * Lists guide categories for one tab, showing each category's name, remark and icon in a ListView.
 * The hosting activity pushes data in through either notify overload, which replaces the shared
 * list and refreshes the adapter. Tapping a row opens MICWorkGuideListActivity with the chosen
 * WorkGuideTypeInfo as the "WorkGuideTypeInfo" extra.
 */
package com.solrino.cpass.module.convenience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.cpass.R;
import com.solrino.cpass.module.convenience.bean.WorkGuideTypeInfo;
import com.solrino.cpass.module.convenience.bean.WorkGuideTypeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事指南分类列表 Fragment
 */
public class ConvenienceFragment extends Fragment {

    private ListView mListView;
    /**
     * The adapter holds this same list object, so notify must change it in place rather than
     * assign a new list.
     */
    List<WorkGuideTypeInfo> list = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_miconvenience, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_list);
        initListView();
        adapter = new GuideAdapter(getContext(), list);
        mListView.setAdapter(adapter);
        return view;
    }



    /**
     * Assigned only in onCreateView, so both notify methods need the view to be created first.
     */
    private GuideAdapter adapter;
    /**
     * Reads result.list directly, so result and its list must be non-null.
     */
    public void notify(WorkGuideTypeResult result) {
        list.clear();
        list.addAll(result.list);
        adapter.notifyDataSetChanged();
    }
    public void notify(List<WorkGuideTypeInfo> result) {
        list.clear();
        list.addAll(result);
        adapter.notifyDataSetChanged();
    }

    private void initListView(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), MICWorkGuideListActivity.class);
                // The row position indexes list directly, which matches because the adapter shows
                // this list in order.
                intent.putExtra("WorkGuideTypeInfo", list.get(i));
                startActivity(intent);
            }
        });
    }

    class GuideAdapter extends CommonAdapter<WorkGuideTypeInfo> {

        public GuideAdapter(Context context, List<WorkGuideTypeInfo> datas) {
            super(context, datas);
        }

        @Override
        public void convert(ViewHolder holder, WorkGuideTypeInfo s) {
            // The title, remark and icon come from typeName, remark and iconUrl; the default photo
            // is used as the placeholder image.
            holder.setText(R.id.tv_item_title, s.typeName)
                    .setText(R.id.tv_item_department, s.remark)
                  .displayImage(R.id.iv_item_img, context, s.iconUrl, R.drawable.ic_common_default_photo);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_service_guide;
        }
    }
}
