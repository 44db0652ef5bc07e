/*
 * Maps TweetEntity objects to a 15-column SQLite table. The two bindValues overloads fill
 * statement parameters 1 to 15, and readKey and readEntity read cursor columns offset+0 to
 * offset+14. The key is the ids field in column IDS; the id field is an ordinary NOT NULL column.
 * getKey, hasKey and updateKeyAfterInsert therefore all use ids. isReTweet is stored as an integer
 * 0 or 1 and turned back into a boolean on read.
 */
package com.solrino.cu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.solrino.cpass.module.firstpage.model.TweetEntity;

/** 
 * DAO for table "TWEET_ENTITY".
*/
public class TweetEntityDao extends AbstractDao<TweetEntity, Long> {

    public static final String TABLENAME = "TWEET_ENTITY";

    /**
     * Properties of entity TweetEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property (fourth argument true); SQLite fills its column IDS on insert.
         */
        public final static Property Ids = new Property(0, Long.class, "ids", true, "IDS");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property HeadPortrait = new Property(2, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property CreatedTime = new Property(4, String.class, "createdTime", false, "CREATED_TIME");
        public final static Property MsgFrom = new Property(5, String.class, "msgFrom", false, "MSG_FROM");
        public final static Property MainText = new Property(6, String.class, "mainText", false, "MAIN_TEXT");
        public final static Property Useridstr = new Property(7, String.class, "useridstr", false, "USERIDSTR");
        public final static Property Statusidstr = new Property(8, String.class, "statusidstr", false, "STATUSIDSTR");
        public final static Property ReTweetuseridstr = new Property(9, String.class, "reTweetuseridstr", false, "RE_TWEETUSERIDSTR");
        public final static Property ReTweetStatusidstr = new Property(10, String.class, "reTweetStatusidstr", false, "RE_TWEET_STATUSIDSTR");
        /**
         * Not a key despite its name: a primitive long in a NOT NULL column, always bound and read
         * as it is, while the key is Ids above.
         */
        public final static Property Id = new Property(11, long.class, "id", false, "ID");
        /**
         * Has no SQL boolean type behind it; the column is an INTEGER holding 0 or 1.
         */
        public final static Property IsReTweet = new Property(12, boolean.class, "isReTweet", false, "IS_RE_TWEET");
        public final static Property OriginalUserName = new Property(13, String.class, "originalUserName", false, "ORIGINAL_USER_NAME");
        public final static Property OriginalText = new Property(14, String.class, "originalText", false, "ORIGINAL_TEXT");
    }


    public TweetEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TweetEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only IDS is the primary key. ID and IS_RE_TWEET are NOT NULL because their fields are
        // primitives, and every other column allows NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TWEET_ENTITY\" (" + //
                "\"IDS\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ids
                "\"TYPE\" TEXT," + // 1: type
                "\"HEAD_PORTRAIT\" TEXT," + // 2: headPortrait
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"CREATED_TIME\" TEXT," + // 4: createdTime
                "\"MSG_FROM\" TEXT," + // 5: msgFrom
                "\"MAIN_TEXT\" TEXT," + // 6: mainText
                "\"USERIDSTR\" TEXT," + // 7: useridstr
                "\"STATUSIDSTR\" TEXT," + // 8: statusidstr
                "\"RE_TWEETUSERIDSTR\" TEXT," + // 9: reTweetuseridstr
                "\"RE_TWEET_STATUSIDSTR\" TEXT," + // 10: reTweetStatusidstr
                "\"ID\" INTEGER NOT NULL," + // 11: id
                "\"IS_RE_TWEET\" INTEGER NOT NULL," + // 12: isReTweet
                "\"ORIGINAL_USER_NAME\" TEXT," + // 13: originalUserName
                "\"ORIGINAL_TEXT\" TEXT);"); // 14: originalText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; DaoMaster's dev
        // helper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TWEET_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TweetEntity entity) {
        // Statements are reused, so clearing first makes every skipped null field go in as NULL
        // rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long ids = entity.getIds();
        // A null ids leaves parameter 1 NULL so SQLite assigns the AUTOINCREMENT key; e.g. the
        // first insert into an empty table gets 1.
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(3, headPortrait);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(5, createdTime);
        }
 
        String msgFrom = entity.getMsgFrom();
        if (msgFrom != null) {
            stmt.bindString(6, msgFrom);
        }
 
        String mainText = entity.getMainText();
        if (mainText != null) {
            stmt.bindString(7, mainText);
        }
 
        String useridstr = entity.getUseridstr();
        if (useridstr != null) {
            stmt.bindString(8, useridstr);
        }
 
        String statusidstr = entity.getStatusidstr();
        if (statusidstr != null) {
            stmt.bindString(9, statusidstr);
        }
 
        String reTweetuseridstr = entity.getReTweetuseridstr();
        if (reTweetuseridstr != null) {
            stmt.bindString(10, reTweetuseridstr);
        }
 
        String reTweetStatusidstr = entity.getReTweetStatusidstr();
        if (reTweetStatusidstr != null) {
            stmt.bindString(11, reTweetStatusidstr);
        }
        // These two are always bound because their fields are primitives; isReTweet true goes in
        // as 1 and false as 0.
        stmt.bindLong(12, entity.getId());
        stmt.bindLong(13, entity.getIsReTweet() ? 1L: 0L);
 
        // Parameter numbers keep running past the two primitives: ordinal 13 is parameter 14 and
        // ordinal 14 is parameter 15.
        String originalUserName = entity.getOriginalUserName();
        if (originalUserName != null) {
            stmt.bindString(14, originalUserName);
        }
 
        String originalText = entity.getOriginalText();
        if (originalText != null) {
            stmt.bindString(15, originalText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TweetEntity entity) {
        // Repeats the DatabaseStatement overload for SQLiteStatement; any column change has to be
        // made in both, with the same parameter numbers.
        stmt.clearBindings();
 
        Long ids = entity.getIds();
        if (ids != null) {
            stmt.bindLong(1, ids);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(3, headPortrait);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(5, createdTime);
        }
 
        String msgFrom = entity.getMsgFrom();
        if (msgFrom != null) {
            stmt.bindString(6, msgFrom);
        }
 
        String mainText = entity.getMainText();
        if (mainText != null) {
            stmt.bindString(7, mainText);
        }
 
        String useridstr = entity.getUseridstr();
        if (useridstr != null) {
            stmt.bindString(8, useridstr);
        }
 
        String statusidstr = entity.getStatusidstr();
        if (statusidstr != null) {
            stmt.bindString(9, statusidstr);
        }
 
        String reTweetuseridstr = entity.getReTweetuseridstr();
        if (reTweetuseridstr != null) {
            stmt.bindString(10, reTweetuseridstr);
        }
 
        String reTweetStatusidstr = entity.getReTweetStatusidstr();
        if (reTweetStatusidstr != null) {
            stmt.bindString(11, reTweetStatusidstr);
        }
        // Same primitive handling as in the other overload: ID is bound as given, and isReTweet as
        // 1 or 0.
        stmt.bindLong(12, entity.getId());
        stmt.bindLong(13, entity.getIsReTweet() ? 1L: 0L);
 
        String originalUserName = entity.getOriginalUserName();
        if (originalUserName != null) {
            stmt.bindString(14, originalUserName);
        }
 
        String originalText = entity.getOriginalText();
        if (originalText != null) {
            stmt.bindString(15, originalText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads IDS, the first column at offset; a NULL there reads as null, which hasKey reports
        // as no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TweetEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. ID is read with getLong and IS_RE_TWEET with getShort !=
        // 0, neither with a null check, so a stored 1 gives true and 0 gives false.
        TweetEntity entity = new TweetEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ids
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headPortrait
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createdTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msgFrom
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mainText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // useridstr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // statusidstr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // reTweetuseridstr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // reTweetStatusidstr
            cursor.getLong(offset + 11), // id
            cursor.getShort(offset + 12) != 0, // isReTweet
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // originalUserName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // originalText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TweetEntity entity, int offset) {
        // Overwrites every field of an existing object from the row, nulls included, instead of
        // building a new one.
        entity.setIds(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadPortrait(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgFrom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMainText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUseridstr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatusidstr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReTweetuseridstr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReTweetStatusidstr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // As in the constructor path, id and isReTweet skip the null check because their columns
        // are NOT NULL.
        entity.setId(cursor.getLong(offset + 11));
        entity.setIsReTweet(cursor.getShort(offset + 12) != 0);
        entity.setOriginalUserName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOriginalText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TweetEntity entity, long rowId) {
        // The new row id goes into ids, not id; id keeps whatever value the entity already had.
        entity.setIds(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TweetEntity entity) {
        if(entity != null) {
            // Returns ids, the key field, and null for a null entity.
            return entity.getIds();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TweetEntity entity) {
        // Expects a non-null entity; false means ids has not been set yet, as before the first
        // insert.
        return entity.getIds() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
