/*
 * Shows the stops of one bus route in a dialog and lets the user pick a stop after the one they
 * boarded at, posting the choice on the EventBus. onCreate injects mService and reads the station
 * code, route code and direction that newInstance stored as arguments. onCreateView binds the
 * views and calls init, which sets up the list and starts the first request. getRouteInfo fetches
 * the route asynchronously, refills list, marks the boarding stop and records its stanum, which
 * both the adapter colouring and the click filter read. While a request runs the spinner shows and
 * the refresh icon hides.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.traffic.bean.RouteInfoResult;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.net.TrafficRetCodeMessage;
import com.solrino.cpass.module.traffic.net.TrafficService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***选择路线***/
public class MITRouteSelectFragment extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String STACODE = "stacode";
    private static final String ROUTECODE = "routecode";
    private static final String DIR = "dir";
    @BindView(R.id.lv_routes)
    ListView routeLView;
    @BindView(R.id.iv_refresh)
    ImageView refreshIView;
    @BindView(R.id.pb_loading)
    ProgressBar loadingPBar;

    @Inject
    TrafficService mService;

    /**
     * Backing list shared with the adapter; each successful response clears and refills it in
     * place, so the adapter is never replaced.
     */
    List<RouteInfoResult.DataEntity.RouteinfoEntity> list = new ArrayList<>();
    MyAdapter adapter;

    private String routecode ;
    private String dir ;
    private String stacode=null;//开始乘车的站台编号
    /**
     * Stays -1 until a response contains the boarding station; with -1 only stops whose stanum is
     * -1 or lower are blocked and greyed.
     */
    private int stanum=-1;//开始乘车的站台序号

    public static MITRouteSelectFragment newInstance(String stacode, String routecode , String dir) {
        MITRouteSelectFragment fragment = new MITRouteSelectFragment();
        Bundle args = new Bundle();
        // A null station code is left out, so onCreate reads back null and no stop is marked as
        // the boarding one.
        if(stacode != null){
            args.putString(STACODE, stacode);
        }
        args.putString(ROUTECODE, routecode);
        args.putString(DIR, dir);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dagger fills mService here, before onCreateView runs init, whose first request goes
        // through it.
        DaggerAppComponent.builder()
                .appModule(new AppModule(getActivity()))
                .netModule(new NetModule(getActivity()))
                .build()
                .inject(this);

        if (getArguments() != null) {
            stacode = getArguments().getString(STACODE);
            routecode = getArguments().getString(ROUTECODE);
            dir = getArguments().getString(DIR);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_mitroute_select, container, false);
        // Binding must come before init(), which uses routeLView, refreshIView and loadingPBar.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    public void init(){
        initListView();
        getRouteInfo(routecode,dir);
    }

    /**
     * Repeats the request for the route and direction given at creation.
     */
    @OnClick({R.id.iv_refresh})
    public void refreshClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh:
                getRouteInfo(routecode,dir);
                break;
        }
    }

    /**
     * 初始化listview
     */
    private void initListView(){
        adapter = new MyAdapter(getContext(),list);
        routeLView.setAdapter(adapter);
        routeLView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouteInfoResult.DataEntity.RouteinfoEntity station= list.get(position);
                // Stops at or before the boarding stop are ignored and the dialog stays open; e.g.
                // with boarding stanum 5, tapping stanum 5 or 3 does nothing, while stanum 6 is
                // posted.
                if(station.stanum<=stanum){return;}

                // Listeners get the whole stop entry under BUS_STATION_SELECTED, and the dialog
                // closes right after posting.
                EventBus.getDefault().post(new CommonEvent<RouteInfoResult.DataEntity.RouteinfoEntity>(EventCode.BUS_STATION_SELECTED,list.get(position)));
                dismiss();
            }
        });
    }

    /**
     * 请求路线信息
     *
     * @param routecode
     */
    public void getRouteInfo(String routecode , String dir) {
        loadingPBar.setVisibility(View.VISIBLE);
        refreshIView.setVisibility(View.GONE);
        mService.getRouteInfo(routecode,dir).enqueue(new Callback<List<RouteInfoResult>>() {
            @Override
            public void onResponse(Call<List<RouteInfoResult>> call, Response<List<RouteInfoResult>> response) {

                try {
                    // Only the first element of the body is used; a null body or an empty array
                    // throws and ends in the catch below.
                    RouteInfoResult routeInfoResult = response.body().get(0);

                    if (routeInfoResult != null && TrafficRetCodeMessage.CODE_SUCCESS.equals(routeInfoResult.header.status)) {
                        if (routeInfoResult.data.get(0) != null) {
                            list.clear();
                            list.addAll(routeInfoResult.data.get(0).routeinfo);

                            L.e("123456","上车的站台："+stacode);
                            int stapos=0;
                            // Linear scan for the entry whose stacode, turned into a string,
                            // equals the station code; it is skipped when stacode is null and
                            // stops at the first match, recording that entry's index and stanum.
                            for(int i=0;stacode!=null&&i<list.size();i++){
                                if(stacode.equals(""+list.get(i).stacode)){//选择当前站时
                                    list.get(i).isGetOn=true;
                                    stanum=list.get(i).stanum;
                                    stapos=i;
                                    break;
                                }
                            }
                            // Scrolls the list to the boarding stop.
                            if(stanum != -1){
                                routeLView.setSelection(stapos);
                            }

                            L.e("123456","上车的站台序号："+stanum);

                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Runs whether or not the status was success, so a non-success reply also ends
                    // loading; the refresh icon shows only when there are no stops.
                    refreshIView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    loadingPBar.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("MITRouteSelectFragment", e.getMessage() + "");
                    // As on failure: the spinner stops and, with no rows, refresh offers a retry.
                    refreshIView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    loadingPBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<RouteInfoResult>> call, Throwable t) {
                L.e("http", "getRouteInfo" + t.getMessage());
                refreshIView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                loadingPBar.setVisibility(View.GONE);
            }
        });
    }

    class MyAdapter extends CommonAdapter<RouteInfoResult.DataEntity.RouteinfoEntity> {

        public MyAdapter(Context context, List<RouteInfoResult.DataEntity.RouteinfoEntity> list) {
            super(context, list);
        }

        @Override
        public void convert(ViewHolder viewHolder, RouteInfoResult.DataEntity.RouteinfoEntity data) {
            viewHolder.setText(R.id.tv_item_text, data.staname);
            // Stops before the boarding stop are greyed light, the boarding stop gets a red label
            // with a note appended, and later stops use the deep grey.
            if(data.stanum<stanum){
                viewHolder.setTextColor(R.id.tv_item_text,context.getResources().getColor(R.color.common_gray_light));
            }else{
                if(data.isGetOn){
                    viewHolder.setText(R.id.tv_item_text,data.staname+"(您在此站上车)").setTextColor(R.id.tv_item_text,context.getResources().getColor(R.color.red));
                }else{
                    viewHolder.setTextColor(R.id.tv_item_text,context.getResources().getColor(R.color.common_gray_deep));
                }
            }

        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_single_text_3;
        }
    }
}
