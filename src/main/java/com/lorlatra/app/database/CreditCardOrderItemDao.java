package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CREDIT_CARD_ORDER_ITEM".
 */
public class CreditCardOrderItemDao extends AbstractDao<CreditCardOrderItem, Integer> {

    public static final String TABLENAME = "CREDIT_CARD_ORDER_ITEM";

    /**
     * Properties of entity CreditCardOrderItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, and it must match three other places: the
         * column order in createTable, the bind index minus one in bindValues, and the cursor
         * offset in readEntity. For example, Price is position 2, bound at index 3 and read at
         * offset + 2. The true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Create_time = new Property(1, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Price = new Property(2, Integer.class, "price", false, "PRICE");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property Total_price = new Property(4, Integer.class, "total_price", false, "TOTAL_PRICE");
        public final static Property Pay_count = new Property(5, Integer.class, "pay_count", false, "PAY_COUNT");
    }

    public CreditCardOrderItemDao(DaoConfig config) {
        super(config);
    }

    public CreditCardOrderItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, execSQL throws when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "'CREDIT_CARD_ORDER_ITEM' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'CREATE_TIME' TEXT," + // 1: create_time
                "'PRICE' INTEGER," + // 2: price
                "'STATUS' INTEGER," + // 3: status
                "'TOTAL_PRICE' INTEGER," + // 4: total_price
                "'PAY_COUNT' INTEGER);"); // 5: pay_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CREDIT_CARD_ORDER_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CreditCardOrderItem entity) {
        // The statement can be reused for several entities, so bindings are cleared first. A null
        // field is then left unbound and stored as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            // When no id is bound, the INTEGER PRIMARY KEY column makes SQLite pick the row id
            // itself.
            stmt.bindLong(1, id);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(2, create_time);
        }
 
        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(3, price);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        Integer total_price = entity.getTotal_price();
        if (total_price != null) {
            stmt.bindLong(5, total_price);
        }
 
        Integer pay_count = entity.getPay_count();
        if (pay_count != null) {
            stmt.bindLong(6, pay_count);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // isNull is tested first so that a NULL key comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CreditCardOrderItem readEntity(Cursor cursor, int offset) {
        CreditCardOrderItem entity = new CreditCardOrderItem( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // create_time
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // price
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // total_price
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // pay_count
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CreditCardOrderItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCreate_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Integer columns are read with getInt, so only values within int range come back
        // unchanged.
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTotal_price(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPay_count(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(CreditCardOrderItem entity, long rowId) {
        // The key is taken from the entity and rowId is not used. An entity inserted with a null
        // id still holds a null key afterwards, even though SQLite gave the row an id.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public Integer getKey(CreditCardOrderItem entity) {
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
