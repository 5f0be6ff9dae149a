/*
 * Maps MyDepositModel objects to rows of the MY_DEPOSIT_MODEL SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable manage the schema, bindValues copies an
 * entity's ten fields into a compiled statement for writing, and the two readEntity methods turn a
 * cursor row back into an entity. All of these use one column order, COMMUNITY_NAME at 0 through
 * CARD_NO at 9, so adding or moving a column means changing the Properties ordinals, the CREATE
 * statement, the bind indices and the cursor offsets together. The table has no primary key, so
 * the key type is Void and the key methods return null.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_DEPOSIT_MODEL".
*/
public class MyDepositModelDao extends AbstractDao<MyDepositModel, Void> {

    /**
     * The CREATE and DROP statements below spell the table name out again instead of using this
     * constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "MY_DEPOSIT_MODEL";

    /**
     * Properties of entity MyDepositModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes the column ordinal, Java type, entity field name, a primary-key flag
         * that is false for every column here, and the SQL column name; the ordinal equals the
         * cursor offset and is one less than the bind index.
         */
        public final static Property Community_name = new Property(0, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Deposit_money = new Property(1, Integer.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Bespeak_id = new Property(2, Integer.class, "bespeak_id", false, "BESPEAK_ID");
        public final static Property Local_name = new Property(3, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property Deposit_id = new Property(5, Integer.class, "deposit_id", false, "DEPOSIT_ID");
        public final static Property Status_str = new Property(6, String.class, "status_str", false, "STATUS_STR");
        public final static Property Card_bank = new Property(7, String.class, "card_bank", false, "CARD_BANK");
        public final static Property Card_name = new Property(8, String.class, "card_name", false, "CARD_NAME");
        public final static Property Card_no = new Property(9, String.class, "card_no", false, "CARD_NO");
    };


    public MyDepositModelDao(DaoConfig config) {
        super(config);
    }
    
    public MyDepositModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'MY_DEPOSIT_MODEL' (...),
        // so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so SQLite keys rows by its implicit rowid and
        // identical rows may be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "'MY_DEPOSIT_MODEL' (" +
                "'COMMUNITY_NAME' TEXT," + // 0: community_name
                "'DEPOSIT_MONEY' INTEGER," + // 1: deposit_money
                "'BESPEAK_ID' INTEGER," + // 2: bespeak_id
                "'LOCAL_NAME' TEXT," + // 3: local_name
                "'STATUS' INTEGER," + // 4: status
                "'DEPOSIT_ID' INTEGER," + // 5: deposit_id
                "'STATUS_STR' TEXT," + // 6: status_str
                "'CARD_BANK' TEXT," + // 7: card_bank
                "'CARD_NAME' TEXT," + // 8: card_name
                "'CARD_NO' TEXT);"); // 9: card_no
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_DEPOSIT_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyDepositModel entity) {
        // The statement is reused from one entity to the next; clearing first makes every field
        // skipped below go in as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            // Bind indices are 1-based: community_name, ordinal 0, binds at 1, and card_no,
            // ordinal 9, binds at 10.
            stmt.bindString(1, community_name);
        }
 
        Integer deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            // The Integer is unboxed and widened to long; a null field is simply left unbound.
            stmt.bindLong(2, deposit_money);
        }
 
        Integer bespeak_id = entity.getBespeak_id();
        if (bespeak_id != null) {
            stmt.bindLong(3, bespeak_id);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(4, local_name);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        Integer deposit_id = entity.getDeposit_id();
        if (deposit_id != null) {
            stmt.bindLong(6, deposit_id);
        }
 
        String status_str = entity.getStatus_str();
        if (status_str != null) {
            stmt.bindString(7, status_str);
        }
 
        String card_bank = entity.getCard_bank();
        if (card_bank != null) {
            stmt.bindString(8, card_bank);
        }
 
        String card_name = entity.getCard_name();
        if (card_name != null) {
            stmt.bindString(9, card_name);
        }
 
        String card_no = entity.getCard_no();
        if (card_no != null) {
            stmt.bindString(10, card_no);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MyDepositModel readEntity(Cursor cursor, int offset) {
        // Arguments reach the constructor in column order, offset + 0 to offset + 9, where offset
        // is where this entity's columns start in the cursor row. The isNull test is needed
        // because Cursor.getInt returns 0 for NULL, so without it a missing deposit_money would
        // come back as 0 instead of null.
        MyDepositModel entity = new MyDepositModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // community_name
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // deposit_money
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // bespeak_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // local_name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // deposit_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status_str
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // card_bank
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // card_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // card_no
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyDepositModel entity, int offset) {
        // Refills an existing entity from the same ten columns with the same null handling as the
        // constructing overload; the two must stay in step.
        entity.setCommunity_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeposit_money(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBespeak_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLocal_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDeposit_id(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStatus_str(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCard_bank(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCard_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCard_no(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(MyDepositModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MyDepositModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
