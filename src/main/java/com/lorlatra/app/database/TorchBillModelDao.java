/*
 * Maps TorchBillModel objects to rows of the TORCH_BILL_MODEL SQLite table for the greenDAO base
 * class, which calls these overrides when it inserts, loads, refreshes and keys entities. The
 * Properties ordinals fix each field's column position. createTable, bindValues and both
 * readEntity forms all follow that same order of 29 columns, so a change to one must be made in
 * all four. Rows are keyed by the text orderId rather than by SQLite's row id. Attached entities
 * receive the DAO session, so they can reach other DAOs through it.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TORCH_BILL_MODEL.
*/
public class TorchBillModelDao extends AbstractDao<TorchBillModel, String> {

    /**
     * Table name as used by greenDAO; the CREATE and DROP statements below spell it out literally,
     * so renaming means changing them too.
     */
    public static final String TABLENAME = "TORCH_BILL_MODEL";

    /**
     * Properties of entity TorchBillModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor column read at offset + 0 and bind slot 1. The true flag marks
         * it as the primary key, which is why readKey and getKey both resolve to orderId.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property Bedroom_num = new Property(1, String.class, "bedroom_num", false, "BEDROOM_NUM");
        public final static Property Bill_name = new Property(2, String.class, "bill_name", false, "BILL_NAME");
        public final static Property Community_id = new Property(3, String.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Community_name = new Property(4, String.class, "community_name", false, "COMMUNITY_NAME");
        /**
         * Integer.class lets the field be null; the column is INTEGER, values are bound with
         * bindLong and read back with getInt.
         */
        public final static Property Deposit_num = new Property(5, Integer.class, "deposit_num", false, "DEPOSIT_NUM");
        public final static Property Deposit_price = new Property(6, Integer.class, "deposit_price", false, "DEPOSIT_PRICE");
        public final static Property Drawingroom_num = new Property(7, Integer.class, "drawingroom_num", false, "DRAWINGROOM_NUM");
        public final static Property Washroom_num = new Property(8, Integer.class, "washroom_num", false, "WASHROOM_NUM");
        public final static Property Floor_now = new Property(9, String.class, "floor_now", false, "FLOOR_NOW");
        public final static Property NextBillDate = new Property(10, String.class, "nextBillDate", false, "NEXT_BILL_DATE");
        public final static Property Oid = new Property(11, Integer.class, "oid", false, "OID");
        public final static Property OrderNo = new Property(12, String.class, "orderNo", false, "ORDER_NO");
        public final static Property ParentOrderId = new Property(13, String.class, "parentOrderId", false, "PARENT_ORDER_ID");
        public final static Property ParentOrderNo = new Property(14, String.class, "parentOrderNo", false, "PARENT_ORDER_NO");
        public final static Property Pay_num = new Property(15, Integer.class, "pay_num", false, "PAY_NUM");
        /**
         * The only floating-point field: stored in a REAL column, bound with bindDouble and read
         * with getDouble, unlike the Integer fields.
         */
        public final static Property Price = new Property(16, Double.class, "price", false, "PRICE");
        public final static Property Room_name = new Property(17, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Room_no = new Property(18, String.class, "room_no", false, "ROOM_NO");
        public final static Property Tid = new Property(19, String.class, "tid", false, "TID");
        public final static Property Uid = new Property(20, String.class, "uid", false, "UID");
        public final static Property Unit_no = new Property(21, String.class, "unit_no", false, "UNIT_NO");
        public final static Property Building_no = new Property(22, String.class, "building_no", false, "BUILDING_NO");
        public final static Property Title = new Property(23, String.class, "title", false, "TITLE");
        public final static Property Days = new Property(24, Integer.class, "days", false, "DAYS");
        public final static Property Is_half = new Property(25, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Day_money_half = new Property(26, Integer.class, "day_money_half", false, "DAY_MONEY_HALF");
        public final static Property Day_money = new Property(27, Integer.class, "day_money", false, "DAY_MONEY");
        public final static Property Server_fee = new Property(28, Integer.class, "server_fee", false, "SERVER_FEE");
    };

    /**
     * Set only by the two-argument constructor and handed to every attached entity, so entities
     * from a DAO built with the one-argument constructor receive a null session.
     */
    private DaoSession daoSession;


    public TorchBillModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes both to the base class and into the field that attachEntity later reads.
     */
    public TorchBillModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call
        // on an existing table does nothing instead of failing; an existing table keeps its old
        // columns either way.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since reads use positional cursor
        // indices. ORDER_ID is NOT NULL, so a row can only be inserted with a non-null orderId.
        db.execSQL("CREATE TABLE " + constraint + "'TORCH_BILL_MODEL' (" + //
                "'ORDER_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "'BEDROOM_NUM' TEXT," + // 1: bedroom_num
                "'BILL_NAME' TEXT," + // 2: bill_name
                "'COMMUNITY_ID' TEXT," + // 3: community_id
                "'COMMUNITY_NAME' TEXT," + // 4: community_name
                "'DEPOSIT_NUM' INTEGER," + // 5: deposit_num
                "'DEPOSIT_PRICE' INTEGER," + // 6: deposit_price
                "'DRAWINGROOM_NUM' INTEGER," + // 7: drawingroom_num
                "'WASHROOM_NUM' INTEGER," + // 8: washroom_num
                "'FLOOR_NOW' TEXT," + // 9: floor_now
                "'NEXT_BILL_DATE' TEXT," + // 10: nextBillDate
                "'OID' INTEGER," + // 11: oid
                "'ORDER_NO' TEXT," + // 12: orderNo
                "'PARENT_ORDER_ID' TEXT," + // 13: parentOrderId
                "'PARENT_ORDER_NO' TEXT," + // 14: parentOrderNo
                "'PAY_NUM' INTEGER," + // 15: pay_num
                "'PRICE' REAL," + // 16: price
                "'ROOM_NAME' TEXT," + // 17: room_name
                "'ROOM_NO' TEXT," + // 18: room_no
                "'TID' TEXT," + // 19: tid
                "'UID' TEXT," + // 20: uid
                "'UNIT_NO' TEXT," + // 21: unit_no
                "'BUILDING_NO' TEXT," + // 22: building_no
                "'TITLE' TEXT," + // 23: title
                "'DAYS' INTEGER," + // 24: days
                "'IS_HALF' INTEGER," + // 25: is_half
                "'DAY_MONEY_HALF' INTEGER," + // 26: day_money_half
                "'DAY_MONEY' INTEGER," + // 27: day_money
                "'SERVER_FEE' INTEGER);"); // 28: server_fee
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TORCH_BILL_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TorchBillModel entity) {
        // The compiled statement is reused across inserts. Clearing first resets every slot to
        // NULL, so a null field below, which is simply skipped, is stored as NULL rather than
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            // Bind slots are 1-based, so each field binds at its Properties ordinal plus one:
            // Price, ordinal 16, binds at slot 17. If orderId is null, slot 1 stays NULL and the
            // insert fails the NOT NULL primary-key constraint.
            stmt.bindString(1, orderId);
        }
 
        String bedroom_num = entity.getBedroom_num();
        if (bedroom_num != null) {
            stmt.bindString(2, bedroom_num);
        }
 
        String bill_name = entity.getBill_name();
        if (bill_name != null) {
            stmt.bindString(3, bill_name);
        }
 
        String community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindString(4, community_id);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(5, community_name);
        }
 
        Integer deposit_num = entity.getDeposit_num();
        if (deposit_num != null) {
            // The Integer widens to long for bindLong; since it was an Integer, reading it back
            // with getInt loses nothing.
            stmt.bindLong(6, deposit_num);
        }
 
        Integer deposit_price = entity.getDeposit_price();
        if (deposit_price != null) {
            stmt.bindLong(7, deposit_price);
        }
 
        Integer drawingroom_num = entity.getDrawingroom_num();
        if (drawingroom_num != null) {
            stmt.bindLong(8, drawingroom_num);
        }
 
        Integer washroom_num = entity.getWashroom_num();
        if (washroom_num != null) {
            stmt.bindLong(9, washroom_num);
        }
 
        String floor_now = entity.getFloor_now();
        if (floor_now != null) {
            stmt.bindString(10, floor_now);
        }
 
        String nextBillDate = entity.getNextBillDate();
        if (nextBillDate != null) {
            stmt.bindString(11, nextBillDate);
        }
 
        Integer oid = entity.getOid();
        if (oid != null) {
            stmt.bindLong(12, oid);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(13, orderNo);
        }
 
        String parentOrderId = entity.getParentOrderId();
        if (parentOrderId != null) {
            stmt.bindString(14, parentOrderId);
        }
 
        String parentOrderNo = entity.getParentOrderNo();
        if (parentOrderNo != null) {
            stmt.bindString(15, parentOrderNo);
        }
 
        Integer pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindLong(16, pay_num);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(17, price);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(18, room_name);
        }
 
        String room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindString(19, room_no);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(20, tid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(21, uid);
        }
 
        String unit_no = entity.getUnit_no();
        if (unit_no != null) {
            stmt.bindString(22, unit_no);
        }
 
        String building_no = entity.getBuilding_no();
        if (building_no != null) {
            stmt.bindString(23, building_no);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(24, title);
        }
 
        Integer days = entity.getDays();
        if (days != null) {
            stmt.bindLong(25, days);
        }
 
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(26, is_half);
        }
 
        Integer day_money_half = entity.getDay_money_half();
        if (day_money_half != null) {
            stmt.bindLong(27, day_money_half);
        }
 
        Integer day_money = entity.getDay_money();
        if (day_money != null) {
            stmt.bindLong(28, day_money);
        }
 
        Integer server_fee = entity.getServer_fee();
        if (server_fee != null) {
            // The last slot is 29, matching the 29 columns of createTable. Adding a column means
            // adding a slot here, a constructor argument in readEntity and a setter call in its
            // refresh form.
            stmt.bindLong(29, server_fee);
        }
    }

    @Override
    protected void attachEntity(TorchBillModel entity) {
        // The base class calls this when it attaches a loaded or inserted entity. Storing the
        // session on the entity afterwards lets the entity's own methods reach other DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this table's columns start in the cursor, 0
        // for a plain select of this table, so the key sits at column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TorchBillModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 29 consecutive columns starting at offset. Each SQL NULL
        // becomes a Java null through isNull, since the primitive getters cannot return null. With
        // offset 0, for example, PRICE is read from column 16 with getDouble.
        TorchBillModel entity = new TorchBillModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bedroom_num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bill_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // community_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // community_name
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // deposit_num
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // deposit_price
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // drawingroom_num
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // washroom_num
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // floor_now
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nextBillDate
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // oid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // orderNo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // parentOrderId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // parentOrderNo
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // pay_num
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // price
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // room_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // room_no
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // uid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // unit_no
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // building_no
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // title
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // days
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // is_half
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // day_money_half
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // day_money
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28) // server_fee
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TorchBillModel entity, int offset) {
        // Refill form, used to reload an existing instance in place. It overwrites every field,
        // the key included, in the same column order as the constructor form.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBedroom_num(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBill_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommunity_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommunity_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeposit_num(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDeposit_price(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDrawingroom_num(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setWashroom_num(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFloor_now(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNextBillDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOid(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setOrderNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setParentOrderId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setParentOrderNo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPay_num(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setPrice(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setRoom_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRoom_no(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUnit_no(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBuilding_no(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTitle(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDays(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setIs_half(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setDay_money_half(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setDay_money(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setServer_fee(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(TorchBillModel entity, long rowId) {
        // The key is the caller-supplied orderId, not SQLite's row id, so rowId is ignored and the
        // key already on the entity is returned unchanged.
        return entity.getOrderId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TorchBillModel entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements and in-place refreshes for this
        // entity.
        return true;
    }
    
}
