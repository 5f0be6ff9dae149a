package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BIND_BANK_RESULT_MODEL".
 */
public class BindBankResultModelDao extends AbstractDao<BindBankResultModel, Void> {

    public static final String TABLENAME = "BIND_BANK_RESULT_MODEL";

    /**
     * Properties of entity BindBankResultModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is cursor offset + 0 and bind parameter 1. Index 1 is offset + 1 and parameter
         * 2.
         */
        public final static Property No_pass_time = new Property(0, Integer.class, "no_pass_time", false, "NO_PASS_TIME");
        public final static Property No_pass_msg = new Property(1, String.class, "no_pass_msg", false, "NO_PASS_MSG");
    }

    public BindBankResultModelDao(DaoConfig config) {
        super(config);
    }

    public BindBankResultModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS allows calling this on every open. Without it, a second call fails.
        db.execSQL("CREATE TABLE " + constraint + "'BIND_BANK_RESULT_MODEL' (" + //
                "'NO_PASS_TIME' INTEGER," + // 0: no_pass_time
                "'NO_PASS_MSG' TEXT);"); // 1: no_pass_msg
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BIND_BANK_RESULT_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BindBankResultModel entity) {
        // Null fields are not bound. Clearing resets every parameter to NULL, so values from the
        // previous entity on this reused statement are not carried over.
        stmt.clearBindings();
 
        Integer no_pass_time = entity.getNo_pass_time();
        if (no_pass_time != null) {
            // The Integer is unboxed and widened to long. Index 1 is the Property index plus one.
            stmt.bindLong(1, no_pass_time);
        }
 
        String no_pass_msg = entity.getNo_pass_msg();
        if (no_pass_msg != null) {
            stmt.bindString(2, no_pass_msg);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column is a key, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BindBankResultModel readEntity(Cursor cursor, int offset) {
        // isNull is tested first so a stored NULL becomes null rather than a number.
        BindBankResultModel entity = new BindBankResultModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // no_pass_time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // no_pass_msg
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BindBankResultModel entity, int offset) {
        // Fields are always replaced, null included.
        entity.setNo_pass_time(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setNo_pass_msg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BindBankResultModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(BindBankResultModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
