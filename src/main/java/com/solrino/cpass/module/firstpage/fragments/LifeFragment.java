/*
 * Shows a list that loads more items when scrolled to its end, with LifeFragmentPresenter as its
 * only data source. The presenter is injected in onCreate. The first fetch passes 0L and later
 * fetches pass lastTweetId, each together with the current network state. Paging stops once the
 * adapter holds totalCount items, and from then on a bottom scroll only shows a toast.
 * isReceivingData, lastTweetId, mRecyclerView, mContext and setResourceId come from BaseFragment.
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
import com.solrino.cpass.module.firstpage.presenter.LifeFragmentPresenter;

import javax.inject.Inject;

public class LifeFragment extends BaseFragment {

    /**
     * Set by the injection in onCreate. Every fetch below goes through it, so it has to be in
     * place before onFetchData or a scroll callback runs.
     */
    @Inject LifeFragmentPresenter mLifeFragmentPresenter;

    /**
     * Item count at which paging stops. With 10000, a bottom scroll while the adapter holds 9999
     * items still fetches, and at 10000 it shows the toast instead.
     */
    public int totalCount = 10000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. It builds a component from this fragment and mContext, then
        // fills mLifeFragmentPresenter.
        DaggerFragmentsComponent.builder()
                .fragmentsModule(new FragmentsModule(this))
                .netModule(new NetModule(mContext))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base call so that call sees this layout id.
        setResourceId(R.layout.fragment_local);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onFetchData() {
        // 0L asks for the first batch, and the scroll listener then keys further batches by
        // lastTweetId.
        mLifeFragmentPresenter.getData(0L, isNetWorkAvailable());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fetches only when isReceivingData is false, scrolling has settled to idle and
                // the list sits at its bottom edge, so one stop at the bottom gives at most one
                // request.
                if (!isReceivingData && newState == RecyclerView.SCROLL_STATE_IDLE && BaseFragment.isRecyclerViewReachBottomEdge(recyclerView)) {
                    if (recyclerView.getAdapter().getItemCount() < totalCount) {
                        mLifeFragmentPresenter.getData(lastTweetId, isNetWorkAvailable());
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
