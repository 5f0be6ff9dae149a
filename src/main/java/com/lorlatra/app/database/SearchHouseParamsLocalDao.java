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
 * DAO for table "SEARCH_HOUSE_PARAMS_LOCAL".
 */
public class SearchHouseParamsLocalDao extends AbstractDao<SearchHouseParamsLocal, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_PARAMS_LOCAL";

    /**
     * Properties of entity SearchHouseParamsLocal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key is the primary key and Id is plain data at position 1, so code looking rows up by id
         * must query on Properties.Id rather than load by key. Positions must follow the column
         * order in createTable.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Region_id = new Property(3, String.class, "region_id", false, "REGION_ID");
        public final static Property City_id = new Property(4, String.class, "city_id", false, "CITY_ID");
    }

    private Query<SearchHouseParamsLocal> searchHouseParams_LocallistQuery;

    public SearchHouseParamsLocalDao(DaoConfig config) {
        super(config);
    }

    public SearchHouseParamsLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only KEY is NOT NULL. ID, NAME, REGION_ID and CITY_ID may all be null, and none of them
        // is unique.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_PARAMS_LOCAL' (" + //
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'ID' TEXT," + // 1: id
                "'NAME' TEXT," + // 2: name
                "'REGION_ID' TEXT," + // 3: region_id
                "'CITY_ID' TEXT);"); // 4: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_PARAMS_LOCAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseParamsLocal entity) {
        // Null fields are skipped below and would otherwise keep the previous entity's value, so
        // bindings are cleared first. A null key leaves parameter 1 NULL, which the primary key
        // rejects; a null id is simply stored as NULL.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindString(4, region_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(5, city_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseParamsLocal readEntity(Cursor cursor, int offset) {
        SearchHouseParamsLocal entity = new SearchHouseParamsLocal( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // region_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // city_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseParamsLocal entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegion_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseParamsLocal entity, long rowId) {
        // This returns the string key, not id and not the rowId, since key is what identifies the
        // row.
        return entity.getKey();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseParamsLocal entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "locallist" to-many relationship of SearchHouseParams. */
    public List<SearchHouseParamsLocal> _querySearchHouseParams_Locallist(String city_id) {
        // Only the one-time build of the shared query is locked. eq(null) is a placeholder filled
        // at parameter 0 on each call.
        synchronized (this) {
            if (searchHouseParams_LocallistQuery == null) {
                QueryBuilder<SearchHouseParamsLocal> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.City_id.eq(null));
                searchHouseParams_LocallistQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy, so concurrent calls with different city ids do not
        // overwrite each other's parameter. A null city_id returns an empty list, because NULL
        // never equals a column value in SQL.
        Query<SearchHouseParamsLocal> query = searchHouseParams_LocallistQuery.forCurrentThread();
        query.setParameter(0, city_id);
        return query.list();
    }

}
