/*
 * Shows a paged list of issue notices filtered by read state, and keeps it current through one
 * request method. The filter menu, pull-to-refresh and the first load each reset currentPage to 1
 * before calling getIssueNotifyList, while load-more advances the page. A page-1 answer replaces
 * the list and later pages append to it. UrbanService is injected in onCreate and must be set
 * before init() sends the first request.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.base.BaseActivity;
import com.solrino.core.widget.RefreshLayout;
import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.urban.adapter.UrbanNotifyAdapter;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyListResult;
import com.solrino.cpass.module.urban.net.UrbanService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 通知公告
 */
public class MIINotifyActivity extends BaseActivity {

    @BindView(R.id.lv_notify)
    ListView issueLView;
    @BindView(R.id.iv_search)
    ImageView searchIView;
    @BindView(R.id.tv_refresh_hint)
    TextView refreshHintTView;
    /**
     * Pull-to-refresh and load-more container; each handled answer turns both of its indicators
     * off.
     */
    @BindView(R.id.rl_refresh)
    RefreshLayout refreshLay;
    @BindView(R.id.tv_type)
    TextView typeTView;
    @BindView(R.id.ll_type)
    LinearLayout typeLLay;
    UrbanNotifyAdapter adapter;
    /**
     * Notices shown by adapter; it is cleared only when a successful page-1 answer carries a
     * result.
     */
    List<GetIssueNotifyListResult.ResultEntity> list = new ArrayList<>();

    @Inject
    UrbanService urbanService;
    /**
     * Page that the pending or next request asks for, counted from 1; a failed later page is
     * stepped back, so the next load-more retries it.
     */
    int currentPage = 1;
    final int PAGE_SIZE = 20;
    /**
     * Starts on the unread filter; onTypeClick switches it.
     */
    String readState = UrbanService.READ_STATUS_UNDO;//未读0，已读1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miinotify);
        // Injection has to run before init(), which calls urbanService.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void back(View v) {
        // finishAfterTransition plays the reverse shared-element transition, which needs Lollipop
        // or later; older versions just finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition();
        else finish();
    }

    @Override
    protected void processExtraData() {

    }

    public void init() {

        initListView();
        initData();
    }

    @OnClick({R.id.tv_type, R.id.iv_type, R.id.ll_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type:
            case R.id.iv_type:
                if (typeLLay.getVisibility() == View.VISIBLE) {
                    typeLLay.setVisibility(View.GONE);
                } else {
                    typeLLay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_search:
                Intent intent = new Intent(context, MIISearchActivity.class);
                intent.putExtra("Type", MIISearchActivity.TYPE_NOTIFY);
                // The search icon is shared with the search screen as the transition element named
                // search.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, searchIView, "search");
                ActivityCompat.startActivity(this, intent, options.toBundle());
                break;
        }
    }

    @OnClick({R.id.tv_type_all, R.id.tv_type_read, R.id.tv_type_unread})
    public void onTypeClick(View v) {
        // Any filter choice closes the menu and reloads under the new readState, with the loading
        // dialog shown.
        typeLLay.setVisibility(View.GONE);

        switch (v.getId()) {
            case R.id.tv_type_all:
                typeTView.setText(R.string.urban_type_all);
                readState = UrbanService.READ_STATUS_ALL;
                break;
            case R.id.tv_type_unread:
                typeTView.setText(R.string.urban_type_unread);
                readState = UrbanService.READ_STATUS_UNDO;
                break;
            case R.id.tv_type_read:
                typeTView.setText(R.string.urban_type_read);
                readState = UrbanService.READ_STATUS_DONE;
                break;
        }

        // Resetting to page 1 makes the answer replace the list rather than append to it.
        currentPage = 1;
        showLoadingDialog();
        getIssueNotifyList();
    }

    private void initData() {
        showLoadingDialog();
        currentPage = 1;
        getIssueNotifyList();
    }

    private void initListView() {

        refreshLay.setColorSchemeResources(R.color.app_color);
        refreshLay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Stops any load-more spinner, since a refresh restarts from page 1.
                refreshLay.setLoading(false);

                currentPage = 1;
                getIssueNotifyList();
            }
        });

        refreshLay.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before the request is sent; a successful response appends
                // to the list, a failed one steps the page back.
                currentPage++;
                getIssueNotifyList();
            }
        });

        // adapter is built on list here, before initData sends the first request that fills it.
        issueLView.setAdapter(adapter = new UrbanNotifyAdapter(getApplicationContext(), list));
        issueLView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MIINotifyActivity.this, MIINotifyDetailActivity.class);
                // Picks the notice by the row id the list view reports and passes it to the detail
                // screen as the UrbanNotifyInfo extra.
                intent.putExtra("UrbanNotifyInfo", list.get((int) id));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取问题通知列表.
     */
    public void getIssueNotifyList() {
        // Reads readState and currentPage at call time, so callers must set them first. The third
        // filter argument is always an empty string. An answer to a page that a refresh or filter
        // has since replaced is dropped.
        final int page = currentPage;
        urbanService.getIssueNotifyList(BTTModel.getInstance()
                .username, readState, "", currentPage, PAGE_SIZE)
                .enqueue(new retrofit2.Callback<GetIssueNotifyListResult>() {
                    @Override
                    public void onResponse(Call<GetIssueNotifyListResult> call, Response<GetIssueNotifyListResult> response) {
                        // Example: page 2 is pending and the user refreshes, so currentPage is 1;
                        // page 2's answer then returns here and leaves the indicators to the newer
                        // request.
                        if (page != currentPage) {
                            return;
                        }
                        cancelLoadingDialog();
                        refreshLay.setLoading(false);
                        refreshLay.setRefreshing(false);
                        try {
                            final GetIssueNotifyListResult getIssueNotifyListResult = response.body();
                            // Only code 800200 counts as success; any other code shows the
                            // server's reason, leaves the list as it is and steps a later page
                            // back. A null result also leaves the list unchanged, even on page 1.
                            if (getIssueNotifyListResult.code == UrbanService.SUCCESS) {
                                if (getIssueNotifyListResult.result != null) {
                                    // Page 1 replaces the rows and later pages append; two
                                    // successful loads of 20 and then 7 notices leave 27 rows.
                                    if (currentPage == 1) {
                                        list.clear();
                                    }
                                    list.addAll(getIssueNotifyListResult.result);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                if (currentPage > 1) currentPage--;
                                showShortToast(getIssueNotifyListResult.reason);
                            }
                            // The empty hint follows the list after each answer handled in this
                            // block, including a failure code that kept the old rows.
                            if (list.size() == 0) {
                                refreshHintTView.setVisibility(View.VISIBLE);
                            } else {
                                refreshHintTView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                            // A null body, or any other exception while handling the response,
                            // lands here as a generic toast; a later page is stepped back.
                            if (currentPage > 1) currentPage--;
                            showShortToast("服务异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetIssueNotifyListResult> call, Throwable t) {
                        if (page != currentPage) {
                            return;
                        }
                        // A network failure stops the indicators and steps a later page back; the
                        // list is left as it is.
                        if (currentPage > 1) currentPage--;
                        cancelLoadingDialog();
                        refreshLay.setLoading(false);
                        refreshLay.setRefreshing(false);
                    }
                });
    }

}
