/*
 * Runs a one-off keyword search over either the user's reports or the notices and lists the hits.
 * onCreate injects urbanService, reads the mode and finds the views. init binds an adapter to one
 * of two lists that live as long as the screen and hooks up the search box. A submitted query goes
 * through search as an asynchronous Retrofit call for the first page only. Both reply types end in
 * showResult, which refills that same list in place, so the adapter and the row-click handler keep
 * seeing the data they index.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.core.base.BaseActivity;
import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.urban.adapter.UrbanIssueAdapter;
import com.solrino.cpass.module.urban.adapter.UrbanNotifyAdapter;
import com.solrino.cpass.module.urban.bean.GetIssueListResult;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyListResult;
import com.solrino.cpass.module.urban.net.UrbanService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the user's own reports ("Type" 1, reportList) or the notices ("Type" 2, acceptList) by
 * searchContent. A row opens the report or notice detail, as the lists it is opened from do.
 */
public class MIISearchActivity extends BaseActivity {
    /**
     * Values of the "Type" extra; anything other than TYPE_NOTIFY, including a missing extra, is
     * handled as TYPE_ISSUE.
     */
    public static final int TYPE_ISSUE = 1;
    public static final int TYPE_NOTIFY = 2;
    /**
     * Every search asks for page 1 with this size, and no later page is ever requested, so the
     * list never grows past one page.
     */
    final int PAGE_SIZE = 20;

    @Inject
    UrbanService urbanService;

    SearchView searchView;
    ListView resultLView;
    TextView emptyTView;
    int type;
    /**
     * The adapter is built over one of these list objects, so they are filled and cleared in place
     * and never reassigned; only the one matching type is used.
     */
    List<GetIssueListResult.ResultEntity> issueList = new ArrayList<>();
    List<GetIssueNotifyListResult.ResultEntity> notifyList = new ArrayList<>();
    /**
     * Kept so showResult can notify whichever of the two adapters init created.
     */
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miisearch);
        // Injection has to happen before any search, because search calls urbanService.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build()
                .inject(this);
        type = getIntent().getIntExtra("Type", TYPE_ISSUE);
        searchView = (SearchView) findViewById(R.id.sv_search);
        resultLView = (ListView) findViewById(R.id.lv_result);
        emptyTView = (TextView) findViewById(R.id.tv_search_empty);
        init();
    }

    @Override
    public void back(View v) {
        // On Lollipop and later finishAfterTransition lets an activity or shared-element
        // transition run in reverse before closing; older versions just finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAfterTransition();
        else finish();
    }

    private void init() {
        resultLView.setAdapter(adapter = type == TYPE_NOTIFY ? new UrbanNotifyAdapter(this, notifyList)
                : new UrbanIssueAdapter(this, issueList));
        // position indexes the same list the adapter draws, so the clicked row's entity goes to
        // the detail screen as its extra.
        resultLView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent;
            if (type == TYPE_NOTIFY) {
                intent = new Intent(this, MIINotifyDetailActivity.class);
                intent.putExtra("UrbanNotifyInfo", notifyList.get(position));
            } else {
                intent = new Intent(this, MIIIssueDetailActivity.class);
                intent.putExtra("UrbanIssueInfo", issueList.get(position));
            }
            startActivity(intent);
        });

        searchView.setQueryHint(type == TYPE_NOTIFY ? "搜索通知公告" : "搜索我的爆料");
        // Opens with the search field already expanded, so typing can start without tapping the
        // icon first.
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A query of only spaces is refused; otherwise the trimmed text is sent, so " road
                // " searches for "road".
                if (TextUtils.isEmpty(query.trim())) {
                    showShortToast("内容不能为空");
                } else {
                    // Focus leaves the field before the loading dialog shows; showResult or
                    // onFailure always closes the dialog again.
                    searchView.clearFocus();
                    showLoadingDialog();
                    search(query.trim());
                }
                // Returning true marks the submit as handled, so SearchView does not fire its own
                // search intent.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only a submit does.
                return false;
            }
        });
    }

    private void search(String query) {
        // Both queries are made for the user name held in the BTTModel singleton.
        String user = BTTModel.getInstance().username;
        if (type == TYPE_NOTIFY) {
            urbanService.getIssueNotifyList(user, UrbanService.READ_STATUS_ALL, query, 1, PAGE_SIZE)
                    .enqueue(new Callback<GetIssueNotifyListResult>() {
                        @Override
                        public void onResponse(Call<GetIssueNotifyListResult> call, Response<GetIssueNotifyListResult> response) {
                            // Retrofit gives a null body for a non-2xx reply. That case is passed
                            // on as code -1, so showResult shows its generic message and leaves
                            // the list as it was.
                            GetIssueNotifyListResult result = response.body();
                            showResult(result == null ? -1 : result.code, result == null ? null : result.reason,
                                    notifyList, result == null ? null : result.result);
                        }

                        @Override
                        public void onFailure(Call<GetIssueNotifyListResult> call, Throwable t) {
                            // A network or conversion failure keeps the previous hits on screen;
                            // only the dialog is closed.
                            cancelLoadingDialog();
                            showShortToast("请求失败");
                        }
                    });
        } else {
            urbanService.getIssueList(user, UrbanService.ISSUE_STATUS_ALL, query, 1, PAGE_SIZE)
                    .enqueue(new Callback<GetIssueListResult>() {
                        @Override
                        public void onResponse(Call<GetIssueListResult> call, Response<GetIssueListResult> response) {
                            GetIssueListResult result = response.body();
                            showResult(result == null ? -1 : result.code, result == null ? null : result.reason,
                                    issueList, result == null ? null : result.result);
                        }

                        @Override
                        public void onFailure(Call<GetIssueListResult> call, Throwable t) {
                            cancelLoadingDialog();
                            showShortToast("请求失败");
                        }
                    });
        }
    }

    /**
     * Replaces the shown rows with a successful (800200) reply; any other reply keeps them and
     * shows its reason.
     */
    private <T> void showResult(int code, String reason, List<T> list, List<T> result) {
        // Generic over the entity type so both reply kinds share it; list must be the very list
        // the adapter shows. It runs on the main thread, where Retrofit delivers callbacks on
        // Android, so it may touch the adapter and views directly.
        cancelLoadingDialog();
        if (code == UrbanService.SUCCESS) {
            list.clear();
            // A success with a null result counts as zero hits: the list is emptied and the empty
            // text appears.
            if (result != null) list.addAll(result);
            adapter.notifyDataSetChanged();
            emptyTView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // Code -1 stands for a missing reply body; a failing code that comes with an empty
            // reason also falls back to the generic message.
            showShortToast(code == -1 || TextUtils.isEmpty(reason) ? "服务异常" : reason);
        }
    }
}
