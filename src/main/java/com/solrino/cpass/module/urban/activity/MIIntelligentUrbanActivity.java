/*
 * Shows two issue lists, a global one and the current user's own, each a
 * MIIntelligentUrbanFragment paged in a ViewPager that is tied to a TabLayout. A fragment asks for
 * a page through getData. The activity picks the endpoint from the fragment's TAG argument,
 * enqueues a Retrofit call and reports back through notifyFragmentDataCome, notifyDataEnd or
 * makeCurrentPageMinus1. The add button stays hidden while a list request is pending and returns
 * afterwards only for logged-in users. On creation it also fetches READ_STATUS_UNDO notifications
 * to decide whether the red dot appears. urbanService is injected in onCreate, so every request
 * depends on that step running first.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.base.BaseActivity;
import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.firstpage.adapter.FragmentAdapter;
import com.solrino.cpass.module.urban.bean.GetIssueListResult;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyListResult;
import com.solrino.cpass.module.urban.bean.UploadDeviceInfoResult;
import com.solrino.cpass.module.urban.fragment.MIIntelligentUrbanFragment;
import com.solrino.cpass.module.urban.net.UrbanService;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the DataFetchListener for both fragments, so every list request and its result passes
 * through this activity.
 */
public class MIIntelligentUrbanActivity extends BaseActivity implements MIIntelligentUrbanFragment.DataFetchListener {


    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Both fields are created once in onCreate and handed to the adapter in a fixed order.
     */
    private MIIntelligentUrbanFragment globalFragment;
    private MIIntelligentUrbanFragment personFragment;
    private FragmentAdapter mAdapter;

    @BindView(R.id.iv_msg)
    ImageView notifyIView;
    @BindView(R.id.iv_add)
    View addView;
    @BindView(R.id.iv_redpoint)
    ImageView redPointIView;

    /**
     * Sent as the page size on every list and notification request.
     */
    final int PAGE_SIZE = 20;
    /**
     * Only initData writes this field. The list requests use the page number that the fragment
     * passes in.
     */
    int currentPage = 1;
    /**
     * Sent as the status filter on both list requests. It starts as ISSUE_STATUS_ALL and is never
     * changed anywhere in this class.
     */
    String reportState = UrbanService.ISSUE_STATUS_ALL;
    /**
     * Null until the Dagger component injects it in onCreate.
     */
    @Inject
    UrbanService urbanService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miintelligent_urban);

        // Must run before judgeNotifyStatus or any list request, because each of them calls
        // urbanService.
        DaggerAppComponent.builder().appModule(new AppModule(MIIntelligentUrbanActivity.this))
                .netModule(new NetModule(MIIntelligentUrbanActivity.this)).build().inject(this);
        // Binding must come before the pager, tab and init calls below, because they all touch
        // bound views.
        ButterKnife.bind(this);

        globalFragment = MIIntelligentUrbanFragment.newFragment(MIIntelligentUrbanFragment.GLOBALTAG);
        personFragment = MIIntelligentUrbanFragment.newFragment(MIIntelligentUrbanFragment.PERSONALTAG);
        // This order fixes the page positions: 0 is the global list and 1 is the personal list.
        // scrollToPersonalFragment and the tab titles both rely on it.
        MIIntelligentUrbanFragment[] fragments = {globalFragment, personFragment};
        // Each title in this array is matched by index to the fragment at the same position.
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, new String[]{"爆料广场", "我的爆料"});
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setBackgroundColor(0xffebf0f0);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // Ties tab selection and page swipes together, and builds the tabs from the adapter's
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);

        init();

        // Only enqueues the request. The red dot is updated later, in the callback.
        judgeNotifyStatus();//消息状态

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(redPointIView!=null) {
            // Runs on every resume, including the first one. Because judgeNotifyStatus runs only
            // in onCreate, the dot is gone after returning from another screen and is shown again
            // only if a pending first response arrives.
            redPointIView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void processExtraData() {

    }


    /**
     * Shows the add button only when BTTModel reports a login. getData and the list callbacks
     * change the button's visibility again later.
     */
    public void init() {
        if (BTTModel.getInstance().hasLogin) {//登录之后显示
            addView.setVisibility(View.VISIBLE);
        } else {
            addView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断消息的状态
     */
    public void judgeNotifyStatus() {
        // Asks for the first PAGE_SIZE notifications with status READ_STATUS_UNDO for the current
        // username. The dot is shown only for a SUCCESS code with a non-empty result. Every other
        // outcome leaves it as it is. A null body throws inside the try and shows a toast, and
        // onFailure does nothing.
        urbanService.getIssueNotifyList(BTTModel.getInstance().username, UrbanService.READ_STATUS_UNDO, "", 1, PAGE_SIZE).enqueue(new Callback<GetIssueNotifyListResult>() {
            @Override
            public void onResponse(Call<GetIssueNotifyListResult> call, Response<GetIssueNotifyListResult> response) {

                try {
                    GetIssueNotifyListResult getIssueNotifyListResult = response.body();
                    if (getIssueNotifyListResult.code == UrbanService.SUCCESS) {
                        if (getIssueNotifyListResult.result != null && getIssueNotifyListResult.result.size() != 0) {
                            if(redPointIView!=null) {
                                redPointIView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (Exception e) {
                    showShortToast("服务异常");
                }


            }

            @Override
            public void onFailure(Call<GetIssueNotifyListResult> call, Throwable t) {

            }
        });

    }

    @OnClick({R.id.rl_notify, R.id.iv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_notify:
                Intent notifyIntent = new Intent(context, MIINotifyActivity.class);
                // Animates the message icon into the notification screen as a shared element,
                // using the transition name from R.string.urban_notify.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        notifyIView, getString(R.string.urban_notify));
                ActivityCompat.startActivity(this, notifyIntent, options.toBundle());
                break;

            case R.id.iv_add:
                // Opens the report screen without a transition.
                Intent reportIntent = new Intent(context, MIIReportActivity.class);
                startActivity(reportIntent);
                break;
        }

    }

    //上传设备信息
    public void uploadDeviceInfo() {

        TelephonyManager TelephonyMgr;

        TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // getDeviceId may return null, so an empty string is sent in its place, along with
        // Build.MODEL. Neither callback reacts to the response.
        String szImei = TelephonyMgr.getDeviceId();
        urbanService.uploadDeviceInfo(szImei!=null?szImei:"", Build.MODEL).enqueue(new Callback<UploadDeviceInfoResult>() {
            @Override
            public void onResponse(Call<UploadDeviceInfoResult> call, Response<UploadDeviceInfoResult> response) {

            }

            @Override
            public void onFailure(Call<UploadDeviceInfoResult> call, Throwable t) {

            }
        });

    }

    /**
     * Index 1 is the personal list because of the fragment order set in onCreate.
     */
    public void scrollToPersonalFragment() {
        mViewPager.setCurrentItem(1);
    }

    private void initListView() {
    }

    private void initData() {
        // Shows the loading dialog and resets currentPage. Nothing in this class dismisses the
        // dialog.
        showLoadingDialog();
        currentPage = 1;
    }

    /**
     * Hides the add button until a list callback restores it. The fragment must be a
     * MIIntelligentUrbanFragment whose arguments hold TAG. Otherwise the cast or
     * getArguments().getString throws here.
     */
    @Override
    public void getData(Fragment fragment, int page) {
        addView.setVisibility(View.GONE);
        MIIntelligentUrbanFragment miIntelligentUrbanFragment = (MIIntelligentUrbanFragment) fragment;
        // A PERSONALTAG fragment gets the user's own issues. Any other tag value falls through to
        // the global list.
        if (miIntelligentUrbanFragment.getArguments().getString(MIIntelligentUrbanFragment.TAG).equals(MIIntelligentUrbanFragment.PERSONALTAG)) {
            getIssueList(fragment, page);
        } else {
            getIssueListForGlobal(fragment, page);
        }
    }


    //个人爆料
    public void getIssueList(final Fragment fragment, final int page) {

        // Requests one page of the current user's issues. For example, when page 2 comes back
        // SUCCESS with an empty list, the fragment gets makeCurrentPageMinus1 and then
        // notifyDataEnd. When it comes back with items, they go to notifyFragmentDataCome along
        // with page 2.
        urbanService.getIssueList(BTTModel.getInstance().username, reportState, "", page, PAGE_SIZE).enqueue(new Callback<GetIssueListResult>() {
            @Override
            public void onResponse(Call<GetIssueListResult> call, Response<GetIssueListResult> response) {
                // As on the global list, the add button comes back only for logged-in users.
                if (BTTModel.getInstance().hasLogin) {
                    addView.setVisibility(View.VISIBLE);
                }
                try {
                    MIIntelligentUrbanFragment miIntelligentUrbanFragment = (MIIntelligentUrbanFragment) fragment;

                    GetIssueListResult issueListBean = response.body();
                    // A code other than SUCCESS calls makeCurrentPageMinus1 and shows the server's
                    // reason text as a toast.
                    if (issueListBean.code == UrbanService.SUCCESS) {
                        if (issueListBean.result == null || issueListBean.result.size() <= 0) {
                            miIntelligentUrbanFragment.makeCurrentPageMinus1();
                            miIntelligentUrbanFragment.notifyDataEnd();
                        } else {
                            miIntelligentUrbanFragment.notifyFragmentDataCome(issueListBean.result, page);
                        }
                    } else {
                        miIntelligentUrbanFragment.makeCurrentPageMinus1();
                        showShortToast(issueListBean.reason);
                    }

                } catch (Exception e) {
                    // A null body or a cast failure lands here: the page is stepped back and a
                    // toast shown.
                    ((MIIntelligentUrbanFragment) fragment).makeCurrentPageMinus1();
                    showShortToast("服务异常");

                }


            }

            @Override
            public void onFailure(Call<GetIssueListResult> call, Throwable t) {
                // A network failure restores the add button for logged-in users and calls
                // makeCurrentPageMinus1, but shows no toast.
                if (BTTModel.getInstance().hasLogin) {
                    addView.setVisibility(View.VISIBLE);
                }
                MIIntelligentUrbanFragment miIntelligentUrbanFragment = (MIIntelligentUrbanFragment) fragment;
                miIntelligentUrbanFragment.makeCurrentPageMinus1();
            }
        });
    }

    //全局爆料
    public void getIssueListForGlobal(final Fragment fragment, final int page) {

        // Same handling as getIssueList, except that no username is sent, so the list is not
        // limited to the current user.
        urbanService.getIssueListForGlobal(reportState, "", page, PAGE_SIZE).enqueue(new Callback<GetIssueListResult>() {
            @Override
            public void onResponse(Call<GetIssueListResult> call, Response<GetIssueListResult> response) {

                if (BTTModel.getInstance().hasLogin) {
                    addView.setVisibility(View.VISIBLE);
                }
                try {
                    MIIntelligentUrbanFragment miIntelligentUrbanFragment = (MIIntelligentUrbanFragment) fragment;
                    GetIssueListResult issueListBean = response.body();
                    if (issueListBean.code == UrbanService.SUCCESS) {
                        if (issueListBean.result == null || issueListBean.result.size() <= 0) {
                            miIntelligentUrbanFragment.makeCurrentPageMinus1();
                            miIntelligentUrbanFragment.notifyDataEnd();
                        } else {
                            miIntelligentUrbanFragment.notifyFragmentDataCome(issueListBean.result, page);
                        }
                    } else {
                        miIntelligentUrbanFragment.makeCurrentPageMinus1();
                        showShortToast(issueListBean.reason);
                    }

                } catch (Exception e) {
                    ((MIIntelligentUrbanFragment) fragment).makeCurrentPageMinus1();
                    showShortToast("服务异常");
                }


            }

            @Override
            public void onFailure(Call<GetIssueListResult> call, Throwable t) {
                // Same as the personal list: the button comes back for logged-in users and
                // makeCurrentPageMinus1 is called, with no toast.
                if (BTTModel.getInstance().hasLogin) {
                    addView.setVisibility(View.VISIBLE);
                }
                MIIntelligentUrbanFragment miIntelligentUrbanFragment = (MIIntelligentUrbanFragment) fragment;
                miIntelligentUrbanFragment.makeCurrentPageMinus1();
            }
        });

    }
}
