/*
 * Shows a paged list of messages of one typeId, fetched through CityVoiceServer. onCreate injects
 * the server and reads typeId from the arguments. onCreateView runs after it, binds the views and
 * starts loading page 1. Pulling down reloads page 1, while load-more asks for the next page, and
 * tapping a row opens its link in CommonWebActivity. The listeners and the request callbacks share
 * the page field and the list backing the adapter.
 */
package com.solrino.cpass.module.citywindow.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.base.BaseFragment;
import com.solrino.core.utils.L;
import com.solrino.core.widget.RefreshLayout;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.citywindow.bean.GetMessageListResult;
import com.solrino.cpass.module.citywindow.net.CityVoiceServer;
import com.solrino.cpass.module.common.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MICMsgFragment extends BaseFragment {

    /**
     * Set by the injection in onCreate, so it is null until then.
     */
    @Inject
    CityVoiceServer mCityVoiceServer;


    @BindView(R.id.rl_refresh)
    RefreshLayout refreshSRL;
    @BindView(R.id.lv_list)
    ListView listLView;

    MyAdapter adapter;

    //后台返回的待查询的消息类型
    private static final String ARG_PARAM1 = "param1";
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int typeId;

    /**
     * The adapter's own data list. It is changed in place, so notifyDataSetChanged shows the new
     * rows.
     */
    List<GetMessageListResult.ListEntity> list = new ArrayList<>();
    private final int PAGESIZE = 20;
    /**
     * Page numbers start at 1. Load-more raises this field and refresh resets it.
     */
    private int page = 1;

    public MICMsgFragment() {
    }

    /**
     * Keeps typeId in the arguments, which the framework hands back when it recreates the
     * fragment.
     */
    public static MICMsgFragment newInstance(int typeId) {
        MICMsgFragment fragment = new MICMsgFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new component for this fragment and fills mCityVoiceServer from it.
        DaggerAppComponent.builder().appModule(new AppModule(getActivity()))
                .netModule(new NetModule(getActivity()))
                .build()
                .inject(this);
        if (getArguments() != null) {
            typeId = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_micmsg, container, false);
        // Binding comes before init, because initListView uses refreshSRL and listLView.
        ButterKnife.bind(this, view);

        init();

        return view;
    }


    public void init() {
        initListView();

        // Each new view starts again from page 1. The list is cleared only when that page's reply
        // arrives.
        page = 1;
        getMessageList(typeId, page, PAGESIZE);
    }

    private void initListView() {
        refreshSRL.setColorSchemeResources(R.color.app_color);
        refreshSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops any load-more spinner so it does not run alongside the refresh.
                refreshSRL.setLoading(false);
                page = 1;
                getMessageList(typeId, page, PAGESIZE);
            }
        });
        refreshSRL.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is raised before the request. The callbacks lower it again if that page
                // fails.
                page++;
                getMessageList(typeId, page, PAGESIZE);
            }
        });

        // Passes the shared list, so later changes to it reach the adapter.
        adapter = new MyAdapter(getContext(), list);
        listLView.setAdapter(adapter);
        listLView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                // Indexes list by the row id the adapter reports for the tapped item.
                intent.putExtra("TopTitle", list.get((int) id).title);
                intent.putExtra("Web", list.get((int) id).url);
                startActivity(intent);
            }
        });
    }

    private void getMessageList(final int typeId, final int page, int pageSize) {
        // enqueue runs the request asynchronously. Retrofit on Android delivers the callbacks on
        // the main thread, where views can be touched. The page parameter is the value sent,
        // captured for the callbacks.
        mCityVoiceServer.getMessageList(typeId, page, pageSize).enqueue(new Callback<GetMessageListResult>() {
            @Override
            public void onResponse(Call<GetMessageListResult> call, Response<GetMessageListResult> response) {
                GetMessageListResult result = response.body();
                // An error reply gives its page back, as a failed request does below.
                if (result == null && page > 1 && page == MICMsgFragment.this.page) {
                    MICMsgFragment.this.page--;
                }
                if (result != null)
                    if (result.list != null) {
                        // Page 1 replaces the rows and later pages append. For example, a refresh
                        // returning 20 entries gives 20 rows, and page 2 then brings the total to
                        // 40. A page-1 reply with a null list leaves the old rows in place.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(result.list);
                        adapter.notifyDataSetChanged();
                    }

                // Both spinners stop whatever the reply held.
                refreshSRL.setLoading(false);
                refreshSRL.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<GetMessageListResult> call, Throwable t) {
                L.e("123456", "getMessageList=" +t.getMessage());
                showShortToast("请求失败");
                // A failed load-more gives its page back, so the next load asks for it again.
                if (page > 1 && page == MICMsgFragment.this.page) {
                    MICMsgFragment.this.page--;
                }
                refreshSRL.setLoading(false);
                refreshSRL.setRefreshing(false);
            }
        });

    }

    /**
     * Fills each row of item_msg_list from one entry.
     */
    class MyAdapter extends CommonAdapter<GetMessageListResult.ListEntity> {

        public MyAdapter(Context context, List<GetMessageListResult.ListEntity> list) {
            super(context, list);
        }

        @Override
        public void convert(ViewHolder viewHolder, GetMessageListResult.ListEntity s) {
            // Sets the title and introduction, then loads the icon, showing the default photo
            // drawable while it loads or when there is none.
            viewHolder.setText(R.id.tv_item_name, s.title)
                    .setText(R.id.tv_item_introduce, s.introduce)
                    .displayImage(R.id.iv_item_img,context, s.icoUrl,R.drawable.ic_common_default_photo );
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_msg_list;
        }

    }


}
