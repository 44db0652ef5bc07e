/*
 * Shows a page-numbered list, saves each page it receives to the local database, and can also show
 * a list read back from that database. onFetchData restarts at page 1, the scroll listener asks
 * for the next page, and renderView puts each reply on screen and hands the same items to a write
 * on CACHE_WRITES. totalPage starts large and is replaced by total_page from each reply, which
 * then bounds paging. page is shared by onFetchData, the listener and setPage, and the adapter
 * only exists after onViewCreated.
 */
package com.solrino.cpass.module.firstpage.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.cpass.R;
import com.solrino.cpass.di.DaggerFragmentsComponent;
import com.solrino.cpass.di.FragmentsModule;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.firstpage.adapter.LocalRecyclerAdapter;
import com.solrino.cpass.module.firstpage.model.LocalFragmentListBean;
import com.solrino.cpass.module.firstpage.model.LocalMessageEntity;
import com.solrino.cpass.module.firstpage.presenter.CommonPresenter;
import com.solrino.cpass.module.firstpage.presenter.LocalFragmentPresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class LocalFragment extends BaseFragment {

	@Inject
	LocalFragmentPresenter mLocalFragmentPresenter;
	/**
	 * Created in onViewCreated. Before that, renderView and renderForDataBase would dereference
	 * null, and both getters return null.
	 */
	private LocalRecyclerAdapter mLocalMessageAdapter;// adapter

	/**
	 * Reset to true each time the view is created.
	 */
	public boolean FIRST_INVOKE = true;
	private final int pagesize = 20;
	/**
	 * Upper bound for page until the first reply arrives, after which renderView sets it from
	 * total_page.
	 */
	public int totalPage = 100000;
	/**
	 * 1-based number of the page most recently asked for.
	 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DaggerFragmentsComponent.builder().fragmentsModule(new FragmentsModule(this)).netModule(new NetModule(mContext))
				.build().inject(this);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FIRST_INVOKE = true;
		setResourceId(R.layout.fragment_local);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void onFetchData() {
		// A fresh fetch always starts again from page 1, whatever page the listener had reached.
		page = 1;
		mLocalFragmentPresenter.getLocalFragmentData(page, pagesize, isNetWorkAvailable());
	}

	@Override
	public void renderView(final Object obj, Object extra) {
		// obj must be a LocalMessageEntity, and any other type throws ClassCastException here. The
		// locals are final so that the subscriber below can read them.
		final LocalMessageEntity localMessageEntity = (LocalMessageEntity) obj;
		totalPage = localMessageEntity.total_page;
		Log.e("LocalFragment", "renderView" + localMessageEntity.list);
		// A first page comes to an emptied adapter; a later page is appended to what is shown.
		final boolean firstPage = mLocalMessageAdapter.getItemCount() == 0;
		// firstPage is taken before the adapter is given the new list.
		mLocalMessageAdapter.notify(localMessageEntity.list);
		// Emits one item and completes. Only onNext does any work, and it runs on the feeds' cache
		// writer so the DAO writes stay off the UI thread and follow those of earlier pages.
		Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				subscriber.onNext("");
				subscriber.onCompleted();
			}
		}).observeOn(CACHE_WRITES).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(Object o) {
				// A first page replaces the saved copy and a later page adds to it, so the copy is
				// the list as shown.
				if (firstPage) {
					CommonPresenter.sLocalFragmentListBeanDao.deleteAll();
				}
				for (int i = 0; i < localMessageEntity.list.size(); i++) {
					CommonPresenter.sLocalFragmentListBeanDao.insert(localMessageEntity.list.get(i));
				}
			}
		});
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mLocalMessageAdapter = new LocalRecyclerAdapter(getActivity());
		mRecyclerView.setAdapter(mLocalMessageAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (!isReceivingData && newState == RecyclerView.SCROLL_STATE_IDLE
						&& BaseFragment.isRecyclerViewReachBottomEdge(mRecyclerView)) {
					// page is raised before the check. With totalPage 3 and page 3, a bottom
					// scroll makes page 4, which is over the limit, so only the toast appears, and
					// page stays 4 until onFetchData sets it back to 1.
					page++;
					if (page > totalPage) {
						showToast(mContext.getString(R.string.no_more_data));
					} else {
						mLocalFragmentPresenter.getLocalFragmentData(page, pagesize, isNetWorkAvailable());
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	/**
	 * Returns the same adapter as getLocalMessageAdapter.
	 */
	public LocalRecyclerAdapter getLocalAdapter() {
		return mLocalMessageAdapter;
	}

	/**
	 * 数据库读取数据渲染View
	 */
	public void renderForDataBase(List<LocalFragmentListBean> list) {
		// Shows rows read from the database without writing them back, unlike renderView.
		mLocalMessageAdapter.notify(list);
	}

	public LocalRecyclerAdapter getLocalMessageAdapter() {
		return mLocalMessageAdapter;
	}

	/**
	 * Adds downpage to page rather than replacing it. With page 2, setPage(-1) makes it 1.
	 */
	public void setPage(int downpage) {
		this.page += downpage;
	}

}
