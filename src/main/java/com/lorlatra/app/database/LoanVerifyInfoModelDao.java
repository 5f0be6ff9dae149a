/*
 * Maps LoanVerifyInfoModel to the LOAN_VERIFY_INFO_MODEL SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. The static createTable and dropTable manage the schema. On
 * write the base class calls bindValues to fill a prepared statement, then updateKeyAfterInsert to
 * copy the new row id back; on read it calls readKey and readEntity with a cursor offset. Column
 * positions 0 to 5 agree across Properties, the CREATE statement, the bind indices (one higher)
 * and the cursor offsets, so all four must change together.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class LoanVerifyInfoModelDao extends AbstractDao<LoanVerifyInfoModel, Long> {

    public static final String TABLENAME = "LOAN_VERIFY_INFO_MODEL";

    /**
     * Properties of entity LoanVerifyInfoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, and true in the fourth marks Id as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Img_id = new Property(1, String.class, "img_id", false, "IMG_ID");
        public final static Property Img_id2 = new Property(2, String.class, "img_id2", false, "IMG_ID2");
        public final static Property Img_id3 = new Property(3, String.class, "img_id3", false, "IMG_ID3");
        public final static Property Img_id4 = new Property(4, String.class, "img_id4", false, "IMG_ID4");
        public final static Property Is_add = new Property(5, Integer.class, "is_add", false, "IS_ADD");
    };


    public LoanVerifyInfoModelDao(DaoConfig config) {
        super(config);
    }
    
    public LoanVerifyInfoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing; with false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LOAN_VERIFY_INFO_MODEL' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'IMG_ID' TEXT," + // 1: img_id
                "'IMG_ID2' TEXT," + // 2: img_id2
                "'IMG_ID3' TEXT," + // 3: img_id3
                "'IMG_ID4' TEXT," + // 4: img_id4
                "'IS_ADD' INTEGER);"); // 5: is_add
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOAN_VERIFY_INFO_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoanVerifyInfoModel entity) {
        // The statement is reused between entities; clearing it first makes every unbound
        // parameter NULL, so a null field below is written as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indices start at 1, so column ordinal 0 binds at 1. Leaving id unbound
            // inserts NULL into the INTEGER PRIMARY KEY, which lets SQLite choose the row id.
            stmt.bindLong(1, id);
        }
 
        String img_id = entity.getImg_id();
        if (img_id != null) {
            stmt.bindString(2, img_id);
        }
 
        String img_id2 = entity.getImg_id2();
        if (img_id2 != null) {
            stmt.bindString(3, img_id2);
        }
 
        String img_id3 = entity.getImg_id3();
        if (img_id3 != null) {
            stmt.bindString(4, img_id3);
        }
 
        String img_id4 = entity.getImg_id4();
        if (img_id4 != null) {
            stmt.bindString(5, img_id4);
        }
 
        Integer is_add = entity.getIs_add();
        if (is_add != null) {
            // The Integer is widened to long for binding and stored as an SQLite INTEGER.
            stmt.bindLong(6, is_add);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which matters when a row
        // also carries other tables' columns; a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoanVerifyInfoModel readEntity(Cursor cursor, int offset) {
        // Each column is tested for NULL first because getLong and getInt return 0 for a NULL
        // column, which would turn a missing value into zero.
        LoanVerifyInfoModel entity = new LoanVerifyInfoModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // img_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img_id2
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img_id3
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img_id4
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // is_add
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoanVerifyInfoModel entity, int offset) {
        // Same mapping as above, but fills an existing instance in place; its loanApply is left
        // untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImg_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg_id2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg_id3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg_id4(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_add(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LoanVerifyInfoModel entity, long rowId) {
        // Writes the rowid SQLite assigned into the entity so later updates and deletes find the
        // row; an entity inserted with a null id and given rowid 12 leaves with id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoanVerifyInfoModel entity) {
        // Returns null both for a null entity and for one whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class run UPDATE statements for this entity.
        return true;
    }
    
}
