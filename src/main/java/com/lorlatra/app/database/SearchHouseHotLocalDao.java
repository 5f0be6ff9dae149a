package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HOUSE_HOT_LOCAL".
 */
public class SearchHouseHotLocalDao extends AbstractDao<SearchHouseHotLocal, String> {

    public static final String TABLENAME = "SEARCH_HOUSE_HOT_LOCAL";

    /**
     * Properties of entity SearchHouseHotLocal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads it at the cursor offset plus
         * this number, and bindValues binds it at this number plus one. It must match the column
         * order in createTable. Id is the only primary key, and the caller supplies it as a
         * string.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Region_id = new Property(2, String.class, "region_id", false, "REGION_ID");
        public final static Property City_id = new Property(3, String.class, "city_id", false, "CITY_ID");
    }

    public SearchHouseHotLocalDao(DaoConfig config) {
        super(config);
    }

    public SearchHouseHotLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so rows are keyed by the caller's string rather than by
        // SQLite's rowid. A second row with the same ID is rejected unless the insert replaces the
        // existing row.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HOUSE_HOT_LOCAL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'REGION_ID' TEXT," + // 2: region_id
                "'CITY_ID' TEXT);"); // 3: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HOUSE_HOT_LOCAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHouseHotLocal entity) {
        // The statement is reused, and null fields are skipped below. Without clearing first, a
        // skipped field would keep the previous entity's value instead of becoming NULL. A null id
        // leaves parameter 1 NULL, which the NOT NULL key rejects.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindString(3, region_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(4, city_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHouseHotLocal readEntity(Cursor cursor, int offset) {
        SearchHouseHotLocal entity = new SearchHouseHotLocal( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // region_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // city_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHouseHotLocal entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegion_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchHouseHotLocal entity, long rowId) {
        // The key is the entity's own string id, so the SQLite rowId is ignored and nothing on the
        // entity changes after insert.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SearchHouseHotLocal entity) {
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
