package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_CERT_MODEL".
 */
public class UserCertModelDao extends AbstractDao<UserCertModel, String> {

    public static final String TABLENAME = "USER_CERT_MODEL";

    /**
     * Properties of entity UserCertModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are cursor column positions relative to the offset. Bind indexes are ordinal
         * plus one; for example, Company_logo at ordinal 6 binds at index 7.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Is_career = new Property(1, Integer.class, "is_career", false, "IS_CAREER");
        public final static Property Is_accreditation = new Property(2, Integer.class, "is_accreditation", false, "IS_ACCREDITATION");
        public final static Property Business_card = new Property(3, String.class, "business_card", false, "BUSINESS_CARD");
        public final static Property Career_msg = new Property(4, String.class, "career_msg", false, "CAREER_MSG");
        public final static Property Company_name = new Property(5, String.class, "company_name", false, "COMPANY_NAME");
        public final static Property Company_logo = new Property(6, String.class, "company_logo", false, "COMPANY_LOGO");
    }

    public UserCertModelDao(DaoConfig config) {
        super(config);
    }

    public UserCertModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, creating over an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is TEXT PRIMARY KEY NOT NULL. An entity whose uid is null binds NULL and the insert
        // fails on the constraint instead of receiving a generated key.
        db.execSQL("CREATE TABLE " + constraint + "'USER_CERT_MODEL' (" + //
                "'UID' TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "'IS_CAREER' INTEGER," + // 1: is_career
                "'IS_ACCREDITATION' INTEGER," + // 2: is_accreditation
                "'BUSINESS_CARD' TEXT," + // 3: business_card
                "'CAREER_MSG' TEXT," + // 4: career_msg
                "'COMPANY_NAME' TEXT," + // 5: company_name
                "'COMPANY_LOGO' TEXT);"); // 6: company_logo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_CERT_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserCertModel entity) {
        // The statement is reused across rows. Without this, a field skipped for being null would
        // keep the previous row's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        Integer is_career = entity.getIs_career();
        if (is_career != null) {
            // bindLong widens the Integer. readEntity reads it back with getInt, which is exact
            // for values written through this method.
            stmt.bindLong(2, is_career);
        }
 
        Integer is_accreditation = entity.getIs_accreditation();
        if (is_accreditation != null) {
            stmt.bindLong(3, is_accreditation);
        }
 
        String business_card = entity.getBusiness_card();
        if (business_card != null) {
            stmt.bindString(4, business_card);
        }
 
        String career_msg = entity.getCareer_msg();
        if (career_msg != null) {
            stmt.bindString(5, career_msg);
        }
 
        String company_name = entity.getCompany_name();
        if (company_name != null) {
            stmt.bindString(6, company_name);
        }
 
        String company_logo = entity.getCompany_logo();
        if (company_logo != null) {
            stmt.bindString(7, company_logo);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserCertModel readEntity(Cursor cursor, int offset) {
        // The argument order must match the UserCertModel constructor. Neighbouring String
        // arguments would still compile if swapped and end up in the wrong fields.
        UserCertModel entity = new UserCertModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // is_career
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // is_accreditation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // business_card
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // career_msg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // company_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // company_logo
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserCertModel entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIs_career(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIs_accreditation(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBusiness_card(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCareer_msg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompany_logo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserCertModel entity, long rowId) {
        // rowId is ignored; the key is the uid the caller supplied, and the entity is not
        // modified.
        return entity.getUid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(UserCertModel entity) {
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
