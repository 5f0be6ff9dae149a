package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMMENT_LIST_ITEM_MODEL".
 */
public class CommentListItemModelDao extends AbstractDao<CommentListItemModel, Integer> {

    public static final String TABLENAME = "COMMENT_LIST_ITEM_MODEL";

    /**
     * Properties of entity CommentListItemModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 fix each column's place. bindValues binds at ordinal plus one, and both
         * readEntity methods read at offset plus ordinal, so these, createTable and the
         * constructor order move together.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "USER_NAME");
        public final static Property Create_time = new Property(2, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Comment_summary = new Property(3, String.class, "comment_summary", false, "COMMENT_SUMMARY");
        public final static Property Comment_comfort = new Property(4, Integer.class, "comment_comfort", false, "COMMENT_COMFORT");
        public final static Property Comment_service = new Property(5, Integer.class, "comment_service", false, "COMMENT_SERVICE");
        public final static Property Comment_cp_ratio = new Property(6, Integer.class, "comment_cp_ratio", false, "COMMENT_CP_RATIO");
        public final static Property Is_update = new Property(7, Integer.class, "is_update", false, "IS_UPDATE");
    }

    public CommentListItemModelDao(DaoConfig config) {
        super(config);
    }

    public CommentListItemModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY aliases the SQLite rowid. The column stores 64-bit values,
        // though the entity holds an Integer.
        db.execSQL("CREATE TABLE " + constraint + "'COMMENT_LIST_ITEM_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_NAME' TEXT," + // 1: user_name
                "'CREATE_TIME' TEXT," + // 2: create_time
                "'COMMENT_SUMMARY' TEXT," + // 3: comment_summary
                "'COMMENT_COMFORT' INTEGER," + // 4: comment_comfort
                "'COMMENT_SERVICE' INTEGER," + // 5: comment_service
                "'COMMENT_CP_RATIO' INTEGER," + // 6: comment_cp_ratio
                "'IS_UPDATE' INTEGER);"); // 7: is_update
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMENT_LIST_ITEM_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CommentListItemModel entity) {
        // The statement is reused. Clearing first makes each null field below go in as NULL rather
        // than keep the previous entity's binding.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            // The Integer widens to long for binding. On reading, getInt takes back only 32 bits,
            // so ids outside the int range do not round-trip.
            stmt.bindLong(1, id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(3, create_time);
        }
 
        String comment_summary = entity.getComment_summary();
        if (comment_summary != null) {
            stmt.bindString(4, comment_summary);
        }
 
        Integer comment_comfort = entity.getComment_comfort();
        if (comment_comfort != null) {
            stmt.bindLong(5, comment_comfort);
        }
 
        Integer comment_service = entity.getComment_service();
        if (comment_service != null) {
            stmt.bindLong(6, comment_service);
        }
 
        Integer comment_cp_ratio = entity.getComment_cp_ratio();
        if (comment_cp_ratio != null) {
            stmt.bindLong(7, comment_cp_ratio);
        }
 
        Integer is_update = entity.getIs_update();
        if (is_update != null) {
            stmt.bindLong(8, is_update);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads the key as an int to match this DAO's Integer key type.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommentListItemModel readEntity(Cursor cursor, int offset) {
        // Builds a new instance from the columns starting at offset, so the same cursor can hold
        // other columns before these.
        CommentListItemModel entity = new CommentListItemModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // create_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // comment_summary
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // comment_comfort
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // comment_service
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // comment_cp_ratio
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // is_update
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommentListItemModel entity, int offset) {
        // Refreshes an existing instance in place. Every field is overwritten, and a NULL column
        // sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreate_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComment_summary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setComment_comfort(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setComment_service(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setComment_cp_ratio(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIs_update(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(CommentListItemModel entity, long rowId) {
        // Returns the id the entity already had. The rowid SQLite assigns is not written back, so
        // an entity inserted with a null id keeps a null id and a null key.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public Integer getKey(CommentListItemModel entity) {
        // A null entity gives a null key instead of throwing.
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
