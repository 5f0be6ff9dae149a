package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HOUSE_PARAMS".
 */
public class SearchHouseParamsDao extends AbstractDao<SearchHouseParams, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_PARAMS";

    /**
     * Properties of entity SearchHouseParams.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * City_id is the primary key here. The child tables hold the same value in their CITY_ID
         * column, which is how the to-many lists are matched. Position numbers must follow the
         * column order in createTable.
         */
        public final static Property City_id = new Property(0, String.class, "city_id", true, "CITY_ID");
        public final static Property Regiontime = new Property(1, String.class, "regiontime", false, "REGIONTIME");
        public final static Property Localtime = new Property(2, String.class, "localtime", false, "LOCALTIME");
        public final static Property Linetime = new Property(3, String.class, "linetime", false, "LINETIME");
        public final static Property Stationtime = new Property(4, String.class, "stationtime", false, "STATIONTIME");
    }

    /**
     * This is set only by the constructor that takes a session. With the single-argument
     * constructor it stays null, entities get a null session in attachEntity, and their list
     * getters throw on first read.
     */
    private DaoSession daoSession;

    public SearchHouseParamsDao(DaoConfig config) {
        super(config);
    }

    public SearchHouseParamsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_PARAMS' (" + //
                "'CITY_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: city_id
                "'REGIONTIME' TEXT," + // 1: regiontime
                "'LOCALTIME' TEXT," + // 2: localtime
                "'LINETIME' TEXT," + // 3: linetime
                "'STATIONTIME' TEXT);"); // 4: stationtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_PARAMS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseParams entity) {
        // Null fields are skipped below and would otherwise keep the value bound for the previous
        // entity. A null city_id leaves the key NULL, which the NOT NULL constraint rejects.
        stmt.clearBindings();
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(1, city_id);
        }
 
        String regiontime = entity.getRegiontime();
        if (regiontime != null) {
            stmt.bindString(2, regiontime);
        }
 
        String localtime = entity.getLocaltime();
        if (localtime != null) {
            stmt.bindString(3, localtime);
        }
 
        String linetime = entity.getLinetime();
        if (linetime != null) {
            stmt.bindString(4, linetime);
        }
 
        String stationtime = entity.getStationtime();
        if (stationtime != null) {
            stmt.bindString(5, stationtime);
        }
    }

    @Override
    protected void attachEntity(SearchHouseParams entity) {
        // Every entity this DAO loads or inserts passes through here. Handing it the session is
        // what lets its list getters run queries instead of throwing as detached.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseParams readEntity(Cursor cursor, int offset) {
        SearchHouseParams entity = new SearchHouseParams( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // city_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // regiontime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localtime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linetime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // stationtime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseParams entity, int offset) {
        entity.setCity_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRegiontime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocaltime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStationtime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseParams entity, long rowId) {
        // The key is the caller-supplied city_id, so the rowId from SQLite is not used.
        return entity.getCity_id();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseParams entity) {
        if(entity != null) {
            return entity.getCity_id();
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
