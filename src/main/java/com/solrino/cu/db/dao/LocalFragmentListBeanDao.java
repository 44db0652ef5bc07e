/*
 * Maps LocalFragmentListBean objects to rows of one SQLite table. Statement parameter n+1 and
 * cursor column offset+n both hold property ordinal n. Inserts write the new row id back through
 * updateKeyAfterInsert. typeId is a primitive int kept in a NOT NULL column, so it is always bound
 * and always read without a null check.
 */
package com.solrino.cu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.solrino.cpass.module.firstpage.model.LocalFragmentListBean;

/** 
 * DAO for table "LOCAL_FRAGMENT_LIST_BEAN".
*/
public class LocalFragmentListBeanDao extends AbstractDao<LocalFragmentListBean, Long> {

    public static final String TABLENAME = "LOCAL_FRAGMENT_LIST_BEAN";

    /**
     * Properties of entity LocalFragmentListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property, stored in column _id; getKey, hasKey and updateKeyAfterInsert all
         * use the id field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Introduce = new Property(2, String.class, "introduce", false, "INTRODUCE");
        public final static Property IcoUrl = new Property(3, String.class, "icoUrl", false, "ICO_URL");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        /**
         * The type is int rather than Integer, which is why its column takes no NULL.
         */
        public final static Property TypeId = new Property(5, int.class, "typeId", false, "TYPE_ID");
    }


    public LocalFragmentListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalFragmentListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE_ID is NOT NULL, so an insert without it would fail; bindValues always binds
        // parameter 6 to avoid that.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_FRAGMENT_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"INTRODUCE\" TEXT," + // 2: introduce
                "\"ICO_URL\" TEXT," + // 3: icoUrl
                "\"URL\" TEXT," + // 4: url
                "\"TYPE_ID\" INTEGER NOT NULL);"); // 5: typeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_FRAGMENT_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalFragmentListBean entity) {
        // Statements are reused, so clearing first makes each skipped null field go in as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, and SQLite then assigns the next AUTOINCREMENT
            // key.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(3, introduce);
        }
 
        String icoUrl = entity.getIcoUrl();
        if (icoUrl != null) {
            stmt.bindString(4, icoUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        // No null check is possible or needed for a primitive; e.g. typeId 3 becomes parameter 6 =
        // 3.
        stmt.bindLong(6, entity.getTypeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalFragmentListBean entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; both must change together
        // when a column does.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(3, introduce);
        }
 
        String icoUrl = entity.getIcoUrl();
        if (icoUrl != null) {
            stmt.bindString(4, icoUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        stmt.bindLong(6, entity.getTypeId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor; a NULL _id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalFragmentListBean readEntity(Cursor cursor, int offset) {
        // The last argument uses getInt directly because TYPE_ID cannot be NULL; the other five
        // columns map NULL to null.
        LocalFragmentListBean entity = new LocalFragmentListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // introduce
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icoUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.getInt(offset + 5) // typeId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalFragmentListBean entity, int offset) {
        // Refreshes an existing object in place, overwriting every field with the row's values,
        // nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntroduce(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTypeId(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalFragmentListBean entity, long rowId) {
        // Stores the row id SQLite assigned, so later updates and deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalFragmentListBean entity) {
        // Null-safe, unlike hasKey, which needs a non-null entity and is false until an id is set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalFragmentListBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
