/*
 * Presenter for the local list, backed by the "weather" NetService. On the first call it renders
 * cached LocalFragmentListBean rows and only then starts the network request. It does this by
 * saving the page arguments in fields that renderLocalDataBaseData reads back. Later calls fetch
 * straight from the network. When there is no network, it shows a toast and falls back to the
 * cache if the list is empty.
 */
package com.solrino.cpass.module.firstpage.presenter;

import android.widget.Toast;

import com.solrino.cpass.module.firstpage.fragments.LocalFragment;
import com.solrino.cpass.module.firstpage.model.LocalFragmentListBean;
import com.solrino.cpass.module.firstpage.model.LocalMessageEntity;
import com.solrino.cpass.module.firstpage.model.TweetEntity;
import com.solrino.cpass.net.NetService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;

public class LocalFragmentPresenter extends CommonPresenter {
    @Inject
    @Named("weather")
    NetService mNetService;
    LocalFragment mLocalFragment;

    @Inject
    public LocalFragmentPresenter(LocalFragment localFragment) {
        this.mLocalFragment = localFragment;
    }

    /**
     * These are saved by getLocalFragmentData so that the deferred first request can reuse them.
     * page and pageSize are saved only on the first-invoke path.
     */
    private int page, pageSize;
    private boolean isNetWorkAvailable;

    public void getLocalFragmentData(int page, int pageSize, boolean isNetWorkAvailable) {
        if (isNetWorkAvailable) {
            // On the first call, the request waits until the cache has been rendered;
            // renderLocalDataBaseData starts it using the saved arguments.
            if (mLocalFragment.FIRST_INVOKE) {
                this.page = page;
                this.pageSize = pageSize;
                this.isNetWorkAvailable = isNetWorkAvailable;
                resolveNoNetCondition("local");
            } else {
                // Page 1 means a fresh load, so the adapter is cleared before the request and the
                // results replace the list.
                if (page == 1) {
                    mLocalFragment.getLocalMessageAdapter().clearData();
                }
                Observable<LocalMessageEntity> observable = mNetService.getLocalFragmentList(page, pageSize);
                startFragmentDataSubscribe(observable, mLocalFragment);
            }
        } else {
            this.isNetWorkAvailable = isNetWorkAvailable;
            // Only pages after the first reach setPage(-1), so an offline request for page 1
            // leaves the fragment's page as it is.
            if (page > 1) {
                mLocalFragment.setPage(-1);
            }
            Toast.makeText(mLocalFragment.getActivity(), "网络断开,请先连接网络", Toast.LENGTH_SHORT).show();
            if (mLocalFragment.getLocalMessageAdapter().getItemCount() == 0) {
                resolveNoNetCondition("local");
            }
        }
    }

    @Override
    protected void renderLocalFragmentView(LocalMessageEntity loclMessageEntity) {
        mLocalFragment.renderView(loclMessageEntity, null);
    }

    /**
     * Left empty because this presenter only asks resolveNoNetCondition for "local", which never
     * produces tweet rows.
     */
    @Override
    protected void renderDataBaseData(List<TweetEntity> tweetEntityList) {

    }

    @Override
    protected void renderLocalDataBaseData(List<LocalFragmentListBean> list) {
        // The cache is rendered before any request. isNetWorkAvailable is the value saved by the
        // last getLocalFragmentData call, so an offline fallback never starts a request.
        // FIRST_INVOKE stays true until the first network result or error clears it, so only the
        // first-invoke path continues to the network from here.
        mLocalFragment.renderForDataBase(list);
        // 在获取本地数据库完毕后开始请求网络
        if (mLocalFragment.FIRST_INVOKE && isNetWorkAvailable) {
            Observable<LocalMessageEntity> observable = mNetService.getLocalFragmentList(page, pageSize);
            startFragmentDataSubscribe(observable, mLocalFragment);
        }
    }
}
