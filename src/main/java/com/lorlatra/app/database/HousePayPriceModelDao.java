/*
 * Maps HousePayPriceModel objects to the HOUSE_PAY_PRICE_MODEL table through greenDAO's
 * AbstractDao. bindValues writes the ten fields into insert and update statements, and the two
 * readEntity methods rebuild or refill objects from a cursor. The entity is keyless, with key type
 * Void, so the table has no primary key and readKey, getKey and updateKeyAfterInsert all return
 * null. The column order must agree across the Properties ordinals and CREATE TABLE order, the
 * 1-based bind indexes, and the offsets read from the cursor.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_PAY_PRICE_MODEL".
*/
public class HousePayPriceModelDao extends AbstractDao<HousePayPriceModel, Void> {

    /**
     * Matches the literal used in createTable and dropTable; changing one without the others would
     * point them at different tables.
     */
    public static final String TABLENAME = "HOUSE_PAY_PRICE_MODEL";

    /**
     * Properties of entity HousePayPriceModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, primary-key flag and column
         * name. Integer properties become INTEGER columns and String properties become TEXT
         * columns in createTable.
         */
        public final static Property Active_time = new Property(0, String.class, "active_time", false, "ACTIVE_TIME");
        public final static Property Deposit_num = new Property(1, Integer.class, "deposit_num", false, "DEPOSIT_NUM");
        public final static Property Landlord_supply = new Property(2, Integer.class, "landlord_supply", false, "LANDLORD_SUPPLY");
        public final static Property Money = new Property(3, Integer.class, "money", false, "MONEY");
        public final static Property Pay_num = new Property(4, Integer.class, "pay_num", false, "PAY_NUM");
        public final static Property Square_now = new Property(5, Integer.class, "square_now", false, "SQUARE_NOW");
        public final static Property Orientation = new Property(6, String.class, "orientation", false, "ORIENTATION");
        public final static Property Room_name = new Property(7, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Washroom_num = new Property(8, Integer.class, "washroom_num", false, "WASHROOM_NUM");
        public final static Property Rent_type = new Property(9, Integer.class, "rent_type", false, "RENT_TYPE");
    }


    public HousePayPriceModelDao(DaoConfig config) {
        super(config);
    }
    
    public HousePayPriceModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so repeated calls succeed when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_PAY_PRICE_MODEL' (" + //
                "'ACTIVE_TIME' TEXT," + // 0: active_time
                "'DEPOSIT_NUM' INTEGER," + // 1: deposit_num
                "'LANDLORD_SUPPLY' INTEGER," + // 2: landlord_supply
                "'MONEY' INTEGER," + // 3: money
                "'PAY_NUM' INTEGER," + // 4: pay_num
                "'SQUARE_NOW' INTEGER," + // 5: square_now
                "'ORIENTATION' TEXT," + // 6: orientation
                "'ROOM_NAME' TEXT," + // 7: room_name
                "'WASHROOM_NUM' INTEGER," + // 8: washroom_num
                "'RENT_TYPE' INTEGER);"); // 9: rent_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_PAY_PRICE_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HousePayPriceModel entity) {
        // The statement is reused between rows, so bindings from the previous entity are cleared
        // first. Any null field below is then left unbound and stored as NULL.
        stmt.clearBindings();
 
        String active_time = entity.getActive_time();
        if (active_time != null) {
            stmt.bindString(1, active_time);
        }
 
        Integer deposit_num = entity.getDeposit_num();
        if (deposit_num != null) {
            // The Integer is unboxed and widened to long for bindLong. The index is the property
            // ordinal plus one, so deposit_num, ordinal 1, binds at 2, and rent_type, ordinal 9,
            // binds at 10.
            stmt.bindLong(2, deposit_num);
        }
 
        Integer landlord_supply = entity.getLandlord_supply();
        if (landlord_supply != null) {
            stmt.bindLong(3, landlord_supply);
        }
 
        Integer money = entity.getMoney();
        if (money != null) {
            stmt.bindLong(4, money);
        }
 
        Integer pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindLong(5, pay_num);
        }
 
        Integer square_now = entity.getSquare_now();
        if (square_now != null) {
            stmt.bindLong(6, square_now);
        }
 
        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(7, orientation);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(8, room_name);
        }
 
        Integer washroom_num = entity.getWashroom_num();
        if (washroom_num != null) {
            stmt.bindLong(9, washroom_num);
        }
 
        Integer rent_type = entity.getRent_type();
        if (rent_type != null) {
            stmt.bindLong(10, rent_type);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Keyless entity: no column holds a key, so the key is always null.
        return null;
    }    

    @Override
    public HousePayPriceModel readEntity(Cursor cursor, int offset) {
        // Reads ten columns starting at offset and checks isNull first, because getInt returns a
        // primitive int and cannot express NULL. With offset 0, money is column 3 and room_name is
        // column 7.
        HousePayPriceModel entity = new HousePayPriceModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // active_time
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // deposit_num
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // landlord_supply
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // money
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // pay_num
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // square_now
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orientation
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // room_name
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // washroom_num
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // rent_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HousePayPriceModel entity, int offset) {
        // Refills an existing object in place using the same offsets as the constructor-based
        // readEntity, so both must change together.
        entity.setActive_time(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeposit_num(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLandlord_supply(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMoney(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPay_num(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSquare_now(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOrientation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoom_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWashroom_num(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setRent_type(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    @Override
    protected Void updateKeyAfterInsert(HousePayPriceModel entity, long rowId) {
        // The rowId SQLite assigns to the new row is ignored, as there is no key field to store it
        // in.
        return null;
    }
    
    @Override
    public Void getKey(HousePayPriceModel entity) {
        // Returns null for every entity, so the DAO cannot tell two rows apart by key.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
