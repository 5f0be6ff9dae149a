package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HOUSE_DETAIL_MODEL".
 */
public class SearchHouseDetailModelDao extends AbstractDao<SearchHouseDetailModel, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_DETAIL_MODEL";

    /**
     * Properties of entity SearchHouseDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 must match the column order in createTable, the offsets in
         * readEntity, and the bind indexes minus one in bindValues.
         */
        public final static Property Torch_id = new Property(0, String.class, "torch_id", true, "TORCH_ID");
        public final static Property Is_read = new Property(1, Integer.class, "is_read", false, "IS_READ");
        public final static Property Timestamp = new Property(2, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public SearchHouseDetailModelDao(DaoConfig config) {
        super(config);
    }

    public SearchHouseDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_DETAIL_MODEL' (" + //
                "'TORCH_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: torch_id
                "'IS_READ' INTEGER," + // 1: is_read
                "'TIMESTAMP' INTEGER);"); // 2: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_DETAIL_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseDetailModel entity) {
        // The statement is reused, so clearing makes each skipped null field bind NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
 
        String torch_id = entity.getTorch_id();
        // A null torch_id leaves the key slot NULL, which the NOT NULL primary key rejects on
        // insert.
        if (torch_id != null) {
            stmt.bindString(1, torch_id);
        }
 
        Integer is_read = entity.getIs_read();
        if (is_read != null) {
            // The Integer is widened to long; SQLite INTEGER holds any int exactly.
            stmt.bindLong(2, is_read);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(3, timestamp);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseDetailModel readEntity(Cursor cursor, int offset) {
        // The isNull checks keep absent values null; getInt would otherwise return 0 for a NULL
        // is_read.
        SearchHouseDetailModel entity = new SearchHouseDetailModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // torch_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // is_read
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // timestamp
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseDetailModel entity, int offset) {
        entity.setTorch_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIs_read(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseDetailModel entity, long rowId) {
        // The key is torch_id text supplied by the caller, so the SQLite rowId is not used.
        return entity.getTorch_id();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseDetailModel entity) {
        if(entity != null) {
            return entity.getTorch_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update() on this entity type, because it has a primary key.
        return true;
    }

}
