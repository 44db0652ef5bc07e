/*
 * Maps EnterCarHistory objects to rows of one SQLite table. createTable and dropTable manage the
 * table, and the bindValues overloads copy the seven fields into a statement. readKey and the
 * readEntity methods turn cursor rows back into objects. All of them share one column order:
 * property ordinal n is cursor column offset+n and statement parameter n+1. After an insert,
 * updateKeyAfterInsert gives the entity its new row id.
 */
package com.solrino.cu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.solrino.cpass.module.firstpage.model.EnterCarHistory;

/** 
 * DAO for table "ENTER_CAR_HISTORY".
*/
public class EnterCarHistoryDao extends AbstractDao<EnterCarHistory, Long> {

    public static final String TABLENAME = "ENTER_CAR_HISTORY";

    /**
     * Properties of entity EnterCarHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property; its column is _id, and getKey, hasKey and updateKeyAfterInsert
         * all go through the id field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Carorg = new Property(1, String.class, "carorg", false, "CARORG");
        public final static Property LsPrefix = new Property(2, String.class, "lsPrefix", false, "LS_PREFIX");
        public final static Property LsNum = new Property(3, String.class, "lsNum", false, "LS_NUM");
        public final static Property CarType = new Property(4, String.class, "carType", false, "CAR_TYPE");
        public final static Property RecogNum = new Property(5, String.class, "recogNum", false, "RECOG_NUM");
        public final static Property Engine = new Property(6, String.class, "engine", false, "ENGINE");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form.
     */
    public EnterCarHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public EnterCarHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT on the INTEGER PRIMARY KEY, a row inserted with a NULL _id gets the
        // next id, and ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"ENTER_CAR_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARORG\" TEXT," + // 1: carorg
                "\"LS_PREFIX\" TEXT," + // 2: lsPrefix
                "\"LS_NUM\" TEXT," + // 3: lsNum
                "\"CAR_TYPE\" TEXT," + // 4: carType
                "\"RECOG_NUM\" TEXT," + // 5: recogNum
                "\"ENGINE\" TEXT);"); // 6: engine
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTER_CAR_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnterCarHistory entity) {
        // Statements are reused, so clearing first matters: without it, a null field would keep
        // the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the key; e.g. the first insert into
        // an empty table gets 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String carorg = entity.getCarorg();
        if (carorg != null) {
            stmt.bindString(2, carorg);
        }
 
        String lsPrefix = entity.getLsPrefix();
        if (lsPrefix != null) {
            stmt.bindString(3, lsPrefix);
        }
 
        String lsNum = entity.getLsNum();
        if (lsNum != null) {
            stmt.bindString(4, lsNum);
        }
 
        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(5, carType);
        }
 
        String recogNum = entity.getRecogNum();
        if (recogNum != null) {
            stmt.bindString(6, recogNum);
        }
 
        String engine = entity.getEngine();
        if (engine != null) {
            stmt.bindString(7, engine);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EnterCarHistory entity) {
        // Same bindings as the DatabaseStatement overload, for the plain SQLiteStatement type; a
        // column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String carorg = entity.getCarorg();
        if (carorg != null) {
            stmt.bindString(2, carorg);
        }
 
        String lsPrefix = entity.getLsPrefix();
        if (lsPrefix != null) {
            stmt.bindString(3, lsPrefix);
        }
 
        String lsNum = entity.getLsNum();
        if (lsNum != null) {
            stmt.bindString(4, lsNum);
        }
 
        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(5, carType);
        }
 
        String recogNum = entity.getRecogNum();
        if (recogNum != null) {
            stmt.bindString(6, recogNum);
        }
 
        String engine = entity.getEngine();
        if (engine != null) {
            stmt.bindString(7, engine);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query on this
        // table; a NULL _id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EnterCarHistory readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and every NULL column becomes null; e.g. a row whose
        // ENGINE is NULL yields an entity with engine null.
        EnterCarHistory entity = new EnterCarHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // carorg
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lsPrefix
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lsNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // carType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recogNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // engine
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EnterCarHistory entity, int offset) {
        // Overwrites every field of an existing object from the row, nulls included, instead of
        // creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCarorg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLsPrefix(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLsNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCarType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecogNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEngine(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EnterCarHistory entity, long rowId) {
        // Copies the new row id into the entity, so later updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EnterCarHistory entity) {
        // Returns null for a null entity, while hasKey below needs a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EnterCarHistory entity) {
        // Expects a non-null entity; false means no id has been given yet, as before the first
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
