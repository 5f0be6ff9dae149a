/*
 * Persists PayCycleResultModel objects in the PAY_CYCLE_RESULT_MODEL table through greenDAO's
 * AbstractDao. createTable defines ten columns from BEDROOM to TAG_ARR, bindValues writes an
 * entity's fields into them, and the two readEntity overloads read them back; all four rely on the
 * same column order. No column is a primary key, so the key type is Void and readKey, getKey and
 * updateKeyAfterInsert all return null.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PAY_CYCLE_RESULT_MODEL".
*/
public class PayCycleResultModelDao extends AbstractDao<PayCycleResultModel, Void> {

    /**
     * CREATE and DROP below repeat this name literally rather than reading the constant.
     */
    public static final String TABLENAME = "PAY_CYCLE_RESULT_MODEL";

    /**
     * Properties of entity PayCycleResultModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument, false for all ten, marks the column as not a primary key; the first
         * argument is both the Properties ordinal and the cursor offset.
         */
        public final static Property Bedroom = new Property(0, String.class, "bedroom", false, "BEDROOM");
        public final static Property Bespeak_id = new Property(1, Integer.class, "bespeak_id", false, "BESPEAK_ID");
        public final static Property House_info = new Property(2, String.class, "house_info", false, "HOUSE_INFO");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property Is_loan = new Property(5, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Money = new Property(6, Integer.class, "money", false, "MONEY");
        public final static Property Pay_deposit = new Property(7, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Room_name = new Property(8, String.class, "room_name", false, "ROOM_NAME");
        /**
         * The field tagArr maps to the column TAG_ARR, the one column here whose name is not just
         * the field name in upper case.
         */
        public final static Property TagArr = new Property(9, String.class, "tagArr", false, "TAG_ARR");
    };


    public PayCycleResultModelDao(DaoConfig config) {
        super(config);
    }
    
    public PayCycleResultModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS 'PAY_CYCLE_RESULT_MODEL' (...), so
        // repeated calls do not fail; without a PRIMARY KEY SQLite uses its implicit rowid.
        db.execSQL("CREATE TABLE " + constraint + "'PAY_CYCLE_RESULT_MODEL' (" +
                "'BEDROOM' TEXT," + // 0: bedroom
                "'BESPEAK_ID' INTEGER," + // 1: bespeak_id
                "'HOUSE_INFO' TEXT," + // 2: house_info
                "'ICON' TEXT," + // 3: icon
                "'IMG' TEXT," + // 4: img
                "'IS_LOAN' INTEGER," + // 5: is_loan
                "'MONEY' INTEGER," + // 6: money
                "'PAY_DEPOSIT' TEXT," + // 7: pay_deposit
                "'ROOM_NAME' TEXT," + // 8: room_name
                "'TAG_ARR' TEXT);"); // 9: tagArr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PAY_CYCLE_RESULT_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PayCycleResultModel entity) {
        // Without this, a field left null on this entity would keep whatever the reused statement
        // held from the previous entity.
        stmt.clearBindings();
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            // Bind slots are 1-based, one more than the column ordinal: bedroom at ordinal 0 binds
            // at 1 and tagArr at ordinal 9 binds at 10.
            stmt.bindString(1, bedroom);
        }
 
        Integer bespeak_id = entity.getBespeak_id();
        if (bespeak_id != null) {
            stmt.bindLong(2, bespeak_id);
        }
 
        String house_info = entity.getHouse_info();
        if (house_info != null) {
            stmt.bindString(3, house_info);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            // is_loan, like bespeak_id and money, is unboxed and widened to long before binding.
            stmt.bindLong(6, is_loan);
        }
 
        Integer money = entity.getMoney();
        if (money != null) {
            stmt.bindLong(7, money);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(8, pay_deposit);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(9, room_name);
        }
 
        String tagArr = entity.getTagArr();
        if (tagArr != null) {
            stmt.bindString(10, tagArr);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is the only result.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PayCycleResultModel readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order starting at offset, the index of this entity's
        // first column in the row; isNull guards each read because getInt and getString give 0 or
        // null for SQL NULL depending on type, and the check makes an absent money or is_loan come
        // back as null rather than 0.
        PayCycleResultModel entity = new PayCycleResultModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bedroom
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bespeak_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // house_info
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // is_loan
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // money
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pay_deposit
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // room_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // tagArr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayCycleResultModel entity, int offset) {
        // Overwrites all ten fields of an existing entity from the cursor, with the same offsets
        // and null handling as the constructing overload.
        entity.setBedroom(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBespeak_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setHouse_info(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_loan(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMoney(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPay_deposit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoom_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTagArr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PayCycleResultModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PayCycleResultModel entity) {
        // The entity has no key field, so null is returned for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
