/*
 * Maps GallaryListModel objects to the SQLite table GALLARY_LIST_MODEL for greenDAO, with six
 * nullable TEXT columns keyed by a caller-supplied String id. createTable and dropTable manage the
 * schema, bindValues turns an entity into statement parameters for insert and update, and the
 * readKey and readEntity methods turn cursor rows back into keys and objects. Column positions
 * must agree in all of these: Properties ordinal n is table column n, cursor column offset + n,
 * and bind index n + 1.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GALLARY_LIST_MODEL".
*/
public class GallaryListModelDao extends AbstractDao<GallaryListModel, String> {

    public static final String TABLENAME = "GALLARY_LIST_MODEL";

    /**
     * Properties of entity GallaryListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must stay in the same order as the columns in createTable, the cursor
         * offsets in readEntity and the bind indexes in bindValues; only Id is flagged as the
         * primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(2, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property Article_id = new Property(4, String.class, "article_id", false, "ARTICLE_ID");
        public final static Property Page_id = new Property(5, String.class, "page_id", false, "PAGE_ID");
    }


    public GallaryListModelDao(DaoConfig config) {
        super(config);
    }
    
    public GallaryListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS
        // 'GALLARY_LIST_MODEL' (...)", so calling it on an existing table is a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GALLARY_LIST_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'SUBTITLE' TEXT," + // 2: subtitle
                "'IMG' TEXT," + // 3: img
                "'ARTICLE_ID' TEXT," + // 4: article_id
                "'PAGE_ID' TEXT);"); // 5: page_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLARY_LIST_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GallaryListModel entity) {
        // Clearing first matters because a null field is skipped below rather than bound; without
        // the clear, a reused statement would keep the previous entity's value in that slot
        // instead of NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // SQLite bind indexes are 1-based, so column ordinal 0 binds at index 1. A null id is left
        // unbound, which writes NULL into a NOT NULL primary key column and makes the insert fail
        // with a constraint error.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(3, subtitle);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(5, article_id);
        }
 
        String page_id = entity.getPage_id();
        if (page_id != null) {
            stmt.bindString(6, page_id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so with offset 3 (columns of a joined query) the
        // id is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GallaryListModel readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so SQL NULL becomes a Java null; the argument
        // order must match GallaryListModel's constructor parameters.
        GallaryListModel entity = new GallaryListModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subtitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // article_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // page_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GallaryListModel entity, int offset) {
        // Overwrites all six fields of an existing object in place, the id included, with nulls
        // where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticle_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GallaryListModel entity, long rowId) {
        // The key is the text id the caller supplied, not SQLite's rowid, so rowId is ignored and
        // the id is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GallaryListModel entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows existing rows to be changed through update.
        return true;
    }
    
}
