package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_MSG_MODEL".
 */
public class SystemMsgModelDao extends AbstractDao<SystemMsgModel, String> {

    public static final String TABLENAME = "SYSTEM_MSG_MODEL";

    /**
     * Properties of entity SystemMsgModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset and one less than its bind index; Delete,
         * ordinal 8, binds at index 9.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(2, String.class, "summary", false, "SUMMARY");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Article_id = new Property(5, String.class, "article_id", false, "ARTICLE_ID");
        public final static Property Action_type = new Property(6, Integer.class, "action_type", false, "ACTION_TYPE");
        public final static Property Readed = new Property(7, Boolean.class, "readed", false, "READED");
        public final static Property Delete = new Property(8, Boolean.class, "delete", false, "DELETE");
    }

    public SystemMsgModelDao(DaoConfig config) {
        super(config);
    }

    public SystemMsgModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are quoted, which lets the keyword DELETE serve as a column name; column
        // order must match the ordinals, bind indices and read offsets.
        db.execSQL("CREATE TABLE " + constraint + "'SYSTEM_MSG_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'SUMMARY' TEXT," + // 2: summary
                "'IMG' TEXT," + // 3: img
                "'URL' TEXT," + // 4: url
                "'ARTICLE_ID' TEXT," + // 5: article_id
                "'ACTION_TYPE' INTEGER," + // 6: action_type
                "'READED' INTEGER," + // 7: readed
                "'DELETE' INTEGER);"); // 8: delete
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SYSTEM_MSG_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SystemMsgModel entity) {
        // Clearing first matters when the statement is reused: a null field must leave its slot
        // NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which the NOT NULL primary key column rejects on
            // insert.
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(6, article_id);
        }
 
        Integer action_type = entity.getAction_type();
        if (action_type != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(7, action_type);
        }
 
        Boolean readed = entity.getReaded();
        if (readed != null) {
            // true binds 1 and false binds 0; a null Boolean leaves the slot NULL, so all three
            // states survive a round trip.
            stmt.bindLong(8, readed ? 1l: 0l);
        }
 
        Boolean delete = entity.getDelete();
        if (delete != null) {
            stmt.bindLong(9, delete ? 1l: 0l);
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
    public SystemMsgModel readEntity(Cursor cursor, int offset) {
        // Each column is read only when it is not NULL, so absent values come back as null rather
        // than 0 or false.
        SystemMsgModel entity = new SystemMsgModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // summary
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // article_id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // action_type
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // readed
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // delete
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemMsgModel entity, int offset) {
        // Every field is overwritten, so a NULL column clears a value the entity already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArticle_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAction_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // Any non-zero stored value reads as true, so 1 and 2 both give true; only 0 gives false.
        entity.setReaded(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setDelete(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SystemMsgModel entity, long rowId) {
        // The key is the text id, so the SQLite rowId is not used.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SystemMsgModel entity) {
        // A null entity yields a null key instead of throwing.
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

}
