/*
 * Loads and renders the media list for MediaFragment. getData() either starts a network request
 * through the injected NetService and hands it to CommonPresenter's startSubscribe, or, when
 * offline, warns the user and may fall back to the no-network handling. Parsed entries are pushed
 * straight into the fragment's renderView() rather than handed back to the caller, and lists given
 * to renderDataBaseData() go to the same method.
 */
package com.solrino.cpass.module.firstpage.presenter;

import android.widget.Toast;

import com.solrino.cpass.module.firstpage.fragments.BaseFragment;
import com.solrino.cpass.module.firstpage.fragments.MediaFragment;
import com.solrino.cpass.module.firstpage.model.TweetEntity;
import com.solrino.cpass.module.firstpage.model.WeiBoEntity;
import com.solrino.cpass.module.firstpage.model.WeiBoEntityWrapper;
import com.solrino.cpass.net.NetService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;

public class MediaFragmentPresenter extends CommonPresenter {

    MediaFragment mMediaFragment;


    @Inject
    @Named("main")
    NetService mNetService;

    @Inject
    public MediaFragmentPresenter(MediaFragment mediaFragment) {
        this.mMediaFragment = mediaFragment;
    }

    /**
     * A lastId of 0 marks a fresh load that empties the adapter first; any other value keeps the
     * items already shown and is passed to getMessageList unchanged.
     */
    public void getData(long lastId, boolean isNetWorkAvailable) {
        if (isNetWorkAvailable) {
            if (lastId == 0) {
                mMediaFragment.getAdapter().clearData();//传入0时先清空已有数据
            }
            Observable<WeiBoEntityWrapper> observable = mNetService.getMessageList(lastId, 2);
            startSubscribe(observable, mMediaFragment);
        } else {
            Toast.makeText(mMediaFragment.getActivity(), "网络断开,请先连接网络", Toast.LENGTH_SHORT).show();
            // The no-network fallback only runs when the adapter holds no items, so entries
            // already on screen stay visible after the toast.
            if (mMediaFragment.getAdapter().getItemCount() == 0) {
                resolveNoNetCondition("media");
            }
        }
    }

    @Override
    protected List<TweetEntity> resolveEntityList(WeiBoEntity weiBoEntity, BaseFragment baseFragment) {
        // The response's total is stored on the fragment first; a total of 0 only shows a toast,
        // otherwise the base class parses the entries and they are rendered here.
        mMediaFragment.totalCount = weiBoEntity.getTotal_number();
        if (mMediaFragment.totalCount == 0) {
            mMediaFragment.showToast("没有更多数据了");

        } else{
            List<TweetEntity> tweetEntities = super.resolveEntityList(weiBoEntity,baseFragment);
            mMediaFragment.renderView(tweetEntities,baseFragment);
        }
        return null;
    }

    @Override
    protected void renderDataBaseData(List<TweetEntity> list) {
        mMediaFragment.renderView(list,"");
    }
}
