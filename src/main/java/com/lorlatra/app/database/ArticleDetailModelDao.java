package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_DETAIL_MODEL".
 */
public class ArticleDetailModelDao extends AbstractDao<ArticleDetailModel, Void> {

    public static final String TABLENAME = "ARTICLE_DETAIL_MODEL";

    /**
     * Properties of entity ArticleDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The index here is the cursor column at offset + 0 and bind parameter 1. Keep it in step
         * with createTable.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(1, String.class, "summary", false, "SUMMARY");
    }

    public ArticleDetailModelDao(DaoConfig config) {
        super(config);
    }

    public ArticleDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS makes repeated creation harmless. Without it a second call fails on the
        // existing table.
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE_DETAIL_MODEL' (" + //
                "'TITLE' TEXT," + // 0: title
                "'SUMMARY' TEXT);"); // 1: summary
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_DETAIL_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleDetailModel entity) {
        // A null title or summary skips binding, so clearing first keeps an earlier entity's value
        // from leaking into this row.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            // Parameter 1 is Property index 0 plus one.
            stmt.bindString(1, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(2, summary);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table declares no key column, so every entity reports a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ArticleDetailModel readEntity(Cursor cursor, int offset) {
        // A column that is NULL stays null in the entity rather than being read as text.
        ArticleDetailModel entity = new ArticleDetailModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // summary
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleDetailModel entity, int offset) {
        // Fields are always overwritten, even with null.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSummary(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ArticleDetailModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(ArticleDetailModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
