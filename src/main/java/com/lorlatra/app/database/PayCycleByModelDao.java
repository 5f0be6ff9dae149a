/*
 * Stores PayCycleByModel objects in the four-column PAY_CYCLE_BY_MODEL table through greenDAO's
 * AbstractDao. createTable and bindValues write PAY_MONEY, DEPOSIT_MONEY, MONEY and PAY_NUM in
 * that order, and both readEntity overloads read them back at offsets 0 to 3, so that order must
 * match everywhere. The table has no primary key, hence the Void key type.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PAY_CYCLE_BY_MODEL".
*/
public class PayCycleByModelDao extends AbstractDao<PayCycleByModel, Void> {

    public static final String TABLENAME = "PAY_CYCLE_BY_MODEL";

    /**
     * Properties of entity PayCycleByModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets; each bind index is the ordinal plus one.
         */
        public final static Property Pay_money = new Property(0, String.class, "pay_money", false, "PAY_MONEY");
        public final static Property Deposit_money = new Property(1, Integer.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Money = new Property(2, Integer.class, "money", false, "MONEY");
        public final static Property Pay_num = new Property(3, Integer.class, "pay_num", false, "PAY_NUM");
    };


    public PayCycleByModelDao(DaoConfig config) {
        super(config);
    }
    
    public PayCycleByModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS so an existing table is left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PAY_CYCLE_BY_MODEL' (" +
                "'PAY_MONEY' TEXT," + // 0: pay_money
                "'DEPOSIT_MONEY' INTEGER," + // 1: deposit_money
                "'MONEY' INTEGER," + // 2: money
                "'PAY_NUM' INTEGER);"); // 3: pay_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PAY_CYCLE_BY_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PayCycleByModel entity) {
        // Clearing first means a null field skipped below is written as NULL, not as a value left
        // over from the previous bind on this reused statement.
        stmt.clearBindings();
 
        String pay_money = entity.getPay_money();
        if (pay_money != null) {
            // pay_money is the one text column; the other three bind as longs at 2, 3 and 4.
            stmt.bindString(1, pay_money);
        }
 
        Integer deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindLong(2, deposit_money);
        }
 
        Integer money = entity.getMoney();
        if (money != null) {
            stmt.bindLong(3, money);
        }
 
        Integer pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindLong(4, pay_num);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PayCycleByModel readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a NULL column as null, since getInt alone would turn it into 0;
        // for example, a row whose PAY_NUM is NULL yields pay_num null.
        PayCycleByModel entity = new PayCycleByModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pay_money
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // deposit_money
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // money
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // pay_num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayCycleByModel entity, int offset) {
        entity.setPay_money(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeposit_money(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMoney(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // Same columns and null handling as the constructing overload, applied to an entity that
        // already exists.
        entity.setPay_num(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PayCycleByModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PayCycleByModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
