/*
 * Maps HouseExtension objects to the HOUSE_EXTENSION table through greenDAO's AbstractDao, which
 * calls bindValues to fill its insert and update statements and readEntity to rebuild objects from
 * query cursors. The entity has no key: the key type is Void and readKey, getKey and
 * updateKeyAfterInsert all return null. As a result the table declares no primary key and rows
 * cannot be looked up by identity. The Properties ordinals, the CREATE TABLE column order, the
 * 1-based bind indexes and the cursor offsets must all stay aligned, because column position is
 * the shared contract.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_EXTENSION".
*/
public class HouseExtensionDao extends AbstractDao<HouseExtension, Void> {

    public static final String TABLENAME = "HOUSE_EXTENSION";

    /**
     * Properties of entity HouseExtension.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here corresponds to bind index 1 and to cursor column offset + 0. The false
         * flag marks the property as not a primary key, and the last argument is the column name
         * used in the SQL.
         */
        public final static Property Option_distance_enable = new Property(0, String.class, "option_distance_enable", false, "OPTION_DISTANCE_ENABLE");
        public final static Property Option_distance = new Property(1, String.class, "option_distance", false, "OPTION_DISTANCE");
        public final static Property Option_decorate_enable = new Property(2, String.class, "option_decorate_enable", false, "OPTION_DECORATE_ENABLE");
        public final static Property Option_decorate = new Property(3, String.class, "option_decorate", false, "OPTION_DECORATE");
        public final static Property Option_tags_enable = new Property(4, String.class, "option_tags_enable", false, "OPTION_TAGS_ENABLE");
        public final static Property Option_tags = new Property(5, String.class, "option_tags", false, "OPTION_TAGS");
    }


    public HouseExtensionDao(DaoConfig config) {
        super(config);
    }
    
    public HouseExtensionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_EXTENSION' (" + //
                "'OPTION_DISTANCE_ENABLE' TEXT," + // 0: option_distance_enable
                "'OPTION_DISTANCE' TEXT," + // 1: option_distance
                "'OPTION_DECORATE_ENABLE' TEXT," + // 2: option_decorate_enable
                "'OPTION_DECORATE' TEXT," + // 3: option_decorate
                "'OPTION_TAGS_ENABLE' TEXT," + // 4: option_tags_enable
                "'OPTION_TAGS' TEXT);"); // 5: option_tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error through
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_EXTENSION'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HouseExtension entity) {
        // The compiled statement is reused across rows, so old bindings are cleared first. A null
        // field is then left unbound, which SQLite treats as NULL rather than keeping the previous
        // row's value.
        stmt.clearBindings();
 
        String option_distance_enable = entity.getOption_distance_enable();
        if (option_distance_enable != null) {
            // Bind indexes are 1-based, one above the property ordinal; for example, option_tags,
            // ordinal 5, goes to index 6 below.
            stmt.bindString(1, option_distance_enable);
        }
 
        String option_distance = entity.getOption_distance();
        if (option_distance != null) {
            stmt.bindString(2, option_distance);
        }
 
        String option_decorate_enable = entity.getOption_decorate_enable();
        if (option_decorate_enable != null) {
            stmt.bindString(3, option_decorate_enable);
        }
 
        String option_decorate = entity.getOption_decorate();
        if (option_decorate != null) {
            stmt.bindString(4, option_decorate);
        }
 
        String option_tags_enable = entity.getOption_tags_enable();
        if (option_tags_enable != null) {
            stmt.bindString(5, option_tags_enable);
        }
 
        String option_tags = entity.getOption_tags();
        if (option_tags != null) {
            stmt.bindString(6, option_tags);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so every row reports a null key.
        return null;
    }    

    @Override
    public HouseExtension readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns starting at offset and turns SQL NULL into Java null
        // before calling getString. With offset 0, option_decorate comes from column 2.
        HouseExtension entity = new HouseExtension( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // option_distance_enable
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // option_distance
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // option_decorate_enable
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // option_decorate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // option_tags_enable
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // option_tags
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HouseExtension entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the
        // constructor-based readEntity above.
        entity.setOption_distance_enable(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOption_distance(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOption_decorate_enable(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOption_decorate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOption_tags_enable(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOption_tags(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected Void updateKeyAfterInsert(HouseExtension entity, long rowId) {
        // The SQLite rowId of the new row is discarded because this entity has no key field to
        // receive it.
        return null;
    }
    
    @Override
    public Void getKey(HouseExtension entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
