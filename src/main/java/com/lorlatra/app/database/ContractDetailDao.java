package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONTRACT_DETAIL".
 */
public class ContractDetailDao extends AbstractDao<ContractDetail, Void> {

    /**
     * The key type is Void because the table has no primary key. Every key this DAO reports is
     * null.
     */
    public static final String TABLENAME = "CONTRACT_DETAIL";

    /**
     * Properties of entity ContractDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 fix column positions. bindValues binds at ordinal plus one, and
         * readEntity reads at offset plus ordinal, so these, createTable and the constructor
         * argument order must change together.
         */
        public final static Property Type = new Property(0, Integer.class, "type", false, "TYPE");
        public final static Property Fd_name = new Property(1, String.class, "fd_name", false, "FD_NAME");
        public final static Property Fd_mobile = new Property(2, String.class, "fd_mobile", false, "FD_MOBILE");
        public final static Property Fd_id_no = new Property(3, String.class, "fd_id_no", false, "FD_ID_NO");
        public final static Property Server_mobile = new Property(4, String.class, "server_mobile", false, "SERVER_MOBILE");
        public final static Property Pay_deposit = new Property(5, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Id_no = new Property(7, String.class, "id_no", false, "ID_NO");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(10, String.class, "date", false, "DATE");
        public final static Property Deposit_money = new Property(11, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Money = new Property(12, String.class, "money", false, "MONEY");
    }

    public ContractDetailDao(DaoConfig config) {
        super(config);
    }

    public ContractDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is a key. SQLite gives each row only its hidden rowid, which this DAO never
        // reads or writes back.
        db.execSQL("CREATE TABLE " + constraint + "'CONTRACT_DETAIL' (" + //
                "'TYPE' INTEGER," + // 0: type
                "'FD_NAME' TEXT," + // 1: fd_name
                "'FD_MOBILE' TEXT," + // 2: fd_mobile
                "'FD_ID_NO' TEXT," + // 3: fd_id_no
                "'SERVER_MOBILE' TEXT," + // 4: server_mobile
                "'PAY_DEPOSIT' TEXT," + // 5: pay_deposit
                "'NAME' TEXT," + // 6: name
                "'ID_NO' TEXT," + // 7: id_no
                "'MOBILE' TEXT," + // 8: mobile
                "'ADDRESS' TEXT," + // 9: address
                "'DATE' TEXT," + // 10: date
                "'DEPOSIT_MONEY' TEXT," + // 11: deposit_money
                "'MONEY' TEXT);"); // 12: money
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes every stored contract. With ifExists false, execSQL throws if the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTRACT_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContractDetail entity) {
        // The statement is reused across inserts. Clearing first makes each null field below go in
        // as NULL rather than the previous contract's value.
        stmt.clearBindings();
 
        Integer type = entity.getType();
        if (type != null) {
            // TYPE is bound as a long from the Integer and read back with getInt.
            stmt.bindLong(1, type);
        }
 
        String fd_name = entity.getFd_name();
        if (fd_name != null) {
            stmt.bindString(2, fd_name);
        }
 
        String fd_mobile = entity.getFd_mobile();
        if (fd_mobile != null) {
            stmt.bindString(3, fd_mobile);
        }
 
        String fd_id_no = entity.getFd_id_no();
        if (fd_id_no != null) {
            stmt.bindString(4, fd_id_no);
        }
 
        String server_mobile = entity.getServer_mobile();
        if (server_mobile != null) {
            stmt.bindString(5, server_mobile);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(6, pay_deposit);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String id_no = entity.getId_no();
        if (id_no != null) {
            stmt.bindString(8, id_no);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(11, date);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            // The deposit and money amounts are bound as text, so any number format is kept
            // exactly as given.
            stmt.bindString(12, deposit_money);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            // money is the last value, bound at index 13, which is one past its ordinal of 12.
            stmt.bindString(13, money);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null. With no key column there is no value to read, whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ContractDetail readEntity(Cursor cursor, int offset) {
        // Reads thirteen columns in table order starting at offset. type is the only integer
        // column; the rest are strings.
        ContractDetail entity = new ContractDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fd_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fd_mobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fd_id_no
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // server_mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pay_deposit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // id_no
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deposit_money
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // money
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContractDetail entity, int offset) {
        // Overwrites every field of the given instance. A NULL column sets its field to null
        // rather than leaving the old value.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setFd_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFd_mobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFd_id_no(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServer_mobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPay_deposit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId_no(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeposit_money(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMoney(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ContractDetail entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(ContractDetail entity) {
        // Always null for any entity, including null, because the entity has no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
