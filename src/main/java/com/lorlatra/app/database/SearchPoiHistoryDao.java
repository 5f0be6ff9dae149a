package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_POI_HISTORY".
 */
public class SearchPoiHistoryDao extends AbstractDao<SearchPoiHistory, String> {

    public static final String TABLENAME = "SEARCH_POI_HISTORY";

    /**
     * Properties of entity SearchPoiHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor offset and is one less than its bind index;
         * Cityid, ordinal 12, binds at index 13.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property PhoneNum = new Property(4, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property PostCode = new Property(5, String.class, "postCode", false, "POST_CODE");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property Lat = new Property(7, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(8, Double.class, "lng", false, "LNG");
        public final static Property HasCaterDetails = new Property(9, Boolean.class, "hasCaterDetails", false, "HAS_CATER_DETAILS");
        public final static Property IsPano = new Property(10, Boolean.class, "isPano", false, "IS_PANO");
        public final static Property Timestamp = new Property(11, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Cityid = new Property(12, String.class, "cityid", false, "CITYID");
    }

    public SearchPoiHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchPoiHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, the bindValues indices and the
        // readEntity offsets; a new column means changing all four together.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_POI_HISTORY' (" + //
                "'UID' TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "'NAME' TEXT," + // 1: name
                "'ADDRESS' TEXT," + // 2: address
                "'CITY' TEXT," + // 3: city
                "'PHONE_NUM' TEXT," + // 4: phoneNum
                "'POST_CODE' TEXT," + // 5: postCode
                "'TYPE' INTEGER," + // 6: type
                "'LAT' REAL," + // 7: lat
                "'LNG' REAL," + // 8: lng
                "'HAS_CATER_DETAILS' INTEGER," + // 9: hasCaterDetails
                "'IS_PANO' INTEGER," + // 10: isPano
                "'TIMESTAMP' INTEGER," + // 11: timestamp
                "'CITYID' TEXT);"); // 12: cityid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_POI_HISTORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchPoiHistory entity) {
        // Clearing first matters when the statement is reused: a null field must leave its slot
        // NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            // A null uid leaves slot 1 NULL, which the NOT NULL primary key column rejects on
            // insert.
            stmt.bindString(1, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(5, phoneNum);
        }
 
        String postCode = entity.getPostCode();
        if (postCode != null) {
            stmt.bindString(6, postCode);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(7, type);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(8, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(9, lng);
        }
 
        Boolean hasCaterDetails = entity.getHasCaterDetails();
        if (hasCaterDetails != null) {
            // true binds 1 and false binds 0; a null Boolean leaves the slot NULL, so all three
            // states survive a round trip.
            stmt.bindLong(10, hasCaterDetails ? 1l: 0l);
        }
 
        Boolean isPano = entity.getIsPano();
        if (isPano != null) {
            stmt.bindLong(11, isPano ? 1l: 0l);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Bound as a long as it stands, with no unit conversion.
            stmt.bindLong(12, timestamp);
        }
 
        String cityid = entity.getCityid();
        if (cityid != null) {
            stmt.bindString(13, cityid);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; offset lets the columns start anywhere in a wider cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchPoiHistory readEntity(Cursor cursor, int offset) {
        // Each column is read only when it is not NULL, so absent values come back as null rather
        // than 0, 0.0 or false.
        SearchPoiHistory entity = new SearchPoiHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phoneNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // postCode
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // lat
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // lng
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // hasCaterDetails
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isPano
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // timestamp
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // cityid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchPoiHistory entity, int offset) {
        // Every field is overwritten, so a NULL column clears a value the entity already held.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoneNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPostCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLat(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setLng(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        // Any non-zero stored value reads as true, so 1 and 2 both give true; only 0 gives false.
        entity.setHasCaterDetails(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsPano(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setTimestamp(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCityid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchPoiHistory entity, long rowId) {
        // The key is the text uid, so the SQLite rowId is not used.
        return entity.getUid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchPoiHistory entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Setters exist, so a loaded entity can be refreshed in place by the readEntity overload
        // that takes an entity.
        return true;
    }

}
