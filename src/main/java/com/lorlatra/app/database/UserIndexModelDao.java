package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_INDEX_MODEL".
 */
public class UserIndexModelDao extends AbstractDao<UserIndexModel, String> {

    public static final String TABLENAME = "USER_INDEX_MODEL";

    /**
     * Properties of entity UserIndexModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are cursor column positions relative to the offset. Bind indexes are ordinal
         * plus one; for example, Tags at ordinal 6 binds at index 7.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Nick_name = new Property(1, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
        public final static Property Describe = new Property(3, String.class, "describe", false, "DESCRIBE");
        public final static Property Is_career = new Property(4, Integer.class, "is_career", false, "IS_CAREER");
        public final static Property Is_accreditation = new Property(5, Integer.class, "is_accreditation", false, "IS_ACCREDITATION");
        public final static Property Tags = new Property(6, String.class, "tags", false, "TAGS");
    }

    public UserIndexModelDao(DaoConfig config) {
        super(config);
    }

    public UserIndexModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is TEXT PRIMARY KEY NOT NULL. A null uid binds NULL and the insert fails on the
        // constraint; SQLite assigns no key.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INDEX_MODEL' (" + //
                "'UID' TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "'NICK_NAME' TEXT," + // 1: nick_name
                "'PHOTO' TEXT," + // 2: photo
                "'DESCRIBE' TEXT," + // 3: describe
                "'IS_CAREER' INTEGER," + // 4: is_career
                "'IS_ACCREDITATION' INTEGER," + // 5: is_accreditation
                "'TAGS' TEXT);"); // 6: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INDEX_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserIndexModel entity) {
        // The statement is reused, so clearing makes each skipped null field bind as NULL instead
        // of keeping the last row's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(2, nick_name);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(3, photo);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }
 
        Integer is_career = entity.getIs_career();
        if (is_career != null) {
            // The Integer is widened by bindLong and read back with getInt, which is exact for
            // values written here.
            stmt.bindLong(5, is_career);
        }
 
        Integer is_accreditation = entity.getIs_accreditation();
        if (is_accreditation != null) {
            stmt.bindLong(6, is_accreditation);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserIndexModel readEntity(Cursor cursor, int offset) {
        // The argument order must match the UserIndexModel constructor. Four Strings come first,
        // so a swap among them compiles and misplaces data.
        UserIndexModel entity = new UserIndexModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nick_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // describe
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // is_career
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // is_accreditation
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tags
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserIndexModel entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNick_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescribe(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_career(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIs_accreditation(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTags(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserIndexModel entity, long rowId) {
        // rowId is ignored; the key is the caller's uid and the entity stays unchanged.
        return entity.getUid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(UserIndexModel entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getUid();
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
