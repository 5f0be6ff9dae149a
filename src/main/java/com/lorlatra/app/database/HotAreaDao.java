package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOT_AREA".
 */
public class HotAreaDao extends AbstractDao<HotArea, Long> {

    public static final String TABLENAME = "HOT_AREA";

    /**
     * Properties of entity HotArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset read in readEntity and, plus one, the bind index in
         * bindValues; reordering one property without the others misreads columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property City_id = new Property(1, String.class, "city_id", false, "CITY_ID");
        public final static Property Region_id = new Property(2, Integer.class, "region_id", false, "REGION_ID");
        public final static Property Region_name = new Property(3, String.class, "region_name", false, "REGION_NAME");
        public final static Property Local_id = new Property(4, Integer.class, "local_id", false, "LOCAL_ID");
        public final static Property Local_name = new Property(5, String.class, "local_name", false, "LOCAL_NAME");
    }

    public HotAreaDao(DaoConfig config) {
        super(config);
    }

    public HotAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY makes the column an alias for the SQLite rowid, so inserting with
        // a null id gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "'HOT_AREA' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'CITY_ID' TEXT," + // 1: city_id
                "'REGION_ID' INTEGER," + // 2: region_id
                "'REGION_NAME' TEXT," + // 3: region_name
                "'LOCAL_ID' INTEGER," + // 4: local_id
                "'LOCAL_NAME' TEXT);"); // 5: local_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOT_AREA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HotArea entity) {
        // A null field is skipped rather than bound, so without this reset a reused statement
        // would keep the previous entity's value; a cleared parameter is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(2, city_id);
        }
 
        Integer region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(3, region_id);
        }
 
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(4, region_name);
        }
 
        Integer local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(5, local_id);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(6, local_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key reads as null rather than whatever getLong would return for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HotArea readEntity(Cursor cursor, int offset) {
        HotArea entity = new HotArea( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // region_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // region_name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // local_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // local_name
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HotArea entity, int offset) {
        // Every field is overwritten, with null where the column is NULL, so a reused entity keeps
        // nothing from its earlier row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegion_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRegion_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocal_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLocal_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HotArea entity, long rowId) {
        // Because ID aliases the rowid, the insert's row id is the stored key and is copied back
        // into the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(HotArea entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
