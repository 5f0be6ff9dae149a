package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_MODEL".
 */
public class UserModelDao extends AbstractDao<UserModel, String> {

    /**
     * This name must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_MODEL";

    /**
     * Properties of entity UserModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the position in the row. readEntity reads offset + ordinal and bindValues
         * binds at ordinal + 1; for example, Night (15) binds at 16. Only Id is the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Photo = new Property(4, String.class, "photo", false, "PHOTO");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property Intro = new Property(6, String.class, "intro", false, "INTRO");
        public final static Property Industry_id = new Property(7, String.class, "industry_id", false, "INDUSTRY_ID");
        public final static Property Industry_name = new Property(8, String.class, "industry_name", false, "INDUSTRY_NAME");
        public final static Property Company_position = new Property(9, String.class, "company_position", false, "COMPANY_POSITION");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        /**
         * Only these two columns are INTEGER; every other column is TEXT.
         */
        public final static Property Is_landlord = new Property(11, Integer.class, "is_landlord", false, "IS_LANDLORD");
        public final static Property Is_email_accreditation = new Property(12, Integer.class, "is_email_accreditation", false, "IS_EMAIL_ACCREDITATION");
        public final static Property System = new Property(13, String.class, "system", false, "SYSTEM");
        public final static Property Work = new Property(14, String.class, "work", false, "WORK");
        public final static Property Night = new Property(15, String.class, "night", false, "NIGHT");
    }

    public UserModelDao(DaoConfig config) {
        super(config);
    }

    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless. Without it, a second call throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The sixteen columns are in ordinal order. ID is a TEXT primary key declared NOT NULL, so
        // the row is identified by the string id rather than the rowid.
        db.execSQL("CREATE TABLE " + constraint + "'USER_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'MOBILE' TEXT," + // 1: mobile
                "'EMAIL' TEXT," + // 2: email
                "'NICKNAME' TEXT," + // 3: nickname
                "'PHOTO' TEXT," + // 4: photo
                "'GENDER' TEXT," + // 5: gender
                "'INTRO' TEXT," + // 6: intro
                "'INDUSTRY_ID' TEXT," + // 7: industry_id
                "'INDUSTRY_NAME' TEXT," + // 8: industry_name
                "'COMPANY_POSITION' TEXT," + // 9: company_position
                "'TYPE' TEXT," + // 10: type
                "'IS_LANDLORD' INTEGER," + // 11: is_landlord
                "'IS_EMAIL_ACCREDITATION' INTEGER," + // 12: is_email_accreditation
                "'SYSTEM' TEXT," + // 13: system
                "'WORK' TEXT," + // 14: work
                "'NIGHT' TEXT);"); // 15: night
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserModel entity) {
        // One statement serves many entities. Clearing first ensures a null field is inserted as
        // NULL instead of the value bound for the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, and the insert is rejected by the NOT NULL
            // primary key.
            stmt.bindString(1, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(5, photo);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(7, intro);
        }
 
        String industry_id = entity.getIndustry_id();
        if (industry_id != null) {
            stmt.bindString(8, industry_id);
        }
 
        String industry_name = entity.getIndustry_name();
        if (industry_name != null) {
            stmt.bindString(9, industry_name);
        }
 
        String company_position = entity.getCompany_position();
        if (company_position != null) {
            stmt.bindString(10, company_position);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        Integer is_landlord = entity.getIs_landlord();
        if (is_landlord != null) {
            // Integer fields are widened to long; all other parameters go in as strings.
            stmt.bindLong(12, is_landlord);
        }
 
        Integer is_email_accreditation = entity.getIs_email_accreditation();
        if (is_email_accreditation != null) {
            stmt.bindLong(13, is_email_accreditation);
        }
 
        String system = entity.getSystem();
        if (system != null) {
            stmt.bindString(14, system);
        }
 
        String work = entity.getWork();
        if (work != null) {
            stmt.bindString(15, work);
        }
 
        String night = entity.getNight();
        if (night != null) {
            // The last parameter index, 16, equals the column count. Adding a column needs a new
            // index here, a new ordinal and a new DDL entry.
            stmt.bindString(16, night);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is always the first column, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserModel readEntity(Cursor cursor, int offset) {
        // This reads sixteen columns starting at offset and maps SQL NULL to null. The arguments
        // must stay in the constructor's order, because most of them are String and a swap would
        // still compile.
        UserModel entity = new UserModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // intro
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // industry_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // industry_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // company_position
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // is_landlord
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // is_email_accreditation
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // system
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // work
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // night
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserModel entity, int offset) {
        // This refreshes an existing instance field by field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntro(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndustry_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIndustry_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompany_position(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_landlord(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIs_email_accreditation(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSystem(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWork(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNight(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserModel entity, long rowId) {
        // The key is the id already on the entity. rowId is not used because the table is keyed by
        // text.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(UserModel entity) {
        // This returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Entities are mutable, so an existing instance can be updated in place instead of being
        // replaced.
        return true;
    }

}
