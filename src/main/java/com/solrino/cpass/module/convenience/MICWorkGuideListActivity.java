/*
 * Shows the guide entries for one category and opens each entry as a web page. processExtraData
 * reads the category from the "WorkGuideTypeInfo" extra. init then sets the title, builds the list
 * and sends a single request for that category's entries. A successful response replaces the
 * contents of the list shared with the adapter. Tapping a row starts CommonWebActivity with the
 * entry's url and title.
 */
package com.solrino.cpass.module.convenience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.common.CommonWebActivity;
import com.solrino.cpass.module.convenience.bean.WorkGuideListInfo;
import com.solrino.cpass.module.convenience.bean.WorkGuideListResult;
import com.solrino.cpass.module.convenience.bean.WorkGuideTypeInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 快捷办事二级列表
 */
public class MICWorkGuideListActivity extends BaseActivity {

    /**
     * With currentPage left at 1, this one large page is what puts a category's entries into a
     * single request.
     */
    private static final int PAGE_SIZE = 2000;

    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.lv_list)
    ListView listLView;
    GuideAdapter adapter;

    WorkGuideTypeInfo workGuideTypeInfo;
    List<WorkGuideListInfo> list = new ArrayList<>();
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micwork_guide_list);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void processExtraData() {
        // A missing extra leaves this null, and init dereferences it straight away.
        workGuideTypeInfo = (WorkGuideTypeInfo) getIntent().getSerializableExtra("WorkGuideTypeInfo");
    }

    public void init() {
        topTitleTView.setText(workGuideTypeInfo.typeName);
        // The adapter has to exist before the request is sent, because the callback calls
        // adapter.notifyDataSetChanged.
        initListView();
        getWorkGuideList();
    }

    private void getWorkGuideList() {
        // The request uses the category id, page 1 and PAGE_SIZE, for example id 5 asks for up to
        // 2000 entries of category 5.
        Call<WorkGuideListResult> call = mConvenienceServer.getWorkGuideList(workGuideTypeInfo.id, currentPage, PAGE_SIZE);
        call.enqueue(new Callback<WorkGuideListResult>() {
            @Override
            public void onResponse(Call<WorkGuideListResult> call, Response<WorkGuideListResult> response) {
                WorkGuideListResult result = response.body();
                // Retrofit gives a null body for non-success responses, and an empty result leaves
                // the current rows unchanged.
                if (result != null && result.list != null) {
                    // Each response replaces the rows rather than appending, so repeated loads do
                    // not duplicate entries.
                    list.clear();
                    list.addAll(result.list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<WorkGuideListResult> call, Throwable t) {
                // A failure is only logged, and the list stays empty with no message to the user.
                L.i("http", "getWorkGuideList=" + t.getMessage());
            }
        });
    }

    private void initListView() {
        adapter = new GuideAdapter(this, list);
        listLView.setAdapter(adapter);
        listLView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MICWorkGuideListActivity.this, CommonWebActivity.class);
                // These keys match the ones CommonWebActivity.processExtraData reads.
                intent.putExtra("Web", list.get(i).url);
                intent.putExtra("TopTitle", list.get(i).title);
                startActivity(intent);
            }
        });
    }

    class GuideAdapter extends CommonAdapter<WorkGuideListInfo> {
        public GuideAdapter(Context context, List<WorkGuideListInfo> datas) {
            super(context, datas);
        }

        @Override
        public void convert(ViewHolder holder, WorkGuideListInfo s) {
            // Entries have only a title, so the department line from the shared row layout is
            // hidden.
            holder.setText(R.id.tv_item_title, s.title).setVisibility(R.id.tv_item_department, View.GONE);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_service_guide;
        }
    }
}
