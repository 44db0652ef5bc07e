/*
 * Presenter for the life list, built the same way as the government-affairs one. getData fetches a
 * page from the "main" NetService through startSubscribe. When there is no network, it shows a
 * toast and loads cached "life" rows if the list is empty. Network results and cached rows both go
 * to the fragment's renderView.
 */
package com.solrino.cpass.module.firstpage.presenter;

import android.util.Log;
import android.widget.Toast;

import com.solrino.cpass.module.firstpage.fragments.BaseFragment;
import com.solrino.cpass.module.firstpage.fragments.LifeFragment;
import com.solrino.cpass.module.firstpage.model.TweetEntity;
import com.solrino.cpass.module.firstpage.model.WeiBoEntity;
import com.solrino.cpass.module.firstpage.model.WeiBoEntityWrapper;
import com.solrino.cpass.net.NetService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;

public class LifeFragmentPresenter extends CommonPresenter {
    /**
     * Set by field injection after construction, so it is null inside the constructor.
     */
    @Inject
    @Named("main")
    NetService mNetService;
    LifeFragment mLifeFragment;

    @Inject
    public LifeFragmentPresenter(LifeFragment lifeFragment) {
        mLifeFragment = lifeFragment;
    }


    public void getData(long lastId, boolean isNetWorkAvailable) {
        if (isNetWorkAvailable) {
            // A lastId of 0 clears the adapter first, so the results replace the list. Other
            // values are passed unchanged, with 3 as the second argument to getMessageList.
            if (lastId == 0) {
                mLifeFragment.getAdapter().clearData();
            }
            Observable<WeiBoEntityWrapper> observable = mNetService.getMessageList(lastId, 3);
            startSubscribe(observable, mLifeFragment);
        } else {
            Toast.makeText(mLifeFragment.getActivity(), "网络断开,请先连接网络", Toast.LENGTH_SHORT).show();
            // The cache is loaded only when the list is empty, so items already shown stay in
            // place while offline.
            if (mLifeFragment.getAdapter().getItemCount() == 0) {
                resolveNoNetCondition("life");
            }
        }
    }

    @Override
    protected List<TweetEntity> resolveEntityList(WeiBoEntity weiBoEntity, BaseFragment baseFragment) {
        Log.e("LifeFragmentPresenter", "resolveEntityList" + weiBoEntity.getTotal_number());
        // totalCount is stored before the check, so it is updated even when nothing is rendered. A
        // total of zero only shows a toast. The method returns null because rendering happens
        // inside it.
        mLifeFragment.totalCount = weiBoEntity.getTotal_number();
        if (mLifeFragment.totalCount == 0) {
            mLifeFragment.showToast("没有更多数据了");
        } else {
            List<TweetEntity> list = super.resolveEntityList(weiBoEntity, baseFragment);
            mLifeFragment.renderView(list, baseFragment);
        }
        return null;
    }

    @Override
    protected void renderDataBaseData(List<TweetEntity> list) {
        mLifeFragment.renderView(list,"");
    }
}
