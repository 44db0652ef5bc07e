/*
 * Serves as the base for the first page's feed tabs. It inflates a layout the subclass picks,
 * binds a RecyclerView to a new WeiBoAdapter, and starts the first fetch only once the tab is both
 * visible and past onActivityCreated. Every refresh goes through fetchData, which calls the
 * onFetchData a subclass overrides. Results come back through renderView, which shows the page and
 * then, on one background thread, mirrors it into the tweet store under a type string chosen by
 * the tab's class. When the tab becomes visible, the fab, the main page icon and the toolbar get
 * click handlers, so initFloatingButton and initToolBar must be called before that.
 */
package com.solrino.cpass.module.firstpage.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseView;
import com.solrino.cpass.module.firstpage.adapter.WeiBoAdapter;
import com.solrino.cpass.module.firstpage.model.TweetEntity;
import com.solrino.cpass.module.firstpage.presenter.CommonPresenter;
import com.solrino.cpass.module.main.MainActivity;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 基础fragment类
 */
public abstract class BaseFragment extends Fragment implements BaseView
{
    /**
     * Holds the id of the last item of the latest non-empty page given to renderView. Subclasses
     * send it to ask for the page that follows.
     */
    long lastTweetId;
    /**
     * The feeds' saved-copy writes run here one at a time, in the order their pages were shown.
     */
    static final Scheduler CACHE_WRITES = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * While true, fetchData skips onFetchData, and GovernmentAffairsFragment's scroll listener
     * asks for no further page.
     */
    public boolean isReceivingData;
    /**
     * ButterKnife binds this in onCreateView, so the layout set through setResourceId must contain
     * both recycler and headerview.
     */
    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;

    @BindView(R.id.headerview)
    public View headerView;
    /**
     * Looked up by id rather than bound, and used as the loading indicator by showLoading and
     * hideLoading.
     */
    public View footerView;
    protected WeiBoAdapter mAdapter;
    /**
     * Together with the next two flags, these gate the automatic fetch. It runs the first time the
     * tab is both visible and has its view created, and isDataFectched stops it from repeating
     * until onCreateView resets it for a new view.
     */
    protected boolean isVisiableToUser = false;
    protected boolean isViewCreated = false;
    protected boolean isDataFectched = false;
    /**
     * The layout onCreateView inflates. Subclasses must set it before calling super.onCreateView.
     */
    private int mResourceId;

    /**
     * The pager's first page, found in onCreate. The click handlers use its failCount,
     * fetchDataFromFab and mAppBarLayout.
     */
    protected FirstPageFragment mFirstPageFragment;
    protected MainActivity mContext;
    protected FloatingActionButton fab;
    protected View mainPageIcon;
    protected Toast toast = null;
    protected View toolBar;
    protected View refreshView;
    private Date nowClickTime;
    /**
     * Time of the toolbar tap that last showed the hint. Starting at 8888 ms after the epoch makes
     * the first tap always count as a first tap.
     */
    private Date recentClickTime = new Date(8888);

    public WeiBoAdapter getAdapter()
    {
        return mAdapter;
    }

    public void initRefreshView(View orRefresh)
    {
        refreshView = orRefresh;
    }

    public void initToolBar(View toolBar)
    {
        this.toolBar = toolBar;
    }

    public void initFloatingButton(FloatingActionButton floatingActionButton)
    {
        fab = floatingActionButton;
    }

   public void setResourceId(int resourceId)
    {
        mResourceId = resourceId;
    }

    /**
     * The pager may call this before or after the view exists. This method and onActivityCreated
     * both call readyToFectchData, so the fetch happens at whichever of the two comes last.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiableToUser = isVisibleToUser;
        readyToFectchData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Assumes the host is MainActivity and the pager's first item is a FirstPageFragment;
        // otherwise these casts throw ClassCastException.
        mContext = ((MainActivity) getActivity());
        mFirstPageFragment = ((FirstPageFragment) ((FragmentPagerAdapter) mContext.vpPager.getAdapter()).getItem(0));
        mainPageIcon = ((MainActivity) mFirstPageFragment.getActivity()).getMainPageIcon();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(mResourceId, container, false);
        ButterKnife.bind(this, view);
        // Reset so that a recreated view fetches again the next time the tab is visible.
        isDataFectched = false;
        footerView = view.findViewById(R.id.footerview);
        // A fresh adapter for each view starts empty, so renderView treats the next page it gets
        // as a first page.
        mAdapter = new WeiBoAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        readyToFectchData();

    }

    private void readyToFectchData()
    {
        // Runs on every visibility change. Each setOnClickListener replaces the view's previous
        // listener, so views shared by several tabs act for the tab that most recently became
        // visible.
        if (isVisiableToUser && mainPageIcon != null)
        {
            setListener();
        }
        if (isVisiableToUser && !isDataFectched && isViewCreated)
        {
            fetchData();
            isDataFectched = true;
        }
    }


    public void setListener()
    {
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Resets the first page's failure count and has it refetch, then refreshes this
                // tab as well.
                mFirstPageFragment.failCount = 0;
                mFirstPageFragment.fetchDataFromFab();
                fetchData();
            }
        });

        mainPageIcon.setOnClickListener(view -> fetchData());

        toolBar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                nowClickTime = new Date();
                // Example: a tap more than 2000 ms after the last hint shows the hint and records
                // the time. A tap 1500 ms later scrolls to the top and expands the app bar without
                // updating recentClickTime, so further quick taps keep scrolling until 2 s have
                // passed since the hint.
                if (nowClickTime.getTime() - recentClickTime.getTime() > 2000)
                {
                    showToast(mContext.getString(R.string.click_once_more));
                    recentClickTime = nowClickTime;
                } else
                {
                    mRecyclerView.scrollToPosition(0);
                    mFirstPageFragment.mAppBarLayout.setExpanded(true);
                }
            }
        });
    }

    /**
     * The single entry point for refreshes from the fab, the icon and the first automatic fetch.
     */
    public void fetchData()
    {
        if (!isReceivingData)
        {
            onFetchData();
        }
    }

    /**
     * Does nothing here; a subclass overrides it to ask its presenter for the first page.
     */
    protected void onFetchData()
    {

    }

    /**
     * Reuses one Toast, so a new message replaces the text of the one showing instead of queueing
     * another.
     */
    public void showToast(String text)
    {
        if (toast == null)
        {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else
        {
            toast.setText(text);
        }
        toast.show();
    }

    public void showHeader()
    {
        headerView.setVisibility(View.VISIBLE);
    }

    public void hideHeader()
    {
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading()
    {
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading()
    {
        footerView.setVisibility(View.GONE);
    }

    /**
     * obj must be a List of TweetEntity and extra the BaseFragment that asked for it. A null or
     * empty list changes nothing.
     */
    @Override
    public void renderView(final Object obj, final Object extra)
    {
        if (obj != null)
        {
            @SuppressWarnings("unchecked") List<TweetEntity> list = (List<TweetEntity>) obj;
            if (list.size() != 0)
            {
                // The page's last item sets where the next request starts.
                lastTweetId = list.get(list.size() - 1).getId();
                // A first page comes to an emptied adapter; a later page is appended to what is shown.
                final boolean firstPage = mAdapter.getItemCount() == 0;
                mAdapter.notifyDataSetChange(list);

                // Runs off the UI thread, after the writes of pages shown before. The empty onError
                // means a failed cache write passes silently.
                Observable.just("").subscribeOn(Schedulers.io()).observeOn(CACHE_WRITES).subscribe(new Subscriber<String>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onNext(String s)
                    {
                        // The tab's class picks the type string that is compared with each stored
                        // row's getType().
                        BaseFragment fragment = (BaseFragment) extra;
                        String Tag;
                        if (fragment instanceof GovernmentAffairsFragment)
                        {
                            Tag = "govaffairs";
                        } else if (fragment instanceof MediaFragment)
                        {
                            Tag = "media";
                        } else if (fragment instanceof LifeFragment)
                        {
                            Tag = "life";
                        } else
                        {
                            Tag = "";
                        }
                        // Fragments of any other type are never cached. For known types, a
                        // first page replaces every stored row of that type and a later page is
                        // added to them, so the cache holds the list as shown.
                        if (!Tag.equals(""))
                        {
                            // Reads every stored row of every tab, so this loop runs over the
                            // whole table. With firstPage false, the && stops before getType(),
                            // and no row is deleted.
                            List<TweetEntity> allData = CommonPresenter.sTweetEntityDao.loadAll();

                            for (int i = 0; i < allData.size(); i++)
                            {
                                TweetEntity en = allData.get(i);
                                if (firstPage && en.getType().equals(Tag))
                                {//当数据库中存有该条数据的时候，对该条数据进行操作
                                    CommonPresenter.sTweetEntityDao.delete(en);
                                }

                            }

                            // Inserts each item of the page after the deletes, so a first page's
                            // new rows are not removed by them.
                            for (int i = 0; i < list.size(); i++)
                            {
                                CommonPresenter.sTweetEntityDao.insert(list.get(i));
                            }

                        }
                    }

                });


            }
        }

    }

    @Override
    public void showError(String msg)
    {
        showToast(msg);
    }

    /**
     * True only when the last item is on screen and its bottom edge lies within the ListView's
     * height. getChildAt takes an index among visible children, hence the subtraction. For
     * example, with first visible 5 and last visible 9 of 10 items, it checks child 4.
     */
    public static boolean isListViewReachBottomEdge(final ListView listView)
    {
        boolean result = false;
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1))
        {
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            if (bottomChildView != null)
            {
                result = (listView.getHeight() >= bottomChildView.getBottom());
            }
        }
        return result;
    }

    /**
     * Runs the same test on a RecyclerView, whose layout manager must be a LinearLayoutManager for
     * the casts to hold. An empty adapter, or -1 for no visible item, gives false. With items 0 to
     * 19 and first visible 14, child 5 must end within the height.
     */
    public static boolean isRecyclerViewReachBottomEdge(RecyclerView recyclerView)
    {
        if (recyclerView.getAdapter().getItemCount() == 0)
        {
            return false;
        }
        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (lastVisibleItemPosition == -1 || lastVisibleItemPosition != recyclerView.getAdapter().getItemCount() - 1)
        {
            return false;
        }

        View lastView = recyclerView.getChildAt(lastVisibleItemPosition - firstVisibleItemPosition);
        return !(lastView == null || lastView.getBottom() > recyclerView.getHeight());

    }

    /**
     * Uses the host activity stored in onCreate. Subclasses pass the result to the presenter with
     * each request.
     */
    public boolean isNetWorkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

}
