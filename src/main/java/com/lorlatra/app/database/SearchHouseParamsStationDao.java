package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "SEARCH_HOUSE_PARAMS_STATION".
 */
public class SearchHouseParamsStationDao extends AbstractDao<SearchHouseParamsStation, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_PARAMS_STATION";

    /**
     * Properties of entity SearchHouseParamsStation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset and one less than its bind index; Id at
         * ordinal 0 binds at index 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Station_name = new Property(1, String.class, "station_name", false, "STATION_NAME");
        public final static Property Line_id = new Property(2, String.class, "line_id", false, "LINE_ID");
        public final static Property City_id = new Property(3, String.class, "city_id", false, "CITY_ID");
    }

    /**
     * Built once on first use and then shared by every call of
     * _querySearchHouseParams_Stationlist.
     */
    private Query<SearchHouseParamsStation> searchHouseParams_StationlistQuery;

    public SearchHouseParamsStationDao(DaoConfig config) {
        super(config);
    }

    public SearchHouseParamsStationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_PARAMS_STATION' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'STATION_NAME' TEXT," + // 1: station_name
                "'LINE_ID' TEXT," + // 2: line_id
                "'CITY_ID' TEXT);"); // 3: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_PARAMS_STATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseParamsStation entity) {
        // Clearing first matters when the statement is reused: a null field must leave its slot
        // NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves this slot NULL, which the NOT NULL primary key column rejects on
            // insert.
            stmt.bindString(1, id);
        }
 
        String station_name = entity.getStation_name();
        if (station_name != null) {
            stmt.bindString(2, station_name);
        }
 
        String line_id = entity.getLine_id();
        if (line_id != null) {
            stmt.bindString(3, line_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(4, city_id);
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
    public SearchHouseParamsStation readEntity(Cursor cursor, int offset) {
        SearchHouseParamsStation entity = new SearchHouseParamsStation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // station_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // line_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // city_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseParamsStation entity, int offset) {
        // Every field is overwritten, so a NULL column clears a value the entity already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStation_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLine_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseParamsStation entity, long rowId) {
        // The key is the text id, so the SQLite rowId is not used.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseParamsStation entity) {
        if(entity != null) {
            return entity.getId();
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
    
    /** Internal query to resolve the "stationlist" to-many relationship of SearchHouseParams. */
    public List<SearchHouseParamsStation> _querySearchHouseParams_Stationlist(String city_id) {
        // Guards the lazy build so two threads cannot both create the shared query.
        synchronized (this) {
            if (searchHouseParams_StationlistQuery == null) {
                QueryBuilder<SearchHouseParamsStation> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real city_id is set on each call below.
                queryBuilder.where(Properties.City_id.eq(null));
                searchHouseParams_StationlistQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb another thread using the same query.
        Query<SearchHouseParamsStation> query = searchHouseParams_StationlistQuery.forCurrentThread();
        query.setParameter(0, city_id);
        return query.list();
    }

}
