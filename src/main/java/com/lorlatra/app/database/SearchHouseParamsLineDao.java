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
 * DAO for table "SEARCH_HOUSE_PARAMS_LINE".
 */
public class SearchHouseParamsLineDao extends AbstractDao<SearchHouseParamsLine, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_PARAMS_LINE";

    /**
     * Properties of entity SearchHouseParamsLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position numbers must follow the column order in createTable. bindValues binds at the
         * position plus one, and readEntity adds the position to the cursor offset.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Line_name = new Property(1, String.class, "line_name", false, "LINE_NAME");
        public final static Property City_id = new Property(2, String.class, "city_id", false, "CITY_ID");
    }

    private Query<SearchHouseParamsLine> searchHouseParams_LinelistQuery;

    public SearchHouseParamsLineDao(DaoConfig config) {
        super(config);
    }

    public SearchHouseParamsLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_PARAMS_LINE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'LINE_NAME' TEXT," + // 1: line_name
                "'CITY_ID' TEXT);"); // 2: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_PARAMS_LINE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseParamsLine entity) {
        // Null fields are skipped below and would otherwise keep the previous entity's binding.
        // CITY_ID has no NOT NULL constraint, so a line without a city is stored but never found
        // through a parent's list.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String line_name = entity.getLine_name();
        if (line_name != null) {
            stmt.bindString(2, line_name);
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
    public SearchHouseParamsLine readEntity(Cursor cursor, int offset) {
        SearchHouseParamsLine entity = new SearchHouseParamsLine( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // line_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // city_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseParamsLine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLine_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseParamsLine entity, long rowId) {
        // The key is the caller's string id; the SQLite rowId is not used.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseParamsLine entity) {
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
    
    /** Internal query to resolve the "linelist" to-many relationship of SearchHouseParams. */
    public List<SearchHouseParamsLine> _querySearchHouseParams_Linelist(String city_id) {
        // The lock only guards building the shared query once. eq(null) is a placeholder whose
        // value is set at parameter 0 on each call.
        synchronized (this) {
            if (searchHouseParams_LinelistQuery == null) {
                QueryBuilder<SearchHouseParamsLine> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.City_id.eq(null));
                searchHouseParams_LinelistQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter cannot disturb
        // another thread using the same query. A null city_id matches no row, since SQL equality
        // with NULL is never true, and the result is an empty list.
        Query<SearchHouseParamsLine> query = searchHouseParams_LinelistQuery.forCurrentThread();
        query.setParameter(0, city_id);
        return query.list();
    }

}
