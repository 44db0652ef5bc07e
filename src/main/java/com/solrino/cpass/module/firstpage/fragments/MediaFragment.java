/*
 * Shows a list that fetches more data when scrolled to its end, through MediaFragmentPresenter.
 * Unlike the other two list fragments here, the presenter is injected in onCreateView, so a new
 * component is built and the field is set again each time the view is created. The first fetch
 * passes 0L and later ones pass lastTweetId, each with the network state. Fetching stops once the
 * adapter holds totalCount items.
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
import com.solrino.cpass.module.firstpage.presenter.MediaFragmentPresenter;

import javax.inject.Inject;

public class MediaFragment extends BaseFragment {

    @Inject MediaFragmentPresenter mMediaFragmentPresenter;

    /**
     * Once the adapter holds this many items, a bottom scroll shows the no-more-data toast instead
     * of fetching. For example, 10000 items stops it and 9999 does not.
     */
    public int totalCount = 10000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before super.onCreateView, and so before onViewCreated adds the listener,
        // which means the presenter is set before any scroll callback can use it.
        DaggerFragmentsComponent.builder()
                .fragmentsModule(new FragmentsModule(this))
                .netModule(new NetModule(mContext))
                .build()
                .inject(this);
        setResourceId(R.layout.fragment_local);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onFetchData() {
        // 0L requests the first batch, and the following batches are keyed by lastTweetId.
        mMediaFragmentPresenter.getData(0L, isNetWorkAvailable());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Tests the field mRecyclerView rather than the callback argument. This listener
                // is added only to mRecyclerView, so both refer to the same view.
                if (!isReceivingData && newState == RecyclerView.SCROLL_STATE_IDLE && BaseFragment.isRecyclerViewReachBottomEdge(mRecyclerView)) {
                    if (mRecyclerView.getAdapter().getItemCount() < totalCount) {
                        mMediaFragmentPresenter.getData(lastTweetId, isNetWorkAvailable());
                    } else {
                        showToast(mContext.getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
