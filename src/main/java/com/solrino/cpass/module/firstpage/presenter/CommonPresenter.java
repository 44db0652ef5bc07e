/*
 * Shared base for the first-page presenters. It opens one greenDAO session on "citypass-db" when
 * the class loads and exposes its DAOs as static fields. It also runs two RxJava 1 pipelines: each
 * does the request on the io scheduler and delivers results on the Android main thread.
 * startSubscribe unwraps each WeiBoEntityWrapper and passes it to resolveEntityList, which
 * subclasses override in order to render. startFragmentDataSubscribe does the same for the local
 * list through renderLocalFragmentView. When a request fails and the list is still empty,
 * resolveNoNetCondition loads cached rows by tag and hands them to renderDataBaseData or
 * renderLocalDataBaseData.
 */
package com.solrino.cpass.module.firstpage.presenter;

import android.util.Log;

import com.solrino.cpass.app.Application;
import com.solrino.cpass.module.BasePresenter;
import com.solrino.cpass.module.firstpage.fragments.BaseFragment;
import com.solrino.cpass.module.firstpage.fragments.GovernmentAffairsFragment;
import com.solrino.cpass.module.firstpage.fragments.LifeFragment;
import com.solrino.cpass.module.firstpage.fragments.LocalFragment;
import com.solrino.cpass.module.firstpage.fragments.MediaFragment;
import com.solrino.cpass.module.firstpage.model.LocalFragmentListBean;
import com.solrino.cpass.module.firstpage.model.LocalMessageEntity;
import com.solrino.cpass.module.firstpage.model.TweetEntity;
import com.solrino.cpass.module.firstpage.model.WeiBoEntity;
import com.solrino.cpass.module.firstpage.model.WeiBoEntityWrapper;
import com.solrino.cu.db.dao.DaoMaster;
import com.solrino.cu.db.dao.DaoSession;
import com.solrino.cu.db.dao.EnterCarHistoryDao;
import com.solrino.cu.db.dao.LocalFragmentListBeanDao;
import com.solrino.cu.db.dao.TweetEntityDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class CommonPresenter implements BasePresenter {
    /**
     * This field is set up while the class loads, so Application.getInstance() must already return
     * a live instance before any presenter class is touched. The DAO fields below read this field,
     * and static initializers run in textual order, so it must stay declared above them.
     */
    private static DaoSession mDaoSession = provideDaoSession();
    /**
     * Shared by every presenter instance. resolveNoNetCondition queries it by its TYPE column with
     * the tags govaffairs, media and life.
     */
    public static TweetEntityDao sTweetEntityDao = mDaoSession.getTweetEntityDao();
    public static LocalFragmentListBeanDao sLocalFragmentListBeanDao = mDaoSession.getLocalFragmentListBeanDao();
    public static EnterCarHistoryDao sEnterCarHistoryDao = mDaoSession.getEnterCarHistoryDao();

    /**
     * The four BasePresenter lifecycle callbacks do nothing, and the subclasses shown keep these
     * defaults.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    /**
     * Each call makes a new subscription, and onNext may fire more than once, with each item
     * parsed on its own. isReceivingData is cleared in both onCompleted and onError, so it stays
     * true only while a request is in flight.
     */
    protected void startSubscribe(Observable<WeiBoEntityWrapper> observable, BaseFragment fragment) {
        // The flag is set before subscribing, so it is already true when this method returns, even
        // though the request itself runs later on an io thread.
        fragment.isReceivingData = true;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeiBoEntityWrapper>() {
                    @Override
                    public void onStart() {
                        // onStart runs on the subscribing thread before the request begins. If the
                        // list is empty the header is shown. Otherwise the loading view is shown
                        // and the list scrolls to its last index, itemCount - 1; for example, with
                        // 20 items it scrolls to position 19.
                        if (fragment.getAdapter().getItemCount() == 0) {
                            fragment.showHeader();
                        } else {
                            fragment.showLoading();
                            fragment.mRecyclerView.scrollToPosition(fragment.getAdapter().getItemCount() - 1);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Both indicators are hidden, because it is not recorded which one onStart
                        // showed.
                        fragment.isReceivingData = false;
                        fragment.hideLoading();
                        fragment.hideHeader();
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.isReceivingData = false;
                        fragment.hideLoading();
                        fragment.hideHeader();
                        // An error ends the stream in the same way as completion does, and the
                        // message is also passed to the fragment.
                        fragment.showError(e.getMessage());

                        // Cached rows are loaded only when nothing is on screen, so a failed
                        // follow-up load keeps the items already shown. The tag comes from the
                        // fragment's concrete class. A fragment of any other class keeps the
                        // initial tag, which no case in resolveNoNetCondition handles, so nothing
                        // is loaded.
                        if (fragment.getAdapter().getItemCount() == 0) {
                            String Tag = "";
                            if (fragment instanceof GovernmentAffairsFragment) {
                                Tag = "govaffairs";
                            } else if (fragment instanceof MediaFragment) {
                                Tag = "media";
                            } else if (fragment instanceof LifeFragment) {
                                Tag = "life";
                            }

                            resolveNoNetCondition(Tag);
                        }

                        Log.e("CommonPresenter", "onError" + e.getMessage());
                    }

                    @Override
                    public void onNext(WeiBoEntityWrapper weiBoEntityWrapper) {
                        // The list that resolveEntityList returns is ignored here, because
                        // rendering is done inside the subclass overrides.
                        WeiBoEntity weiBoEntity = weiBoEntityWrapper.getRet();
                        resolveEntityList(weiBoEntity, fragment);
                    }
                });
    }

    /**
     * DevOpenHelper opens "citypass-db", creating it if it does not exist; the null argument
     * selects the default cursor factory. In greenDAO, DevOpenHelper drops and recreates all
     * tables on a schema upgrade, so cached rows do not survive one. This method is called once
     * from the static initializer, and each further call opens another helper and session.
     */
    public static DaoSession provideDaoSession() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Application.getInstance().getApplicationContext(),
                "citypass-db", null);
        Database db = helper.getWritableDb();
        DaoSession daoSession = new DaoMaster(db).newSession();
        return daoSession;
    }

    /**
     * Reads the cache and renders it on the caller's thread. The three tweet tags filter
     * TweetEntity rows by TYPE and go to renderDataBaseData. "local" loads every
     * LocalFragmentListBean row and goes to renderLocalDataBaseData. Any other tag matches no case
     * and does nothing.
     */
    protected void resolveNoNetCondition(String type) {
        switch (type) {
            case "govaffairs":
                List<TweetEntity> govlist = sTweetEntityDao.queryRaw("where TYPE=?", "govaffairs");
                renderDataBaseData(govlist);
                break;
            case "media":
                List<TweetEntity> medialist = sTweetEntityDao.queryRaw("where TYPE=?", "media");
                renderDataBaseData(medialist);
                break;
            case "life":
                List<TweetEntity> lifelist = sTweetEntityDao.queryRaw("where TYPE=?", "life");
                renderDataBaseData(lifelist);
                break;
            case "local":
                List<LocalFragmentListBean> databaseList = sLocalFragmentListBeanDao.loadAll();
                renderLocalDataBaseData(databaseList);
                break;
        }
    }

    /**
     * 解析数据,返回列表
     */
    protected List<TweetEntity> resolveEntityList(WeiBoEntity weiBoEntity, BaseFragment fragment) {
        // Builds one new TweetEntity for each status, in response order, so n statuses give n
        // entities and an empty statuses list gives an empty result.
        List<WeiBoEntity.StatusesBean> statusesBeanList = weiBoEntity.getStatuses();
        List<TweetEntity> tweetEntities = new ArrayList<>();
        // The tag is picked by the same instanceof chain used in onError and is passed to each new
        // TweetEntity.
        String Tag = "";
        if (fragment instanceof GovernmentAffairsFragment) {
            Tag = "govaffairs";
        } else if (fragment instanceof MediaFragment) {
            Tag = "media";
        } else if (fragment instanceof LifeFragment) {
            Tag = "life";
        }

        for (int i = 0; i < statusesBeanList.size(); i++) {
            TweetEntity tweetEntity = new TweetEntity(Tag);
            WeiBoEntity.StatusesBean statusesBean = statusesBeanList.get(i);
            WeiBoEntity.StatusesBean.RetweetedStatusBean reTweet = statusesBean.getRetweeted_status();
            // For a repost, the original post's text, pictures and status id are copied, and the
            // reTweet flag records which branch was taken.
            if (reTweet != null) {
                tweetEntity.setReTweet(true);
                tweetEntity.setOriginalPicUrls(reTweet.getPic_urls());
                tweetEntity.setOriginalText(reTweet.getText());
                tweetEntity.setReTweetStatusidstr(reTweet.getIdstr());
                // 被转发的原用户信息可能为空
                if (reTweet.getUser() == null) {
                    Log.e("CommonPresenter", "resolveEntityList" + i);
                    tweetEntity.setOriginalUserName("");
                    tweetEntity.setReTweetuseridstr("");
                } else {
                    // The name is stored in the form "@name:"; for example, a user named abc gives
                    // "@abc:".
                    tweetEntity.setOriginalUserName("@" + reTweet.getUser().getName() + ":");
                    tweetEntity.setReTweetuseridstr(reTweet.getUser().getIdstr());
                }
            } else {
                tweetEntity.setReTweet(false);
            }


            // These fields come from the top-level status and are set in both branches, whether or
            // not the status is a repost.
            tweetEntity.setUseridstr(statusesBean.getUser().getIdstr());
            tweetEntity.setStatusidstr(statusesBean.getIdstr());
            tweetEntity.setId(statusesBean.getId());
            tweetEntity.setHeadPortrait(statusesBean.getUser().getProfile_image_url());
            tweetEntity.setUserName(statusesBean.getUser().getName());
            tweetEntity.setCreatedTime(statusesBean.getCreated_at());
            tweetEntity.setMsgFrom(statusesBean.getSource());
            tweetEntity.setMainText(statusesBean.getText());
            tweetEntity.setPicUrls(statusesBean.getPic_urls());

            tweetEntities.add(tweetEntity);
        }

        return tweetEntities;
    }

    /**
     * Does nothing by default. startFragmentDataSubscribe calls it for each item, and
     * LocalFragmentPresenter overrides it to render.
     */
    protected void renderLocalFragmentView(LocalMessageEntity loclMessageEntity) {

    }

    /**
     * Each subclass must implement this. It receives the cached tweet rows that
     * resolveNoNetCondition found for one tag.
     */
    protected abstract void renderDataBaseData(List<TweetEntity> tweetEntityList);

    /**
     * Does nothing by default. It receives every cached LocalFragmentListBean row when the "local"
     * tag is resolved.
     */
    protected void renderLocalDataBaseData(List<LocalFragmentListBean> list) {

    }


    /**
     * Same pipeline as startSubscribe, but every callback casts the fragment to LocalFragment, so
     * any other fragment class throws ClassCastException. It also uses FIRST_INVOKE to let the
     * first network result replace rows already loaded from the cache.
     */
    protected void startFragmentDataSubscribe(Observable<LocalMessageEntity> observable, BaseFragment fragment) {
        fragment.isReceivingData = true;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalMessageEntity>() {
                    @Override
                    public void onStart() {
                        // On the first request, if cached rows are already shown, neither
                        // indicator appears, so the cached list stays as it is until new data
                        // arrives.
                        if (((LocalFragment) fragment).FIRST_INVOKE && ((LocalFragment) fragment).getLocalAdapter().getItemCount() > 0) {
                            // 不显示footer
                        } else {
                            // This branch shows the same header or loading view as startSubscribe,
                            // based on whether the list is empty.
                            if (((LocalFragment) fragment).getLocalAdapter().getItemCount() == 0) {
                                fragment.showHeader();
                            } else {
                                fragment.showLoading();
                                fragment.mRecyclerView.scrollToPosition((((LocalFragment) fragment).getLocalMessageAdapter().getItemCount() - 1));
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        fragment.isReceivingData = false;
                        fragment.hideLoading();
                        fragment.hideHeader();
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.isReceivingData = false;
                        fragment.hideLoading();
                        fragment.hideHeader();
                        fragment.showError(e.getMessage());
                        ((LocalFragment) fragment).FIRST_INVOKE = false;

                        // FIRST_INVOKE has just been cleared, so later getLocalFragmentData calls
                        // go straight to the network. Cached rows are reloaded only when the
                        // message adapter holds nothing.
                        if (((LocalFragment) fragment).getLocalMessageAdapter().getItemCount() == 0) {
                            resolveNoNetCondition("local");
                        }
                    }

                    @Override
                    public void onNext(LocalMessageEntity loclMessageEntity) {
                        Log.e("CommonPresenter", "onNext" + loclMessageEntity);
                        // Only the first item after the first request resets the list. The flag is
                        // cleared, and the adapter is emptied without notifying, just before the
                        // new item is rendered.
                        if (((LocalFragment) fragment).FIRST_INVOKE) {
                            ((LocalFragment) fragment).FIRST_INVOKE = false;
                            ((LocalFragment) fragment).getLocalMessageAdapter().clearDataWithoutNotify();
                        }
                        renderLocalFragmentView(loclMessageEntity);
                    }
                });
    }
}
