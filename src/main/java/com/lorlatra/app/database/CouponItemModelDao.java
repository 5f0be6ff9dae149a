package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COUPON_ITEM_MODEL".
 */
public class CouponItemModelDao extends AbstractDao<CouponItemModel, String> {

    /**
     * The key type is String. The DAO therefore never derives the key from the SQLite row id.
     */
    public static final String TABLENAME = "COUPON_ITEM_MODEL";

    /**
     * Properties of entity CouponItemModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It must match the column position in
         * createTable and the cursor offset in readEntity. bindValues uses ordinal + 1 as the
         * parameter index, e.g. Tag is ordinal 3 and is bound at index 4.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Coupon_name = new Property(1, String.class, "coupon_name", false, "COUPON_NAME");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Money = new Property(5, String.class, "money", false, "MONEY");
        public final static Property Use_money = new Property(6, String.class, "use_money", false, "USE_MONEY");
        public final static Property Valid_date = new Property(7, String.class, "valid_date", false, "VALID_DATE");
        public final static Property Is_use = new Property(8, Integer.class, "is_use", false, "IS_USE");
        public final static Property Is_multi = new Property(9, String.class, "is_multi", false, "IS_MULTI");
        public final static Property Selected = new Property(10, Integer.class, "selected", false, "SELECTED");
    }

    public CouponItemModelDao(DaoConfig config) {
        super(config);
    }

    public CouponItemModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, this throws if the table already exists. Pass true when it may
        // already be there.
        db.execSQL("CREATE TABLE " + constraint + "'COUPON_ITEM_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'COUPON_NAME' TEXT," + // 1: coupon_name
                "'TYPE' INTEGER," + // 2: type
                "'TAG' TEXT," + // 3: tag
                "'STATUS' TEXT," + // 4: status
                "'MONEY' TEXT," + // 5: money
                "'USE_MONEY' TEXT," + // 6: use_money
                "'VALID_DATE' TEXT," + // 7: valid_date
                "'IS_USE' INTEGER," + // 8: is_use
                "'IS_MULTI' TEXT," + // 9: is_multi
                "'SELECTED' INTEGER);"); // 10: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COUPON_ITEM_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CouponItemModel entity) {
        // The compiled statement is reused across entities. Without clearing, a null field would
        // be skipped below and keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects. Inserting an
        // entity without an id therefore fails.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String coupon_name = entity.getCoupon_name();
        if (coupon_name != null) {
            stmt.bindString(2, coupon_name);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long. Reading it back with getInt gives the same value,
            // because only int values are bound here.
            stmt.bindLong(3, type);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(6, money);
        }
 
        String use_money = entity.getUse_money();
        if (use_money != null) {
            stmt.bindString(7, use_money);
        }
 
        String valid_date = entity.getValid_date();
        if (valid_date != null) {
            stmt.bindString(8, valid_date);
        }
 
        Integer is_use = entity.getIs_use();
        if (is_use != null) {
            stmt.bindLong(9, is_use);
        }
 
        String is_multi = entity.getIs_multi();
        if (is_multi != null) {
            stmt.bindString(10, is_multi);
        }
 
        Integer selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(11, selected);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column. This lets a query place these
        // columns after other tables' columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CouponItemModel readEntity(Cursor cursor, int offset) {
        // Each isNull check is needed because getInt returns 0 for a NULL column. Without it, an
        // unset type, is_use or selected would read back as 0.
        CouponItemModel entity = new CouponItemModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coupon_name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // money
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // use_money
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // valid_date
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // is_use
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // is_multi
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // selected
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CouponItemModel entity, int offset) {
        // Fills an existing instance in place. Every field is overwritten, with null where the
        // column is NULL, so nothing from a previous row survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCoupon_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMoney(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUse_money(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setValid_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_use(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIs_multi(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSelected(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CouponItemModel entity, long rowId) {
        // rowId is ignored. The text key came from the entity itself and was bound before the
        // insert.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(CouponItemModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
