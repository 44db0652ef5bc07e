/*
 * Presenter for the government-affairs list. getData requests a page from the "main" NetService
 * and sends it through startSubscribe. When there is no network, it shows a toast and falls back
 * to cached "govaffairs" rows if the list is empty. Parsed network data and cached rows both end
 * up in the fragment's renderView.
 */
package com.solrino.cpass.module.firstpage.presenter;

import android.widget.Toast;

import com.solrino.cpass.module.firstpage.fragments.BaseFragment;
import com.solrino.cpass.module.firstpage.fragments.GovernmentAffairsFragment;
import com.solrino.cpass.module.firstpage.model.TweetEntity;
import com.solrino.cpass.module.firstpage.model.WeiBoEntity;
import com.solrino.cpass.module.firstpage.model.WeiBoEntityWrapper;
import com.solrino.cpass.net.NetService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;

public class GovAffairsFragmentPresenter extends CommonPresenter {
    /**
     * Filled by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    @Named("main")
    NetService mNetService;

    @Inject
    public GovAffairsFragmentPresenter(GovernmentAffairsFragment governmentAffairsFragment) {
        mGovernmentAffairsFragment = governmentAffairsFragment;
    }

    GovernmentAffairsFragment mGovernmentAffairsFragment;

    public void getData(long lastId, boolean isNetWorkAvailable) {
        if (isNetWorkAvailable) {
            // A lastId of 0 starts a fresh load, so the adapter is cleared first and the results
            // replace the list instead of being appended. Any other value is passed to
            // getMessageList unchanged, with 1 as the second argument.
            if (lastId == 0) {
                mGovernmentAffairsFragment.getAdapter().clearData();
            }
            Observable<WeiBoEntityWrapper> observable = mNetService.getMessageList(lastId, 1);
            startSubscribe(observable, mGovernmentAffairsFragment);
        } else {
            Toast.makeText(mGovernmentAffairsFragment.getActivity(), "网络断开,请先连接网络", Toast.LENGTH_SHORT).show();
            // The cache is used only when nothing is shown, so going offline keeps the items
            // already on screen.
            if (mGovernmentAffairsFragment.getAdapter().getItemCount() == 0) {
                resolveNoNetCondition("govaffairs");
            }
        }
    }

    @Override
    protected List<TweetEntity> resolveEntityList(WeiBoEntity weiBoEntity, BaseFragment baseFragment) {
        // totalCount is stored first, so the fragment sees it even when no page is rendered. A
        // total of zero shows a toast and renders nothing. The method returns null because
        // rendering has already happened here.
        mGovernmentAffairsFragment.totalCount = weiBoEntity.getTotal_number();
        if (mGovernmentAffairsFragment.totalCount == 0) {
            mGovernmentAffairsFragment.showToast("没有更多数据了");
        } else {
            List<TweetEntity> list = super.resolveEntityList(weiBoEntity, baseFragment);
            mGovernmentAffairsFragment.renderView(list, baseFragment);
        }
        return null;
    }

    @Override
    protected void renderDataBaseData(List<TweetEntity> list) {
        mGovernmentAffairsFragment.renderView(list,"");
    }
}
