package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LANDLORD_USER_INFO_MODEL".
 */
public class landlordUserInfoModelDao extends AbstractDao<landlordUserInfoModel, String> {

    public static final String TABLENAME = "LANDLORD_USER_INFO_MODEL";

    /**
     * Properties of entity landlordUserInfoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0..8 must match the column order in createTable and the readEntity offsets;
         * bindValues uses ordinal + 1 because SQLite binding indexes start at 1.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Nick_name = new Property(1, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
        public final static Property Gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property Year = new Property(4, String.class, "year", false, "YEAR");
        public final static Property Degree = new Property(5, String.class, "degree", false, "DEGREE");
        public final static Property Marital = new Property(6, String.class, "marital", false, "MARITAL");
        public final static Property Industry = new Property(7, String.class, "industry", false, "INDUSTRY");
        public final static Property Tags = new Property(8, String.class, "tags", false, "TAGS");
    }

    public landlordUserInfoModelDao(DaoConfig config) {
        super(config);
    }

    public landlordUserInfoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists an existing table is kept as it is, so a changed column list never
        // reaches it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the cursor indexes used by readKey and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'LANDLORD_USER_INFO_MODEL' (" + //
                "'UID' TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "'NICK_NAME' TEXT," + // 1: nick_name
                "'PHOTO' TEXT," + // 2: photo
                "'GENDER' TEXT," + // 3: gender
                "'YEAR' TEXT," + // 4: year
                "'DEGREE' TEXT," + // 5: degree
                "'MARITAL' TEXT," + // 6: marital
                "'INDUSTRY' TEXT," + // 7: industry
                "'TAGS' TEXT);"); // 8: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LANDLORD_USER_INFO_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, landlordUserInfoModel entity) {
        // Clears the previous entity's values first, because a null field is skipped below and an
        // unbound parameter is stored as NULL.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        // A null uid leaves the key unbound, so the insert fails the NOT NULL constraint on UID.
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
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(5, year);
        }
 
        String degree = entity.getDegree();
        if (degree != null) {
            stmt.bindString(6, degree);
        }
 
        String marital = entity.getMarital();
        if (marital != null) {
            stmt.bindString(7, marital);
        }
 
        String industry = entity.getIndustry();
        if (industry != null) {
            stmt.bindString(8, industry);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(9, tags);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset is the position of this entity's first column in the cursor; the key is its
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public landlordUserInfoModel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a NULL becomes a null field.
        landlordUserInfoModel entity = new landlordUserInfoModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nick_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gender
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // year
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // degree
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // marital
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // industry
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // tags
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, landlordUserInfoModel entity, int offset) {
        // Refills an existing instance in place, overwriting every field including uid.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNick_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYear(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDegree(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMarital(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndustry(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTags(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(landlordUserInfoModel entity, long rowId) {
        // The key is the uid the caller set; the SQLite rowId is not used.
        return entity.getUid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(landlordUserInfoModel entity) {
        // A null entity gives a null key instead of throwing.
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
