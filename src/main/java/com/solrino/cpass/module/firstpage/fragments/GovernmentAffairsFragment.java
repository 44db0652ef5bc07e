/*
 * Runs the government affairs tab of the first page. It injects its presenter in onCreate,
 * inflates fragment_local through the base class, and asks the presenter for pages. onFetchData
 * requests with 0L; a scroll listener requests later pages when scrolling stops at the bottom,
 * sending lastTweetId, which the base renderView updates. Each request also says whether a network
 * connection is up.
 */
package com.solrino.cpass.module.firstpage.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.cpass.R;
import com.solrino.cpass.di.DaggerFragmentsComponent;
import com.solrino.cpass.di.FragmentsModule;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.firstpage.presenter.GovAffairsFragmentPresenter;

import javax.inject.Inject;

/**
 * 政务fragment
 */
public class GovernmentAffairsFragment extends BaseFragment
{
    /**
     * Set by the Dagger component built in onCreate.
     */
    @Inject
    GovAffairsFragmentPresenter mGovAffairsFragmentPresenter;
    /**
     * Caps the items loaded. Once the adapter holds 10000 items, reaching the bottom shows the
     * no-more-data toast instead of making a request.
     */
    public int totalCount = 10000;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that mContext already holds the host activity when
        // NetModule receives it.
        DaggerFragmentsComponent.builder()
                .fragmentsModule(new FragmentsModule(this))
                .netModule(new NetModule(mContext))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must come before super.onCreateView, which inflates mResourceId.
        setResourceId(R.layout.fragment_local);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFetchData()
    {
        // 0L takes the place of the lastTweetId that the scroll listener sends.
        mGovAffairsFragmentPresenter.getData(0L,isNetWorkAvailable());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // 监听RecyclerView滚动事件，加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling has settled, no data is being received, and the last
                // item's bottom is on screen, so one fling yields at most one request.
                if (!isReceivingData && newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerViewReachBottomEdge(mRecyclerView))
                {
                    if (mRecyclerView.getAdapter().getItemCount() < totalCount)
                    {
                        mGovAffairsFragmentPresenter.getData(lastTweetId,isNetWorkAvailable());
                    } else
                    {
                        showToast(mContext.getString(R.string.no_more_data));
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


}
