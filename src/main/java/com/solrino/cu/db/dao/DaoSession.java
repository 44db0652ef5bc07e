/*
 * Builds one DAO per entity from the master's configs and registers each against its entity class.
 * This way the session's generic entity calls and the typed getters reach the same DAO instances.
 * Each session works on its own copies of the configs, scoped by the requested type.
 */
package com.solrino.cu.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.solrino.cpass.module.firstpage.model.EnterCarHistory;
import com.solrino.cpass.module.firstpage.model.LocalFragmentListBean;
import com.solrino.cpass.module.firstpage.model.TweetEntity;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig enterCarHistoryDaoConfig;
    private final DaoConfig localFragmentListBeanDaoConfig;
    private final DaoConfig tweetEntityDaoConfig;

    private final EnterCarHistoryDao enterCarHistoryDao;
    private final LocalFragmentListBeanDao localFragmentListBeanDao;
    private final TweetEntityDao tweetEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The identity scope is set on this session's clone rather than on the map entry that
        // DaoMaster reuses for every newSession() call. A DAO missing from the map would make
        // get() return null and throw here.
        enterCarHistoryDaoConfig = daoConfigMap.get(EnterCarHistoryDao.class).clone();
        enterCarHistoryDaoConfig.initIdentityScope(type);

        localFragmentListBeanDaoConfig = daoConfigMap.get(LocalFragmentListBeanDao.class).clone();
        localFragmentListBeanDaoConfig.initIdentityScope(type);

        tweetEntityDaoConfig = daoConfigMap.get(TweetEntityDao.class).clone();
        tweetEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have their identity scope set.
        enterCarHistoryDao = new EnterCarHistoryDao(enterCarHistoryDaoConfig, this);
        localFragmentListBeanDao = new LocalFragmentListBeanDao(localFragmentListBeanDaoConfig, this);
        tweetEntityDao = new TweetEntityDao(tweetEntityDaoConfig, this);

        // Keyed by entity class, so a generic call given an EnterCarHistory object is routed to
        // enterCarHistoryDao.
        registerDao(EnterCarHistory.class, enterCarHistoryDao);
        registerDao(LocalFragmentListBean.class, localFragmentListBeanDao);
        registerDao(TweetEntity.class, tweetEntityDao);
    }

    public EnterCarHistoryDao getEnterCarHistoryDao() {
        return enterCarHistoryDao;
    }

    public LocalFragmentListBeanDao getLocalFragmentListBeanDao() {
        return localFragmentListBeanDao;
    }

    public TweetEntityDao getTweetEntityDao() {
        return tweetEntityDao;
    }

}
