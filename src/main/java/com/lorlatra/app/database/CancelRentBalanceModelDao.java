package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CANCEL_RENT_BALANCE_MODEL".
 */
public class CancelRentBalanceModelDao extends AbstractDao<CancelRentBalanceModel, Void> {

    public static final String TABLENAME = "CANCEL_RENT_BALANCE_MODEL";

    /**
     * Properties of entity CancelRentBalanceModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The index is both the cursor column at offset + index and bind parameter index + 1, so
         * it must follow createTable's column order.
         */
        public final static Property Rent_cycle = new Property(0, String.class, "rent_cycle", false, "RENT_CYCLE");
        public final static Property End_date = new Property(1, String.class, "end_date", false, "END_DATE");
        public final static Property Date_str = new Property(2, String.class, "date_str", false, "DATE_STR");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property Default_price = new Property(4, String.class, "default_price", false, "DEFAULT_PRICE");
        public final static Property Pay_price = new Property(5, String.class, "pay_price", false, "PAY_PRICE");
    }

    public CancelRentBalanceModelDao(DaoConfig config) {
        super(config);
    }

    public CancelRentBalanceModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS lets this run repeatedly. Without it a second call fails on the existing
        // table. No column has NOT NULL or a key.
        db.execSQL("CREATE TABLE " + constraint + "'CANCEL_RENT_BALANCE_MODEL' (" + //
                "'RENT_CYCLE' TEXT," + // 0: rent_cycle
                "'END_DATE' TEXT," + // 1: end_date
                "'DATE_STR' TEXT," + // 2: date_str
                "'PRICE' TEXT," + // 3: price
                "'DEFAULT_PRICE' TEXT," + // 4: default_price
                "'PAY_PRICE' TEXT);"); // 5: pay_price
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS this throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CANCEL_RENT_BALANCE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CancelRentBalanceModel entity) {
        // Null fields are skipped below, so clearing is what turns them into NULL. Otherwise the
        // reused statement keeps the prior entity's values.
        stmt.clearBindings();
 
        String rent_cycle = entity.getRent_cycle();
        if (rent_cycle != null) {
            stmt.bindString(1, rent_cycle);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(2, end_date);
        }
 
        String date_str = entity.getDate_str();
        if (date_str != null) {
            stmt.bindString(3, date_str);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String default_price = entity.getDefault_price();
        if (default_price != null) {
            stmt.bindString(5, default_price);
        }
 
        String pay_price = entity.getPay_price();
        if (pay_price != null) {
            // pay_price at Property index 5 binds as parameter 6.
            stmt.bindString(6, pay_price);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CancelRentBalanceModel readEntity(Cursor cursor, int offset) {
        // A stored NULL becomes null via the isNull check. Arguments follow column order 0 to 5.
        CancelRentBalanceModel entity = new CancelRentBalanceModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // rent_cycle
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // end_date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date_str
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // default_price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pay_price
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CancelRentBalanceModel entity, int offset) {
        // All six fields are replaced, null included.
        entity.setRent_cycle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnd_date(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate_str(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDefault_price(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPay_price(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CancelRentBalanceModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(CancelRentBalanceModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
