package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_COMMUNITY_MODEL".
 */
public class SearchCommunityModelDao extends AbstractDao<SearchCommunityModel, String> {

    public static final String TABLENAME = "SEARCH_COMMUNITY_MODEL";

    /**
     * Properties of entity SearchCommunityModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position relative to the cursor offset in readEntity, and
         * bindValues binds it at ordinal + 1. Reordering these requires the same change in
         * createTable, bindValues and both readEntity methods.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Lat = new Property(3, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(4, String.class, "lon", false, "LON");
        public final static Property Region_name = new Property(5, String.class, "region_name", false, "REGION_NAME");
        public final static Property Local_name = new Property(6, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public SearchCommunityModelDao(DaoConfig config) {
        super(config);
    }

    public SearchCommunityModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_COMMUNITY_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'ADDRESS' TEXT," + // 2: address
                "'LAT' TEXT," + // 3: lat
                "'LON' TEXT," + // 4: lon
                "'REGION_NAME' TEXT," + // 5: region_name
                "'LOCAL_NAME' TEXT," + // 6: local_name
                "'TIMESTAMP' INTEGER);"); // 7: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_COMMUNITY_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchCommunityModel entity) {
        // The statement is reused across entities. A null field skips its bind below, so without
        // this clear that slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves the key slot NULL, which the NOT NULL primary key rejects on insert.
        if (id != null) {
            // Bind indexes are 1-based: ordinal 0 goes to index 1, and timestamp at ordinal 7 goes
            // to index 8.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }
 
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(5, lon);
        }
 
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(6, region_name);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(7, local_name);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which start at offset, so the same cursor
        // layout works when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchCommunityModel readEntity(Cursor cursor, int offset) {
        // The isNull checks keep absent values null; getLong alone would turn a NULL timestamp
        // into 0.
        SearchCommunityModel entity = new SearchCommunityModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lat
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // region_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // local_name
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // timestamp
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchCommunityModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegion_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocal_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchCommunityModel entity, long rowId) {
        // The key is the caller-supplied text id, so the SQLite rowId is ignored and the id is
        // left unchanged.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchCommunityModel entity) {
        if(entity != null) {
            return entity.getId();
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
