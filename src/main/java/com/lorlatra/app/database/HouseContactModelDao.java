/*
 * Maps HouseContactModel objects to a four-column SQLite table of nullable TEXT values, as a
 * greenDAO AbstractDao with no key type. bindValues writes the four strings into a reused
 * statement at indexes 1 to 4. The readEntity methods read them back from cursor columns offset+0
 * to offset+3. The Properties ordinals, the CREATE TABLE order and these indexes all line up. No
 * key is read, returned or assigned after an insert.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_CONTACT_MODEL".
 */
public class HouseContactModelDao extends AbstractDao<HouseContactModel, Void> {

    public static final String TABLENAME = "HOUSE_CONTACT_MODEL";

    /**
     * Properties of entity HouseContactModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N here maps to cursor column offset+N and bind index N+1. For example, Identity
         * has ordinal 2, is read from column offset+2 and is bound to parameter 3.
         */
        public final static Property House_certificate = new Property(0, String.class, "house_certificate", false, "HOUSE_CERTIFICATE");
        public final static Property House_certificate_descibe = new Property(1, String.class, "house_certificate_descibe", false, "HOUSE_CERTIFICATE_DESCIBE");
        public final static Property Identity = new Property(2, String.class, "identity", false, "IDENTITY");
        public final static Property Invite_code = new Property(3, String.class, "invite_code", false, "INVITE_CODE");
    }

    public HouseContactModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseContactModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement tolerates an existing table; when it is false,
        // SQLite throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no primary key and no NOT NULL constraint, so rows that repeat or hold four
        // nulls are stored as given.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_CONTACT_MODEL' (" +
                "'HOUSE_CERTIFICATE' TEXT," + // 0: house_certificate
                "'HOUSE_CERTIFICATE_DESCIBE' TEXT," + // 1: house_certificate_descibe
                "'IDENTITY' TEXT," + // 2: identity
                "'INVITE_CODE' TEXT);"); // 3: invite_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_CONTACT_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HouseContactModel entity) {
        // Clears the previous entity's bindings so that a null field is inserted as SQL NULL
        // rather than the earlier row's string.
        stmt.clearBindings();
 
        String house_certificate = entity.getHouse_certificate();
        if (house_certificate != null) {
            stmt.bindString(1, house_certificate);
        }
 
        String house_certificate_descibe = entity.getHouse_certificate_descibe();
        if (house_certificate_descibe != null) {
            stmt.bindString(2, house_certificate_descibe);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(3, identity);
        }
 
        String invite_code = entity.getInvite_code();
        if (invite_code != null) {
            stmt.bindString(4, invite_code);
        }
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With the Void key type there is no key column, so null comes back for any row.
        return null;
    }    

    /** @inheritdoc */
    @Override    
    public HouseContactModel readEntity(Cursor cursor, int offset) {
        // The isNull guards keep a NULL column as a null String. The argument order must match the
        // four-argument constructor.
        HouseContactModel entity = new HouseContactModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // house_certificate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // house_certificate_descibe
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // identity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // invite_code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseContactModel entity, int offset) {
        // Overwrites all four fields of an existing entity from the same column positions, setting
        // a field to null where its column is NULL.
        entity.setHouse_certificate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHouse_certificate_descibe(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInvite_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseContactModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HouseContactModel entity) {
        // Returns null for every entity, so rows cannot be found again through a key from this
        // DAO.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true for every entity.
        return true;
    }
    
}
