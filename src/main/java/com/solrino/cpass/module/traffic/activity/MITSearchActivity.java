/*
 * Lets the user search bus routes by name, showing past queries until a search returns lines, then
 * the matching routes, which open MITRouteDetailActivity. Each valid change to the text starts a
 * network call, and a submit starts one with a loading dialog and records the query. Replies for
 * text that is no longer in the box are dropped, and emptying the box cancels every call still
 * held in mCallList. Stored history lives in acache under TRAFFIC_SEARCH_HISTORY; in memory
 * historyList also holds the CLEAR_HISTORY_RECORD marker as its last item, which the history list
 * draws as a clear button. On Lollipop and later, entering and leaving play transitions, and an
 * ARRVAL_REMIND event closes the screen.
 */
package com.solrino.cpass.module.traffic.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.base.BaseActivity;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.L;
import com.solrino.core.utils.ScreenUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.traffic.bean.SearchRouteResult;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.net.TrafficRetCodeMessage;
import com.solrino.cpass.module.traffic.net.TrafficService;
import com.solrino.cpass.utils.GuiUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MITSearchActivity extends BaseActivity {
    public static final String TRAFFIC_SEARCH_HISTORY = "traffic_search_history";
    /**
     * Marker item kept last in historyList whenever the list is not empty; it is never written to
     * the cache, because saveHistoryRecordInLocal stores the list before adding it back.
     */
    public static final String CLEAR_HISTORY_RECORD = "clear_history_record";

    @BindView(R.id.ll_root)
    LinearLayout rootLLay;
    @BindView(R.id.sv_search)
    SearchView searchView;
    @BindView(R.id.lv_history)
    ListView historyLView;
    @BindView(R.id.lv_result)
    ListView resultLView;
    @BindView(R.id.fl_placeholder)
    FrameLayout placeholderFLay;

    @Inject
    ACacheUtil acache;
    @Inject
    TrafficService server;
    List<String> historyList = new ArrayList<>();
    List<SearchRouteResult.DataEntity> resultList = new ArrayList<>();
    HistoryAdapter historyAdapter;
    /**
     * Applied after the new query is put first, so a ninth entry pushes the oldest one off the
     * end.
     */
    private final int HISTORYCOUNTS = 8;//历史记录条目上限
    ResultAdapter resultAdapter;

    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus throws if a subscriber registers twice, hence the check; onDestroy unregisters
        // behind the same kind of guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mitsearch);
        ButterKnife.bind(this);
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build()
                .inject(this);

        // With nothing cached the list stays empty and no clear row is shown; a cached list, even
        // an empty one, gets the marker appended last.
        List<String> list = acache.getAsList(TRAFFIC_SEARCH_HISTORY);
        if (list != null) {
            historyList.addAll(list);
            historyList.add(CLEAR_HISTORY_RECORD);
        }
        screenWidth = ScreenUtil.getScreenWidth(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupEnterAnimation();
            setupExitAnimation();
        }
        init();

        // Tapping the placeholder behaves exactly like the back button.
        placeholderFLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    onBackPressed();
                } else {
                    defaultBackPressed();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void processExtraData() {

    }

    public void init() {
        // init must set up the search view and both adapters before the query is applied:
        // submitting "bus_search" runs onQueryTextSubmit, which calls saveHistoryRecordInLocal and
        // so needs historyAdapter to exist.
        String busSearch = getIntent().getStringExtra("bus_search");
        initSearchView();
        initHistoryListView();
        if (!TextUtils.isEmpty(busSearch)) {
            searchView.setQuery(busSearch, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CommonEvent event) {
        // Only ARRVAL_REMIND is handled; any other event code is ignored.
        switch (event.code) {
            case EventCode.ARRVAL_REMIND:
                finish();
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterAnimation() {
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.arc_motion);
        getWindow().setSharedElementEnterTransition(transition);

        // The listener does nothing but detach itself once the enter transition ends.
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void animateRevealShow() {
        GuiUtils.animateRevealShow(this, rootLLay, screenWidth - 30, 30, 50, R.color.white, new GuiUtils.OnRevealAnimationListener() {
            @Override
            public void onRevealHide() {

            }

            @Override
            public void onRevealShow() {
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupExitAnimation() {
        Fade fade = new Fade();
        getWindow().setReturnTransition(fade);
        // A 10 ms fade makes the window's return transition nearly instant.
        fade.setDuration(10);
    }

    @Override
    public void back(View view) {
        // On Lollipop and later this goes through onBackPressed so that the reveal-hide animation
        // plays before the screen closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            onBackPressed();
        } else {
            defaultBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Here the real back only happens in onRevealHide, through defaultBackPressed; calling
            // onBackPressed there would start another hide animation instead of closing.
            GuiUtils.animateRevealHide(this, rootLLay, screenWidth - 30, 30, 50, R.color.white, new GuiUtils.OnRevealAnimationListener() {
                @Override
                public void onRevealHide() {
                    defaultBackPressed();
                }

                @Override
                public void onRevealShow() {
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Gives the anonymous listeners a way to reach the Activity's own back handling, skipping the
     * animated override above.
     */
    private void defaultBackPressed() {
        super.onBackPressed();
    }

    /**
     * 初始化历史记录listview和查询结果listview
     */
    private void initHistoryListView() {
        historyAdapter = new HistoryAdapter(this, historyList);
        historyLView.setAdapter(historyAdapter);
        historyLView.setOnItemClickListener((parent, view, position, id) -> {
            // The last row is the marker. Tapping it deletes the cache entry and empties the list,
            // marker included, so the clear row disappears until the next save. Any other row
            // resubmits its text, which searches again and moves that query to the front.
            if (position == historyList.size() - 1) {
                acache.removeList(TRAFFIC_SEARCH_HISTORY);
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
            } else {
                searchView.setQuery(historyList.get(position), true);
            }
        });

        //查询结果列表
        resultAdapter = new ResultAdapter(this, resultList);
        resultLView.setAdapter(resultAdapter);
        resultLView.setOnItemClickListener((parent, view, position, id) -> {
            // Choosing a result stores its route name in history first, then opens the detail
            // screen with that route's fields as extras.
            saveHistoryRecordInLocal(resultList.get(position).routename);

            Intent intent = new Intent(getApplicationContext(), MITRouteDetailActivity.class);
            intent.putExtra("Firstname", resultList.get(position).fistname);
            intent.putExtra("Lastname", resultList.get(position).lastname);
            intent.putExtra("Routecode", resultList.get(position).routecode);
            intent.putExtra("Routename", resultList.get(position).routename);
            intent.putExtra("Dir", resultList.get(position).dirtype);
            startActivity(intent);
        });
    }

    private void initSearchView() {
        searchView.setQueryHint("搜索公交线路");
        searchView.setIconifiedByDefault(true);
        // Expands the search view right away rather than leaving it as an icon.
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // matches() requires the whole text to be CJK ideographs U+4E00 to U+9FA5, ASCII
                // letters or digits: "K1" passes, while "K 1" fails because of the space.
                // Returning false leaves the SearchView's default submit handling in place.
                if (TextUtils.isEmpty(query)) {
                    showShortToast("内容不能为空");
                } else if (!query.matches("[\u4e00-\u9fa5a-zA-Z0-9]+$")) {
                    showShortToast("搜索内容必须是中文，数字或字母");
                } else {
                    searchRoute(query, true);
                    saveHistoryRecordInLocal(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {

                    // Cancelled calls still reach onFailure, which skips the toast for them. The
                    // switch back to history is delayed by 300 ms.
                    for (Call<List<SearchRouteResult>> call : mCallList) {
                        call.cancel();
                    }
                    //搜索框为空搜索框，清楚搜索结果
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            resultLView.setVisibility(View.GONE);
                            historyLView.setVisibility(View.VISIBLE);
                        }
                    }, 300);

                } else if (!newText.matches("[\u4e00-\u9fa5a-zA-Z0-9]+$")) {
                    showShortToast("搜索内容必须是中文，数字或字母");
                } else {
                    // No dialog here, so several keystroke calls can be in flight at once;
                    // mCallList tracks them until each one answers.
                    searchRoute(newText, false);
                }
                return false;
            }
        });
    }

    /**
     * 保存用户查看记录到本地
     *
     * @param query
     */
    private void saveHistoryRecordInLocal(String query) {
        // Trace for history [A, B, marker] and a save of B: drop the marker to get [A, B], remove
        // B to get [A], insert B first to get [B, A], store that, then append the marker. The
        // first removal assumes the last item is the marker, and it is skipped when the list is
        // empty (nothing cached, or after a clear).
        if (historyList.size() != 0) {
            historyList.remove(historyList.size() - 1);
        }
        if (historyList.contains(query)) historyList.remove(query);

        historyList.add(0, query);

        int len = historyList.size();
        if (len > HISTORYCOUNTS) {
            historyList.remove(len - 1);
        }

        // Stored before the marker is added back, so the cache holds only real queries.
        acache.put(TRAFFIC_SEARCH_HISTORY, historyList);
        historyList.add(CLEAR_HISTORY_RECORD);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Calls started by searchRoute that have not answered yet; every callback path removes its
     * call, including the early return for a stale reply.
     */
    private List<Call<List<SearchRouteResult>>> mCallList = new ArrayList<>();
    private void searchRoute(String query, boolean isShowLoadingDialog) {
        if(isShowLoadingDialog) {
            showLoadingDialog();
        }
        Call<List<SearchRouteResult>> call = server.searchRoute(query);
        call.enqueue(new retrofit2.Callback<List<SearchRouteResult>>() {
            @Override
            public void onResponse(Call<List<SearchRouteResult>> call, Response<List<SearchRouteResult>> response) {
                // The dialog is cancelled on every reply, including calls that were started
                // without one.
                cancelLoadingDialog();
                try {
                    // A late reply for a text no longer in the box is dropped, so it can't replace
                    // the results of the newer text.
                    if (!query.equals(searchView.getQuery().toString())) {
                        mCallList.remove(call);
                        return;
                    }
                    // Only the first element of the body is used. A null body or an empty list
                    // throws before anything is cleared, and the catch then leaves both lists as
                    // they were.
                    SearchRouteResult searchRouteResult = response.body().get(0);
                    // The reply replaces the results; only status "000" with data brings lines, any
                    // other reply leaves none of an earlier search.
                    resultList.clear();
                    if (TrafficRetCodeMessage.CODE_SUCCESS.equals(searchRouteResult.header.status) && searchRouteResult.data != null) {
                        resultList.addAll(searchRouteResult.data);
                    }
                    resultAdapter.notifyDataSetChanged();

                    // An empty result shows the history list again; otherwise the results replace
                    // it.
                    historyLView.setVisibility(resultList.size() == 0 ?  View.VISIBLE : View.GONE);
                    resultLView.setVisibility(resultList.size() == 0 ? View.GONE : View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("MITSearchActivity","" + e.getMessage());
                }
                // Placed after the try/catch so the call leaves mCallList whether or not parsing
                // threw.
                mCallList.remove(call);
            }

            @Override
            public void onFailure(Call<List<SearchRouteResult>> call, Throwable t) {
                // A failed call also ends the dialog and leaves mCallList.
                cancelLoadingDialog();
                // Calls cancelled by clearing the box did not fail.
                if (!call.isCanceled()) {
                    showShortToast("暂无数据");
                }
                mCallList.remove(call);
            }
        });
        mCallList.add(call);
    }

    //Adapter
    class HistoryAdapter extends CommonAdapter<String> {

        public HistoryAdapter(Context context, List<String> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_single_text;
        }

        @Override
        public void convert(ViewHolder holder, String s) {
            holder.setImageResource(R.id.iv_item_choose, R.drawable.ic_common_enter);

            TextView itemTView = holder.getView(R.id.tv_item_text);
            ImageView choose = holder.getView(R.id.iv_item_choose);
            if (CLEAR_HISTORY_RECORD.equals(s)) {
                itemTView.setGravity(Gravity.CENTER_HORIZONTAL);
                itemTView.setText("清除搜索历史");
                choose.setVisibility(View.GONE);
            } else {
                itemTView.setText(s);
                itemTView.setGravity(Gravity.LEFT);
                choose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each result row shows only the route name; the other fields of the entry go to the detail
     * screen on click.
     */
    class ResultAdapter extends CommonAdapter<SearchRouteResult.DataEntity> {

        public ResultAdapter(Context context, List<SearchRouteResult.DataEntity> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_bus_search_record;
        }

        @Override
        public void convert(ViewHolder holder, SearchRouteResult.DataEntity route) {
            holder.setText(R.id.tv_item_text, route.routename);
        }
    }
}
