/*
 * Writes feed copies and violation-query history to one SQLite database through greenDAO and reads
 * them back through fresh sessions. JUnit creates a new instance per test, so each test opens its
 * own writable handle and closes it afterwards. Each test mirrors one app pattern: replacing one
 * feed type's rows, updating a history row found by engine number, and clearing the local feed
 * cache before saving the new page.
 */
package com.solrino.cu.db.dao;

import com.solrino.cpass.module.firstpage.model.EnterCarHistory;
import com.solrino.cpass.module.firstpage.model.LocalFragmentListBean;
import com.solrino.cpass.module.firstpage.model.TweetEntity;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The offline copies of the feeds and the violation-query history through SQLite, written and read as
 * BaseFragment, LocalFragment, CommonPresenter and BreakRuleActivity do. Reads go through a new session,
 * so that rows come from the database and not from the writing session's identity scope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoRoundTripTest {

    /**
     * DevOpenHelper opens or creates the database named "citypass-db" and hands back a writable
     * handle that all sessions share.
     */
    private final Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(),
            "citypass-db", null).getWritableDb();

    @After
    public void close() {
        db.close();
    }

    private DaoSession session() {
        // Every call returns a new session with an empty identity scope, so each read loads its
        // entities from the rows.
        return new DaoMaster(db).newSession();
    }

    /**
     * A retweet gets the user "2002", a status "R"+id, and the original author and text; other
     * tweets get empty strings there. The status id is "S"+id. The same arguments always build the
     * same row, which lets the expected value be built again for comparison.
     */
    private static TweetEntity tweet(String type, long id, boolean reTweet, String text) {
        return new TweetEntity(type, "http://h/1.jpg", "城市发布", "Tue May 31 17:46:55 +0800 2016", "微博 weibo.com",
                text, "1001", "S" + id, reTweet ? "2002" : "", reTweet ? "R" + id : "", id, reTweet,
                reTweet ? "@原作者:" : "", reTweet ? "原文" : "");
    }

    private static String row(TweetEntity t) {
        // Joins every column with "|" in constructor order, so a single assertEquals checks all
        // fourteen fields.
        return t.getType() + "|" + t.getHeadPortrait() + "|" + t.getUserName() + "|" + t.getCreatedTime() + "|"
                + t.getMsgFrom() + "|" + t.getMainText() + "|" + t.getUseridstr() + "|" + t.getStatusidstr() + "|"
                + t.getReTweetuseridstr() + "|" + t.getReTweetStatusidstr() + "|" + t.getId() + "|"
                + t.getIsReTweet() + "|" + t.getOriginalUserName() + "|" + t.getOriginalText();
    }

    @Test
    public void tweetsAreKeptPerFeedTypeAndReplacedByTheLatestPage() {
        TweetEntityDao dao = session().getTweetEntityDao();
        // An id beyond the int range checks that the long key survives the round trip.
        TweetEntity retweet = tweet("govaffairs", 4012345678901234L, true, "转发内容");
        dao.insert(retweet);
        dao.insert(tweet("govaffairs", 2, false, "第二条"));
        dao.insert(tweet("media", 3, false, "媒体"));

        List<TweetEntity> gov = session().getTweetEntityDao().queryRaw("where TYPE=?", "govaffairs");
        assertEquals(2, gov.size());
        // The checks assume that rows come back in insertion order.
        assertEquals(row(retweet), row(gov.get(0)));
        assertEquals(row(tweet("govaffairs", 2, false, "第二条")), row(gov.get(1)));

        // BaseFragment: delete the rows of the fragment's type, insert the new page
        TweetEntityDao writer = session().getTweetEntityDao();
        // All rows are loaded and only this type's are deleted, so other feeds' offline copies
        // remain.
        for (TweetEntity en : writer.loadAll()) {
            if (en.getType().equals("govaffairs")) writer.delete(en);
        }
        writer.insert(tweet("govaffairs", 5, false, "新的一页"));
        gov = session().getTweetEntityDao().queryRaw("where TYPE=?", "govaffairs");
        assertEquals(1, gov.size());
        assertEquals("新的一页", gov.get(0).getMainText());
        // The media feed's row is untouched by the replacement.
        assertEquals("媒体", session().getTweetEntityDao().queryRaw("where TYPE=?", "media").get(0).getMainText());
    }

    @Test
    public void violationHistoryIsUpdatedByEngineOrInserted() {
        EnterCarHistoryDao dao = session().getEnterCarHistoryDao();
        // Six strings: plate prefix, number, car type, recognition number, engine and car org, as
        // the check below reads them back.
        dao.insert(new EnterCarHistory("新", "A12345", "02", "1234", "E111", "XJ_WLMQ"));
        dao.insert(new EnterCarHistory("京", "B54321", "01", "5678", "E222", "BJ"));

        EnterCarHistoryDao reader = session().getEnterCarHistoryDao();
        // An engine number finds the earlier query for the same car.
        List<EnterCarHistory> found = reader.queryRaw("WHERE ENGINE = ?", "E111");
        assertEquals(1, found.size());
        EnterCarHistory item = found.get(0);
        assertEquals("新|A12345|02|1234|E111|XJ_WLMQ", item.getLsPrefix() + "|" + item.getLsNum() + "|"
                + item.getCarType() + "|" + item.getRecogNum() + "|" + item.getEngine() + "|" + item.getCarorg());
        item.setLsNum("A99999");
        item.setRecogNum("4321");
        // The update goes by the row's id, through a session other than the one that inserted it.
        reader.update(item);

        List<EnterCarHistory> all = session().getEnterCarHistoryDao().loadAll();
        assertEquals(2, all.size());
        // Same id and still two rows: the update changed the row in place instead of adding one.
        assertEquals(item.getId(), all.get(0).getId());
        assertEquals("A99999", all.get(0).getLsNum());
        assertEquals("4321", all.get(0).getRecogNum());
        assertEquals("B54321", all.get(1).getLsNum());
        // An unknown engine gives an empty list, the case where a new history row is inserted
        // instead.
        assertEquals(0, session().getEnterCarHistoryDao().queryRaw("WHERE ENGINE = ?", "E333").size());
    }

    @Test
    public void localFeedCacheHoldsOnlyTheLastPage() {
        LocalFragmentListBeanDao dao = session().getLocalFragmentListBeanDao();
        // A null id lets the database assign the key.
        dao.insert(new LocalFragmentListBean(null, "标题1", "简介1", "http://i/1.png", "http://a/1", 2));
        dao.insert(new LocalFragmentListBean(null, "标题2", "简介2", "http://i/2.png", "http://a/2", 10));
        // Everything is cleared before the new page is inserted, so only the last page is kept.
        dao.deleteAll();
        dao.insert(new LocalFragmentListBean(null, "标题3", "简介3", "http://i/3.png", "http://a/3", 12));

        List<LocalFragmentListBean> rows = session().getLocalFragmentListBeanDao().loadAll();
        assertEquals(1, rows.size());
        LocalFragmentListBean b = rows.get(0);
        assertEquals("标题3|简介3|http://i/3.png|http://a/3|12",
                b.getTitle() + "|" + b.getIntroduce() + "|" + b.getIcoUrl() + "|" + b.getUrl() + "|" + b.getTypeId());
    }
}
