/*
 * Maps HouseImgModel objects to HOUSE_IMG_MODEL through greenDAO's AbstractDao; the table has one
 * TEXT column, ID, which is the primary key. Unlike the keyless DAOs, this one reads and reports
 * the id as a String key. It also keeps the DaoSession so that attachEntity can hand that session
 * to each entity greenDAO attaches.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_IMG_MODEL".
 */
public class HouseImgModelDao extends AbstractDao<HouseImgModel, String> {

    public static final String TABLENAME = "HOUSE_IMG_MODEL";
    /**
     * Stays null when the single-argument constructor is used, in which case attachEntity passes
     * null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Properties of entity HouseImgModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }


    public HouseImgModelDao(DaoConfig config) {
        super(config);
    }

    public HouseImgModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_IMG_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_IMG_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HouseImgModel entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected void attachEntity(HouseImgModel entity) {
        // The base call runs first, then the entity receives the session kept by this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column itself at offset, so it can be read without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HouseImgModel readEntity(Cursor cursor, int offset) {
        HouseImgModel entity = new HouseImgModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HouseImgModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected String updateKeyAfterInsert(HouseImgModel entity, long rowId) {
        // The key is the caller-supplied text id, not the SQLite rowId, so the id already on the
        // entity is returned unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(HouseImgModel entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
