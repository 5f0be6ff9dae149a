package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CITY_MODEL".
 */
public class CityModelDao extends AbstractDao<CityModel, Long> {

    public static final String TABLENAME = "CITY_MODEL";

    /**
     * Properties of entity CityModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 fix each column's position. bindValues binds at ordinal plus one, and
         * readEntity reads at offset plus ordinal, so these, createTable and the constructor order
         * must change together.
         */
        public final static Property City_id = new Property(0, Long.class, "city_id", true, "CITY_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Lat = new Property(2, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(3, String.class, "lon", false, "LON");
    }

    public CityModelDao(DaoConfig config) {
        super(config);
    }

    public CityModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CITY_ID as INTEGER PRIMARY KEY aliases the SQLite rowid, so a row inserted with a null
        // id is given a new id.
        db.execSQL("CREATE TABLE " + constraint + "'CITY_MODEL' (" + //
                "'CITY_ID' INTEGER PRIMARY KEY ," + // 0: city_id
                "'NAME' TEXT," + // 1: name
                "'LAT' TEXT," + // 2: lat
                "'LON' TEXT);"); // 3: lon
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITY_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CityModel entity) {
        // The statement is reused across inserts. Clearing first makes every field left unbound
        // below go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindLong(1, city_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(3, lat);
        }
 
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(4, lon);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CityModel readEntity(Cursor cursor, int offset) {
        CityModel entity = new CityModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // city_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lat
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // lon
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityModel entity, int offset) {
        entity.setCity_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLat(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CityModel entity, long rowId) {
        // Writes the assigned rowid back, so the entity carries its new key after insert. This
        // only works because CITY_ID is the rowid alias.
        entity.setCity_id(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CityModel entity) {
        // A null entity yields a null key rather than an exception.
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
