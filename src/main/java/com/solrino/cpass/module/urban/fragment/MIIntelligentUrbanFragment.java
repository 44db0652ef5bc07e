/*
 * Shows a paged grid of issue records for one of two tabs, chosen by the string stored under the
 * "tag" argument: PERSONALTAG, or anything else, which behaves as the global list. The fragment
 * does not fetch data itself. It asks the host activity, cast to DataFetchListener, for a page,
 * and the host answers by calling notifyFragmentDataCome, notifyDataEnd or makeCurrentPageMinus1.
 * Pull-to-refresh, a bottom scroll and the submit-success and login-success events each set
 * isRequestingData before calling getData, and every answer method clears it; the refresh and
 * scroll paths refuse to start while it is set. The header view marks a first-page load and the
 * footer view marks a next-page load.
 */
package com.solrino.cpass.module.urban.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.personal.activity.MPLoginActivity;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.urban.activity.MIIIssueDetailActivity;
import com.solrino.cpass.module.urban.activity.MIISearchActivity;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity;
import com.solrino.cpass.module.urban.adapter.UrbanCaseAdapter;
import com.solrino.cpass.module.urban.bean.GetIssueListResult;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MIIntelligentUrbanFragment extends Fragment {

    public static String PERSONALTAG = "personal";
    public static String GLOBALTAG = "global";

    /**
     * Implemented by the host activity. onActivityCreated casts getActivity() to this type, so a
     * host that does not implement it fails there with a ClassCastException.
     */
    public interface DataFetchListener {
        void getData(Fragment fragment, int currentPage);
    }

    /**
     * Set only in onActivityCreated, not in onCreateView, even though the listeners created in
     * onCreateView call it.
     */
    DataFetchListener mDataFetchListener;

    /**
     * Stores tag under the key TAG. Every later check compares it with PERSONALTAG, so GLOBALTAG
     * and any other value all act as the global list.
     */
    public static MIIntelligentUrbanFragment newFragment(String tag) {
        MIIntelligentUrbanFragment fragment = new MIIntelligentUrbanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.rl_refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.login)
    LinearLayout llLogin;
    @BindView(R.id.bt_search)
    Button btnLogin;

    @BindView(R.id.iv_search)
    ImageView searchIView;

    @BindView(R.id.footer)
    View footers;
    @BindView(R.id.header)
    View header;

    Unbinder unbinder;

    UrbanCaseAdapter adapter;

    /**
     * TAG is the Bundle key for the tab kind, not a logging tag.
     */
    public static String TAG = "tag";

    /**
     * The same list object is handed to the adapter in onCreateView. Item clicks read from it, and
     * a page-1 answer clears it.
     */
    List<GetIssueListResult.ResultEntity> list = new ArrayList<>();
    /**
     * Page numbers start at 1. A bottom scroll raises the number before it asks for the page, and
     * makeCurrentPageMinus1 can lower it again.
     */
    int currentPage = 1;
    /**
     * Set by notifyDataEnd. While it is true, a bottom scroll shows a toast instead of making a
     * request; a refresh or a submit event resets it.
     */
    private boolean notifyEnd;
    /**
     * True from a getData call until notifyFragmentDataCome, notifyDataEnd or
     * makeCurrentPageMinus1 runs.
     */
    private boolean isRequestingData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {

        // The guard is needed because EventBus throws when a subscriber that is already registered
        // is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.fragment_intelligenturban, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRefresh.setColorSchemeResources(R.color.app_color);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is pending, the pull is ignored and the spinner that the pull
                // just started is stopped.
                if(isRequestingData){
                    mRefresh.setRefreshing(false);
                    return;
                }
                // A refresh restarts from page 1 and drops any earlier end-of-data mark.
                notifyEnd = false;
                currentPage = 1;
                isRequestingData = true;
                mDataFetchListener.getData(MIIntelligentUrbanFragment.this, currentPage);
            }
        });
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //下拉到底部加载数据
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isGridViewAttachBottom()) {
                    // The checks run in order: no network, then end of data, then a pending
                    // request. Each of them blocks a new page request.
                    if (!BaseActivity.isNetWorkAvailable(getContext())) {
                        showToast("请检查网络设置");
                    } else if (notifyEnd) {
                        showToast("没有更多数据了");
                    } else if (!isRequestingData) {
                        // The footer shows here, and the header stays hidden, because this is a
                        // next-page load.
                        header.setVisibility(View.GONE);
                        footers.setVisibility(View.VISIBLE);
                        // This is the index of the last grid item. For example, with 20 items
                        // count is 19, and it is both the scroll target and the bounds passed
                        // below.
                        final int count = mGridView.getAdapter().getCount() - 1;
                        mGridView.smoothScrollToPosition(count);
                        // The scroller field is looked up on the class just above the grid's
                        // runtime class, because getDeclaredField searches only the class it is
                        // called on.
                        final Class gridviewClass = mGridView.getClass().getSuperclass();
                        // The Runnable is posted so that the reflective call runs on a later
                        // message-loop pass, after smoothScrollToPosition has already returned.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Field scroller;
                                try {
                                    scroller = gridviewClass.getDeclaredField("mPositionScroller");
                                    scroller.setAccessible(true);
                                    Object theScroller = scroller.get(mGridView);
                                    Method startMethod =
                                            theScroller.getClass().
                                                    getDeclaredMethod("scrollToVisible", int.class, int.class, int.class);
                                    startMethod.setAccessible(true);
                                    startMethod.invoke(theScroller, count, count, 100);
                                } catch (NoSuchFieldException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The page number is raised before the request. If the host then calls
                        // makeCurrentPageMinus1, the next bottom scroll asks for the same page
                        // again.
                        currentPage++;
                        isRequestingData = true;
                        mDataFetchListener.getData(MIIntelligentUrbanFragment.this, currentPage);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The row id from the adapter, not the position, indexes list, so this relies on the
        // adapter's item ids matching list indexes.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MIIIssueDetailActivity.class);
                intent.putExtra("UrbanIssueInfo", list.get((int) id));
                startActivity(intent);
            }
        });

        // The adapter receives the field list itself, so clearing that list in the answer methods
        // changes what the grid shows.
        adapter = new UrbanCaseAdapter(list, getActivity());
        mGridView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host's listener is stored before any request is made, so the getData calls below and
        // in the event handler have a target.
        mDataFetchListener = (DataFetchListener) getActivity();
        // This is set even when no request follows (the personal tab without a login). Refresh
        // pulls and bottom scrolls then stay blocked until the LOGIN_SUCCESS request is answered.
        isRequestingData = true;
        header.setVisibility(View.VISIBLE);
        footers.setVisibility(View.GONE);
        // getArguments() is null unless the fragment was created through newFragment, so the
        // equals call here needs that factory.
        if (getArguments().getString(TAG).equals(PERSONALTAG)) {
            if (BTTModel.getInstance().hasLogin) {
                mDataFetchListener.getData(this, currentPage);
            } else {
                // Without a login, both loading views are hidden and only the login prompt is
                // shown. Its button opens MPLoginActivity with Origin set to "urban".
                header.setVisibility(View.GONE);
                footers.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                btnLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), MPLoginActivity.class);
                        intent.putExtra("Origin", "urban");
                        startActivity(intent);
                    }
                });
            }
        } else {
            mDataFetchListener.getData(this, currentPage);
        }

    }

    @Override
    public void onDestroyView() {
        // This pairs with the guarded register in onCreateView, so the next onCreateView can
        // register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // unbind sets every bound view field to null. After this, makeCurrentPageMinus1 returns
        // early because mRefresh is null.
        unbinder.unbind();
    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that constructs the
     * fragment; the scroll code posts its reflective call to it.
     */
    Handler mHandler = new Handler();

    /**
     * Returns true only when the adapter's last item is the last visible position and the last
     * child's bottom does not pass the grid's bottom. For example, with 10 items the last visible
     * position must be 9. With an empty grid both sides are -1, but getChildAt(-1) gives null, so
     * the result is false.
     */
    public boolean isGridViewAttachBottom() {
        boolean isGridViewAttachBottom = false;
        // 当前可视区域内，最后一个item即为列表最后一个item
        if (mGridView.getLastVisiblePosition() == mGridView.getAdapter().getCount() - 1) {
            View lastChildView = mGridView.getChildAt(mGridView.getChildCount() - 1);
            // 最后一个item完全可见
            if (lastChildView != null && lastChildView.getBottom() <= mGridView.getBottom()) {
                isGridViewAttachBottom = true;
            }
        }

        return isGridViewAttachBottom;
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The list parameter hides the field of the same name, and the currentPage parameter, not the
     * field, decides whether the shared field list is cleared before the new page goes to
     * adapter.notifyData.
     */
    public void notifyFragmentDataCome(List<GetIssueListResult.ResultEntity> list, int currentPage) {
        isRequestingData = false;
        // The search row is made visible only on the personal tab, and only after its first answer
        // arrives.
        if (getArguments().getString(TAG).equals(PERSONALTAG)) {
            llSearch.setVisibility(View.VISIBLE);
        }
        if (currentPage == 1) {
            this.list.clear();
        }
        adapter.notifyData(list);
        mRefresh.setRefreshing(false);
        header.setVisibility(View.GONE);
        footers.setVisibility(View.GONE);
    }

    /**
     * Blocks further bottom-scroll requests until a refresh or a submit event clears notifyEnd.
     * currentPage keeps the number of the page that came back empty.
     */
    public void notifyDataEnd() {
        notifyEnd = true;
        isRequestingData = false;
        mRefresh.setRefreshing(false);
        header.setVisibility(View.GONE);
        footers.setVisibility(View.GONE);
    }

    /**
     * Steps back one page so the next bottom scroll requests the same page again. The page never
     * goes below 1, and on page 1 the list is emptied. An answer that comes once the view is gone
     * (the screen was left) changes nothing.
     */
    public void makeCurrentPageMinus1() {
        // The flag is cleared before the view check, so an answer that arrives after the view is
        // gone still lets a recreated view make requests.
        isRequestingData = false;
        if (mRefresh == null) {
            return;
        }
        // The page-1 check runs before the decrement, so stepping back from 2 to 1 keeps the list,
        // and only a failure on page 1 itself empties it.
        if (currentPage == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        if (currentPage > 1) {
            currentPage--;
        }
        mRefresh.setRefreshing(false);
        header.setVisibility(View.GONE);
        footers.setVisibility(View.GONE);

    }


    /**
     * The view binding calls this only for ll_search. The search icon is shared with
     * MIISearchActivity under the transition name "search".
     */
    @OnClick(R.id.ll_search)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), MIISearchActivity.class);
                intent.putExtra("Type", MIISearchActivity.TYPE_ISSUE);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), searchIView, "search");
                ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                break;
            default:
                break;
        }
    }


    /**
     * Delivered on the main thread. Only the personal tab reacts to either event code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        switch (event.code) {
            // A new submission resets paging and the end mark, scrolls the grid to the top, shows
            // the spinner and asks the host to show the personal tab. The cast to
            // MIIntelligentUrbanActivity fails if the host is some other DataFetchListener.
            case EventCode.URBAN_CASE_SUBMIT_SUCCESS:
                if(getArguments().getString(TAG).equals(PERSONALTAG)) {
                    isRequestingData = true;
                    notifyEnd = false;
                    currentPage = 1;
                    mGridView.smoothScrollToPosition(0);
                    mRefresh.setRefreshing(true);
                    ((MIIntelligentUrbanActivity) mDataFetchListener).scrollToPersonalFragment();
                    mDataFetchListener.getData(MIIntelligentUrbanFragment.this, currentPage);
                }
                break;
            // After a login the prompt is hidden and currentPage is requested without being reset.
            // For a tab that started without a login, earlier refresh and scroll requests were
            // blocked, so it is still 1.
            case EventCode.LOGIN_SUCCESS:
                if(getArguments().getString(TAG).equals(PERSONALTAG)) {
                    isRequestingData = true;
                    llLogin.setVisibility(View.GONE);
                    mRefresh.setRefreshing(true);
                    mDataFetchListener.getData(MIIntelligentUrbanFragment.this, currentPage);
                }
                break;
            default:
                break;
        }
    }
}
