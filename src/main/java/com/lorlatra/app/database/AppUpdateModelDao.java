package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APP_UPDATE_MODEL".
 */
public class AppUpdateModelDao extends AbstractDao<AppUpdateModel, Void> {

    public static final String TABLENAME = "APP_UPDATE_MODEL";

    /**
     * Properties of entity AppUpdateModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index. readEntity reads offset + 0 and bindValues binds
         * parameter 1 for it, so reordering these properties breaks both.
         */
        public final static Property Version = new Property(0, Integer.class, "version", false, "VERSION");
        public final static Property Log = new Property(1, String.class, "log", false, "LOG");
    }

    public AppUpdateModelDao(DaoConfig config) {
        super(config);
    }

    public AppUpdateModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run on every open. Without it a second call fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'APP_UPDATE_MODEL' (" + //
                "'VERSION' INTEGER," + // 0: version
                "'LOG' TEXT);"); // 1: log
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS this throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APP_UPDATE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AppUpdateModel entity) {
        // The statement is reused and null fields skip binding below. Without clearing, a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Integer version = entity.getVersion();
        if (version != null) {
            // Bind indices are 1-based, one above the Property index. The Integer is unboxed and
            // widened to long.
            stmt.bindLong(1, version);
        }
 
        String log = entity.getLog();
        if (log != null) {
            stmt.bindString(2, log);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column is declared as key, so the key type is Void and this is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AppUpdateModel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so a stored NULL stays null instead of becoming
        // a primitive default.
        AppUpdateModel entity = new AppUpdateModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // version
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // log
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppUpdateModel entity, int offset) {
        // Every field is overwritten, including with null, so nothing from the entity's earlier
        // state survives.
        entity.setVersion(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setLog(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(AppUpdateModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(AppUpdateModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
