/*
 * Shows a paged list of apps fetched from mBTTService, marks each as installed or not, and lets
 * the user open an installed app, download a missing one through an in-app web page, or open its
 * store page by tapping the row. Loading starts at page 1 on create; a swipe refresh goes back to
 * page 1, and scrolling the last row flush to the list's bottom asks for the next page. The scroll
 * listener, the refresh and the reply callback share page, nextPageAsked and appsCall. A reply
 * replaces the list for page 1 and appends to it otherwise.
 */
package com.solrino.cpass.module.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.utils.AppUtil;
import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.common.CommonWebActivity;
import com.solrino.cpass.module.personal.bean.AppsResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppShareActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows asked for in each request.
     */
    private static final int PAGESIZE = 20;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_toolbar_leftiv)
    ImageView mIvToolbarLeftiv;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;

    private AppShareAdapter adapter;
    @BindView(R.id.lv_list)
    ListView listLView;
    /**
     * The adapter is built over this same list object, so it is changed in place with clear and
     * addAll rather than replaced.
     */
    private List<AppsResult.AppsEntity> list = new ArrayList<>();
    /**
     * One-based page number of the last page asked for.
     */
    private int page = 1;
    /**
     * Set when the end of the list asks for the next page, so the relayouts of the replies ask no
     * more; a new scroll by the user or a refresh lets the end ask again.
     */
    private boolean nextPageAsked;
    /**
     * The request in flight, or null: the end asks for no page while one is loading, and a reply
     * to a request that a refresh has replaced is dropped.
     */
    private Call<AppsResult> appsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        ButterKnife.bind(this);
        mTvTitle.setText("应用分享");
        mIvToolbarLeftiv.setImageResource(R.drawable.ic_common_back);
        init();
    }

    public void init() {
        initListView();
        // The first request uses page 1 with an empty list, so its reply fills the list from
        // scratch.
        getAndroidApps(page, PAGESIZE);
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_color));
        adapter = new AppShareAdapter(this, list);
        listLView.setAdapter(adapter);
        listLView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only a drag by the user's finger re-arms the end-of-list check, not a fling or a
                // programmatic scroll.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    nextPageAsked = false;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, 10 + 10 == 20 means the last row is on screen.
                int lastItem = firstVisibleItem + visibleItemCount;
                // With an empty list both sides are 0, but getChildAt(-1) returns null, so no page
                // is asked for until rows exist.
                if (lastItem == totalItemCount) {
                    View v = listLView.getChildAt(listLView.getChildCount() - 1);
                    // The last row must sit flush with the list's bottom edge, and no request may
                    // be in flight, before the next page is fetched.
                    if (v != null && listLView.getBottom() == v.getBottom() && !nextPageAsked && appsCall == null) {
                        nextPageAsked = true;
                        // The page is advanced before the request, and the reply handler gets this
                        // number as its own parameter.
                        page++;
                        getAndroidApps(page, PAGESIZE);
                    }
                }
            }
        });

        listLView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes list directly, since no header views are added to this
                // ListView.
                AppsResult.AppsEntity apps = list.get(position);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uses the market scheme, so the view intent needs an installed app that handles
                // store links.
                intent.setData(Uri.parse("market://details?id=" + apps.androidPackageName));
                startActivity(intent);
            }
        });

    }

    /**
     * 刷新时触发
     */
    @Override
    public void onRefresh() {
        // A refresh starts a new request even while one is loading; the new call replaces
        // appsCall, so the older reply fails the identity check and is dropped.
        page = 1;
        nextPageAsked = false;
        getAndroidApps(page, PAGESIZE);
    }


    /**
     * An inner class, so its click handlers can call the activity's startActivity directly.
     */
    class AppShareAdapter extends CommonAdapter<AppsResult.AppsEntity> {

        public AppShareAdapter(Context context, List<AppsResult.AppsEntity> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_download;
        }

        @Override
        public void convert(ViewHolder viewHolder, final AppsResult.AppsEntity app) {
            // isInstall chooses the button's colour, label and border together: green and "打开"
            // when installed, the app colour and "下载" otherwise.
            viewHolder.setText(R.id.tv_item_name, app.appName)
                    .setText(R.id.tv_item_introduce, app.appIntroduce)
                    .setTextColor(R.id.tv_item_download, app.isInstall ? context.getResources().getColor(R.color.green) : context.getResources().getColor(R.color.app_color))
                    .setText(R.id.tv_item_download, app.isInstall ? "打开" : "下载")
                    .setBackgroundResource(R.id.tv_item_download, app.isInstall ? R.drawable.shape_border_with_green : R.drawable.shape_border_with_blue)
                    .displayImage(R.id.iv_item_appicon, context, app.appIconUrl, R.drawable.ic_common_default_photo);

            viewHolder.setOnClickListener(R.id.tv_item_download, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (app.isInstall) {
                        // This returns null when the package has no launchable activity, for
                        // example if it was removed after the list loaded, and then the tap does
                        // nothing.
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.androidPackageName);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else {
                        // A missing app is downloaded through CommonWebActivity, which gets the
                        // title under "TopTitle" and the download URL under "Web".
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("TopTitle", app.appName);
                        intent.putExtra("Web", app.appDownloadUrl);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * 获取安卓应用
     *
     * @param page     页数
     * @param pageSize 一页面数
     */
    private void getAndroidApps(final int page, final int pageSize) {
        // appsCall is set before enqueue so the callbacks can compare their call against it.
        appsCall = mBTTService.getAndroidApps(page, pageSize);
        appsCall.enqueue(new Callback<AppsResult>() {
            @Override
            public void onResponse(Call<AppsResult> call, Response<AppsResult> response) {
                // Drops a reply to a request that a refresh has replaced.
                if (call != appsCall) {
                    return;
                }
                // Clearing the call lets the end of the list ask for the next page again.
                appsCall = null;
                AppsResult result = response.body();
                // A null body leaves the list as it was, but the spinner is still stopped below.
                if (result != null && result.list != null) {
                    // This page is the parameter the request was made with, not the field, so a
                    // later change to the field cannot affect this reply.
                    if (page == 1) {
                        list.clear();
                    }
                    int len = result.list.size();
                    for (int i = 0; i < len; i++) {
                        AppsResult.AppsEntity app = result.list.get(i);
                        // The installed state is worked out once per reply on the main thread and
                        // stored on each entry for the adapter.
                        app.isInstall = AppUtil.isAppInstalled(AppShareActivity.this, app.androidPackageName);
                    }
                    list.addAll(result.list);
                    adapter.notifyDataSetChanged();
                }
                // Runs after a successful reply and after an empty one alike, so the refresh
                // spinner never stays on.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<AppsResult> call, Throwable t) {
                if (call != appsCall) {
                    return;
                }
                appsCall = null;
                L.i("http", "getAndroidApps=" + t.getMessage());
                // A failed page shows a toast and keeps the rows already loaded.
                showToast("请求失败");
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the intent other screens use to open this one.
     */
    public static Intent newIntent(Context c) {
        Intent intent = new Intent(c, AppShareActivity.class);
        return intent;
    }

    /**
     * The toolbar back icon closes the screen.
     */
    @OnClick(R.id.iv_toolbar_leftiv)
    public void onClick() {
        finish();
    }
}
