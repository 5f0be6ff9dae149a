/*
 * Maps HouseDetailAuditModel objects to an SQLite table keyed by the TEXT column TORCH_ID, as a
 * greenDAO AbstractDao with String keys. readKey, getKey and updateKeyAfterInsert all resolve to
 * torch_id, so the base class can address a row by that string. bindValues writes the eight fields
 * at indexes 1 to 8. The readEntity methods read columns offset+0 to offset+7 in the same order as
 * the Properties ordinals and the CREATE TABLE column list.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_DETAIL_AUDIT_MODEL".
 */
public class HouseDetailAuditModelDao extends AbstractDao<HouseDetailAuditModel, String> {

    public static final String TABLENAME = "HOUSE_DETAIL_AUDIT_MODEL";

    /**
     * Properties of entity HouseDetailAuditModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Torch_id has its primary-key flag set to true. Ordinal N maps to cursor column
         * offset+N and bind index N+1, so Money (ordinal 3) is read at offset+3 and bound at index
         * 4.
         */
        public final static Property Torch_id = new Property(0, String.class, "torch_id", true, "TORCH_ID");
        public final static Property Room_name = new Property(1, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Pay_deposit = new Property(2, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Money = new Property(3, Integer.class, "money", false, "MONEY");
        public final static Property Local_name = new Property(4, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property Community_name = new Property(6, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Bedroom = new Property(7, String.class, "bedroom", false, "BEDROOM");
    }


    public HouseDetailAuditModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseDetailAuditModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when ifNotExists is true, so an existing table is left as it is;
        // otherwise SQLite throws if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TORCH_ID is PRIMARY KEY NOT NULL, so each stored row has a distinct, non-NULL torch_id.
        // MONEY is the only INTEGER column; every other column is TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_DETAIL_AUDIT_MODEL' (" +
                "'TORCH_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: torch_id
                "'ROOM_NAME' TEXT," + // 1: room_name
                "'PAY_DEPOSIT' TEXT," + // 2: pay_deposit
                "'MONEY' INTEGER," + // 3: money
                "'LOCAL_NAME' TEXT," + // 4: local_name
                "'IMG' TEXT," + // 5: img
                "'COMMUNITY_NAME' TEXT," + // 6: community_name
                "'BEDROOM' TEXT);"); // 7: bedroom
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_DETAIL_AUDIT_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HouseDetailAuditModel entity) {
        // Clears bindings first so that a null field goes in as SQL NULL instead of the previous
        // entity's value. For torch_id, that NULL is rejected by the NOT NULL constraint on the
        // key column.
        stmt.clearBindings();
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(1, torch_id);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(2, room_name);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(3, pay_deposit);
        }
 
        // money is the only Integer field. It is widened to long for bindLong and read back with
        // getInt.
        Integer money = entity.getMoney();
        if (money != null) {
            stmt.bindLong(4, money);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(5, local_name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(7, community_name);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(8, bedroom);
        }
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first of the entity's columns; the result is null only if that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override    
    public HouseDetailAuditModel readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null, so a missing money stays null rather than
        // becoming a number. The arguments follow the eight-argument constructor's order.
        HouseDetailAuditModel entity = new HouseDetailAuditModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // torch_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // room_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pay_deposit
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // money
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // local_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // community_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // bedroom
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseDetailAuditModel entity, int offset) {
        // Overwrites all eight fields of an existing entity, including the key, from the same
        // column positions.
        entity.setTorch_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoom_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPay_deposit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMoney(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLocal_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommunity_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBedroom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HouseDetailAuditModel entity, long rowId) {
        // The key is the torch_id that the caller supplies, not SQLite's rowId. rowId is therefore
        // ignored and the entity's own string is returned.
        return entity.getTorch_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HouseDetailAuditModel entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getTorch_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true for every entity.
        return true;
    }
    
}
