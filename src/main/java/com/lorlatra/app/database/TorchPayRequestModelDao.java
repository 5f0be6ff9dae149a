/*
 * Maps TorchPayRequestModel objects to rows of the TORCH_PAY_REQUEST_MODEL table through the same
 * greenDAO overrides. createTable defines 12 columns, bindValues writes them in Properties order,
 * and the two readEntity forms read them back from the same positions. Rows are keyed by the text
 * orderId, not by the row id. This DAO keeps no session of its own and gives none to its entities.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TORCH_PAY_REQUEST_MODEL.
*/
public class TorchPayRequestModelDao extends AbstractDao<TorchPayRequestModel, String> {

    /**
     * Table name as used by greenDAO; the CREATE and DROP statements below spell it out
     * separately.
     */
    public static final String TABLENAME = "TORCH_PAY_REQUEST_MODEL";

    /**
     * Properties of entity TorchPayRequestModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key: read at offset + 0, bound at slot 1, and returned by
         * readKey and getKey.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property Body = new Property(1, String.class, "body", false, "BODY");
        public final static Property Channel = new Property(2, String.class, "channel", false, "CHANNEL");
        public final static Property Coupon_id = new Property(3, String.class, "coupon_id", false, "COUPON_ID");
        public final static Property OrderNo = new Property(4, String.class, "orderNo", false, "ORDER_NO");
        public final static Property ParentOrderId = new Property(5, String.class, "parentOrderId", false, "PARENT_ORDER_ID");
        public final static Property ParentOrderNo = new Property(6, String.class, "parentOrderNo", false, "PARENT_ORDER_NO");
        public final static Property Price = new Property(7, Double.class, "price", false, "PRICE");
        public final static Property Subject = new Property(8, String.class, "subject", false, "SUBJECT");
        public final static Property Tid = new Property(9, String.class, "tid", false, "TID");
        public final static Property Is_cancel = new Property(10, Integer.class, "is_cancel", false, "IS_CANCEL");
        /**
         * Despite its name, Id is an ordinary nullable INTEGER column, not the key; only ORDER_ID
         * is the primary key.
         */
        public final static Property Id = new Property(11, Integer.class, "id", false, "ID");
    };


    public TorchPayRequestModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class. No field keeps it and attachEntity is not
     * overridden, so entities are not given a session.
     */
    public TorchPayRequestModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call on an existing table into a no-op, but it does not
        // change that table's columns.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, since reads use cursor positions.
        // ORDER_ID NOT NULL means an insert needs a non-null orderId.
        db.execSQL("CREATE TABLE " + constraint + "'TORCH_PAY_REQUEST_MODEL' (" + //
                "'ORDER_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "'BODY' TEXT," + // 1: body
                "'CHANNEL' TEXT," + // 2: channel
                "'COUPON_ID' TEXT," + // 3: coupon_id
                "'ORDER_NO' TEXT," + // 4: orderNo
                "'PARENT_ORDER_ID' TEXT," + // 5: parentOrderId
                "'PARENT_ORDER_NO' TEXT," + // 6: parentOrderNo
                "'PRICE' REAL," + // 7: price
                "'SUBJECT' TEXT," + // 8: subject
                "'TID' TEXT," + // 9: tid
                "'IS_CANCEL' INTEGER," + // 10: is_cancel
                "'ID' INTEGER);"); // 11: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TORCH_PAY_REQUEST_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TorchPayRequestModel entity) {
        // Clears the reused statement, so skipped null fields become NULL rather than keeping
        // values left from the previous entity.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            // Each slot is the ordinal plus one: price, ordinal 7, binds at slot 8, and the last
            // field, id, binds at slot 12.
            stmt.bindString(1, orderId);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(2, body);
        }
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(3, channel);
        }
 
        String coupon_id = entity.getCoupon_id();
        if (coupon_id != null) {
            stmt.bindString(4, coupon_id);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(5, orderNo);
        }
 
        String parentOrderId = entity.getParentOrderId();
        if (parentOrderId != null) {
            stmt.bindString(6, parentOrderId);
        }
 
        String parentOrderNo = entity.getParentOrderNo();
        if (parentOrderNo != null) {
            stmt.bindString(7, parentOrderNo);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(8, price);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(9, subject);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(10, tid);
        }
 
        Integer is_cancel = entity.getIs_cancel();
        if (is_cancel != null) {
            stmt.bindLong(11, is_cancel);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(12, id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at the start of this table's columns, offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TorchPayRequestModel readEntity(Cursor cursor, int offset) {
        // Each NULL column maps to a Java null through isNull, since getInt and getDouble cannot
        // return null. With offset 0, the price comes from column 7.
        TorchPayRequestModel entity = new TorchPayRequestModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // body
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coupon_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentOrderId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentOrderNo
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subject
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tid
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // is_cancel
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TorchPayRequestModel entity, int offset) {
        // Refreshes an existing instance in place, overwriting all 12 fields, key included, from
        // the same positions as the constructor form.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBody(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoupon_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentOrderId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentOrderNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setSubject(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIs_cancel(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(TorchPayRequestModel entity, long rowId) {
        // The key is orderId, so the SQLite row id is ignored.
        return entity.getOrderId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TorchPayRequestModel entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows UPDATE statements and in-place refreshes for this entity.
        return true;
    }
    
}
