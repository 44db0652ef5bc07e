/*
 * Shows a bottom sheet that lists either issue types or towns and reports the row the user taps.
 * The int given to newInstance picks which list it is. onCreate has Dagger inject the UrbanService
 * and reads that int. onCreateView binds the views with ButterKnife and then calls init, which
 * attaches the adapter to the shared list and starts a load if the list is empty. Each fetch
 * replaces the list only on a success code, then sets the retry text and progress bar. A tap posts
 * a CommonEvent with the chosen entry on the default EventBus and dismisses the sheet.
 */
package com.solrino.cpass.module.urban.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.urban.bean.GetIssueTypeResult;
import com.solrino.cpass.module.urban.net.UrbanService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UrbanBottomSheetDiaolgFragment extends BottomSheetDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * The type goes into the arguments Bundle rather than a field, so onCreate can read it back
     * when the framework recreates the fragment.
     */
    public static UrbanBottomSheetDiaolgFragment newInstance(int type) {
        UrbanBottomSheetDiaolgFragment fragment = new UrbanBottomSheetDiaolgFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.lv_list)
    ListView listLView;
    @BindView(R.id.tv_refresh)
    TextView refreshTView;
    @BindView(R.id.pb_loading)
    ProgressBar loadingPBar;
    /**
     * The adapter holds this same list object, so clear and addAll followed by
     * notifyDataSetChanged is enough to redraw the rows. The list lives as long as the fragment
     * instance, so a recreated view reuses the loaded entries without a new request.
     */
    List<GetIssueTypeResult.ResultEntity > list = new ArrayList<>();
    SelectAdapter adapter;
    @Inject
    UrbanService mServer;
    // 1: issue types, 2: towns
    private int type = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView calls init, because init may start a
        // request through mServer at once.
        DaggerAppComponent.builder()
                .appModule(new AppModule(getActivity()))
                .netModule(new NetModule(getActivity()))
                .build()
                .inject(this);
        // With no arguments, type keeps its default of 1, so the sheet loads issue types.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_urban_bottom_sheet_diaolg, container, false);
        // The views must be bound before init runs, since init and onRefreshClick use listLView,
        // loadingPBar and refreshTView straight away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        adapter = new SelectAdapter(getContext(), list);
        listLView.setAdapter(adapter);
        listLView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A type of 1 posts URBAN_TYPE_SELECTED and every other value posts
                // URBAN_TOWNID_SELECTED. The payload is the ResultEntity at the tapped position.
                EventBus.getDefault().post(new CommonEvent<>(type == 1 ? EventCode.URBAN_TYPE_SELECTED :
                        EventCode.URBAN_TOWNID_SELECTED, list.get(position)));
                dismiss();
            }
        });

        // An empty list starts a load through the refresh handler, passing null because that
        // handler never reads its View argument. Otherwise cached entries are shown and both
        // status views are hidden.
        if (list.size() == 0) {
            onRefreshClick(null);
        } else {
            loadingPBar.setVisibility(View.GONE);
            refreshTView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_refresh)
    public void onRefreshClick(View v) {
        // The retry text stays hidden while a request is in flight. judgeShowRefresh decides
        // whether to show it again once the callback runs.
        loadingPBar.setVisibility(View.VISIBLE);
        refreshTView.setVisibility(View.GONE);
        if (type == 1) {
            getIssueTypes();
        } else if (type == 2) {
            getTownIds();
        }
    }

    public void getIssueTypes() {
        // Retrofit runs the call asynchronously and, on Android, delivers the callback on the main
        // thread, so the views can be touched directly.
        mServer.getIssueTypes().enqueue(new Callback<GetIssueTypeResult>() {
            @Override
            public void onResponse(Call<GetIssueTypeResult> call, Response<GetIssueTypeResult> response) {
                try {
                    GetIssueTypeResult getIssueTypeResult = response.body();
                    // Entries are replaced only when the code equals SUCCESS and result is
                    // non-null; otherwise the old entries stay. A null body throws a
                    // NullPointerException here, which the catch prints, and the list is left as
                    // it was.
                    if (getIssueTypeResult.code == UrbanService.SUCCESS && getIssueTypeResult.result != null) {
                        list.clear();
                        list.addAll(getIssueTypeResult.result);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs whether or not the try block succeeded, so the spinner is always
                // hidden once a response arrives.
                judgeShowRefresh();
                loadingPBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<GetIssueTypeResult> call, Throwable t) {
                // A network failure leaves the list unchanged and shows retry only if nothing was
                // loaded earlier.
                judgeShowRefresh();
                loadingPBar.setVisibility(View.GONE);
            }
        });
    }

    public void getTownIds() {
        // This mirrors getIssueTypes but calls the town endpoint. That endpoint returns the same
        // result type, so the same list and adapter serve both modes.
        mServer.getTownIds().enqueue(new Callback<GetIssueTypeResult>() {
            @Override
            public void onResponse(Call<GetIssueTypeResult> call, Response<GetIssueTypeResult> response) {
                try {
                    GetIssueTypeResult getIssueTypeResult = response.body();
                    if (getIssueTypeResult.code == UrbanService.SUCCESS && getIssueTypeResult.result != null) {
                        list.clear();
                        list.addAll(getIssueTypeResult.result);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                judgeShowRefresh();
                loadingPBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<GetIssueTypeResult> call, Throwable t) {
                judgeShowRefresh();
                loadingPBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * For example, a failed first load leaves 0 entries and shows the retry text, while a failed
     * reload over 5 cached entries keeps it hidden.
     */
    private void judgeShowRefresh() {
        if (list.size() == 0) {
            refreshTView.setVisibility(View.VISIBLE);
        } else {
            refreshTView.setVisibility(View.GONE);
        }
    }

    class SelectAdapter extends CommonAdapter<GetIssueTypeResult.ResultEntity> {

        public SelectAdapter(Context context, List<GetIssueTypeResult.ResultEntity> datas) {
            super(context, datas);
        }

        @Override
        public void convert(ViewHolder viewHolder, GetIssueTypeResult.ResultEntity item) {
            // Each row shows the entry's name, and the choice icon in the shared item layout is
            // always hidden.
            viewHolder.setText(R.id.tv_item_text, item.name)
                    .setVisibility(R.id.iv_item_choose, View.GONE);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_single_text;
        }
    }
}
