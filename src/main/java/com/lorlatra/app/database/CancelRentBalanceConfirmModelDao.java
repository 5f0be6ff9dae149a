package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CANCEL_RENT_BALANCE_CONFIRM_MODEL".
 */
public class CancelRentBalanceConfirmModelDao extends AbstractDao<CancelRentBalanceConfirmModel, Void> {

    public static final String TABLENAME = "CANCEL_RENT_BALANCE_CONFIRM_MODEL";

    /**
     * Properties of entity CancelRentBalanceConfirmModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index. It is the cursor column at offset + index and
         * bind parameter index + 1, so it must match createTable's column order.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", false, "ORDER_ID");
        public final static Property OrderNo = new Property(1, String.class, "orderNo", false, "ORDER_NO");
        public final static Property Rent_cycle = new Property(2, String.class, "rent_cycle", false, "RENT_CYCLE");
        public final static Property Local_name = new Property(3, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Community_name = new Property(4, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Bedroom = new Property(5, String.class, "bedroom", false, "BEDROOM");
        public final static Property Room_name = new Property(6, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Cancel_end_date = new Property(7, String.class, "cancel_end_date", false, "CANCEL_END_DATE");
        public final static Property Price = new Property(8, String.class, "price", false, "PRICE");
        public final static Property Default_price = new Property(9, String.class, "default_price", false, "DEFAULT_PRICE");
        public final static Property Deposit_price = new Property(10, String.class, "deposit_price", false, "DEPOSIT_PRICE");
        /**
         * Last column, index 11. It binds as parameter 12 and reads from offset + 11.
         */
        public final static Property Pay_price = new Property(11, String.class, "pay_price", false, "PAY_PRICE");
    }

    public CancelRentBalanceConfirmModelDao(DaoConfig config) {
        super(config);
    }

    public CancelRentBalanceConfirmModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS makes this safe to call on every open. Without it the second call fails
        // because the table exists. Columns carry no NOT NULL, so null fields store as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'CANCEL_RENT_BALANCE_CONFIRM_MODEL' (" + //
                "'ORDER_ID' TEXT," + // 0: orderId
                "'ORDER_NO' TEXT," + // 1: orderNo
                "'RENT_CYCLE' TEXT," + // 2: rent_cycle
                "'LOCAL_NAME' TEXT," + // 3: local_name
                "'COMMUNITY_NAME' TEXT," + // 4: community_name
                "'BEDROOM' TEXT," + // 5: bedroom
                "'ROOM_NAME' TEXT," + // 6: room_name
                "'CANCEL_END_DATE' TEXT," + // 7: cancel_end_date
                "'PRICE' TEXT," + // 8: price
                "'DEFAULT_PRICE' TEXT," + // 9: default_price
                "'DEPOSIT_PRICE' TEXT," + // 10: deposit_price
                "'PAY_PRICE' TEXT);"); // 11: pay_price
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS the statement throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CANCEL_RENT_BALANCE_CONFIRM_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CancelRentBalanceConfirmModel entity) {
        // The statement is reused and every field below skips binding when null. Clearing first
        // makes such fields NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            // Bind parameters are 1-based. orderId at Property index 0 binds as 1.
            stmt.bindString(1, orderId);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
 
        String rent_cycle = entity.getRent_cycle();
        if (rent_cycle != null) {
            stmt.bindString(3, rent_cycle);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(4, local_name);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(5, community_name);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(6, bedroom);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(7, room_name);
        }
 
        String cancel_end_date = entity.getCancel_end_date();
        if (cancel_end_date != null) {
            stmt.bindString(8, cancel_end_date);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }
 
        String default_price = entity.getDefault_price();
        if (default_price != null) {
            stmt.bindString(10, default_price);
        }
 
        String deposit_price = entity.getDeposit_price();
        if (deposit_price != null) {
            stmt.bindString(11, deposit_price);
        }
 
        String pay_price = entity.getPay_price();
        if (pay_price != null) {
            // pay_price at Property index 11 binds as parameter 12, the last of twelve.
            stmt.bindString(12, pay_price);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so the key type is Void and this always returns null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CancelRentBalanceConfirmModel readEntity(Cursor cursor, int offset) {
        // Columns are read positionally from offset in constructor argument order. Each is checked
        // with isNull so a stored NULL stays null.
        CancelRentBalanceConfirmModel entity = new CancelRentBalanceConfirmModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rent_cycle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // local_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // community_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bedroom
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // room_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cancel_end_date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // price
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // default_price
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deposit_price
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // pay_price
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CancelRentBalanceConfirmModel entity, int offset) {
        // Every field is overwritten, a NULL column setting it to null, so no earlier value
        // remains.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrderNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRent_cycle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocal_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommunity_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBedroom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoom_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCancel_end_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDefault_price(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeposit_price(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPay_price(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CancelRentBalanceConfirmModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(CancelRentBalanceConfirmModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
