package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INDEX_DIC_ITEM".
 */
public class IndexDicItemDao extends AbstractDao<IndexDicItem, String> {

    public static final String TABLENAME = "INDEX_DIC_ITEM";

    /**
     * Properties of entity IndexDicItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * INDEX_ID is the primary key and the first column, so readKey reads offset + 0.
         */
        public final static Property Index_id = new Property(0, String.class, "index_id", true, "INDEX_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public IndexDicItemDao(DaoConfig config) {
        super(config);
    }

    public IndexDicItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INDEX_ID must be non-null and unique, so a plain insert of a second row with an existing
        // id is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'INDEX_DIC_ITEM' (" + //
                "'INDEX_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: index_id
                "'CONTENT' TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INDEX_DIC_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IndexDicItem entity) {
        stmt.clearBindings();
 
        String index_id = entity.getIndex_id();
        // A null id leaves parameter 1 NULL, which the NOT NULL key rejects on insert.
        if (index_id != null) {
            stmt.bindString(1, index_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key without building an entity. A NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IndexDicItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Offset shifts both columns when this table is
        // joined after another.
        IndexDicItem entity = new IndexDicItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // index_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IndexDicItem entity, int offset) {
        entity.setIndex_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(IndexDicItem entity, long rowId) {
        // The key is the id the caller supplied, so the rowId returned by the insert is ignored.
        return entity.getIndex_id();
    }

    /** @inheritdoc */
    @Override
    public String getKey(IndexDicItem entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getIndex_id();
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
