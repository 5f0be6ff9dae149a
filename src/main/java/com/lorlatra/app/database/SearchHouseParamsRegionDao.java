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
 * DAO for table "SEARCH_HOUSE_PARAMS_REGION".
 */
public class SearchHouseParamsRegionDao extends AbstractDao<SearchHouseParamsRegion, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_PARAMS_REGION";

    /**
     * Properties of entity SearchHouseParamsRegion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position numbers must match the column order in createTable. bindValues binds at the
         * position plus one, and readEntity reads at the offset plus the position.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property City_id = new Property(2, String.class, "city_id", false, "CITY_ID");
    }

    private Query<SearchHouseParamsRegion> searchHouseParams_RegionlistQuery;

    public SearchHouseParamsRegionDao(DaoConfig config) {
        super(config);
    }

    public SearchHouseParamsRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL and unique. Many regions may share a CITY_ID, which is what lets one
        // parent hold a list of them.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_PARAMS_REGION' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'CITY_ID' TEXT);"); // 2: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_PARAMS_REGION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseParamsRegion entity) {
        // Null fields are skipped and would otherwise keep the previous entity's binding, so
        // clearing is needed. A null id then fails the NOT NULL key.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(3, city_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseParamsRegion readEntity(Cursor cursor, int offset) {
        SearchHouseParamsRegion entity = new SearchHouseParamsRegion( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // city_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseParamsRegion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseParamsRegion entity, long rowId) {
        // The rowId is ignored because the caller-supplied id is the key.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseParamsRegion entity) {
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
    
    /** Internal query to resolve the "regionlist" to-many relationship of SearchHouseParams. */
    public List<SearchHouseParamsRegion> _querySearchHouseParams_Regionlist(String city_id) {
        // The lock covers only the one-time build of the shared query, whose eq(null) condition is
        // a placeholder for the per-call city_id.
        synchronized (this) {
            if (searchHouseParams_RegionlistQuery == null) {
                QueryBuilder<SearchHouseParamsRegion> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.City_id.eq(null));
                searchHouseParams_RegionlistQuery = queryBuilder.build();
            }
        }
        // A per-thread copy lets several threads set parameter 0 at once without mixing up their
        // city ids. A null city_id yields an empty list, since SQL equality with NULL is never
        // true.
        Query<SearchHouseParamsRegion> query = searchHouseParams_RegionlistQuery.forCurrentThread();
        query.setParameter(0, city_id);
        return query.list();
    }

}
