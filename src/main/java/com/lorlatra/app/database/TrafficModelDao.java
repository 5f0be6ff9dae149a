package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "TRAFFIC_MODEL".
 */
public class TrafficModelDao extends AbstractDao<TrafficModel, String> {

    public static final String TABLENAME = "TRAFFIC_MODEL";

    /**
     * Properties of entity TrafficModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    /**
     * This is built once on first use and then shared. Each call takes a per-thread instance
     * through forCurrentThread.
     */
    private Query<TrafficModel> houseDetailModel_TrafficListQuery;

    public TrafficModelDao(DaoConfig config) {
        super(config);
    }

    public TrafficModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For a TEXT PRIMARY KEY, unlike an INTEGER one, SQLite generates no value. Every row
        // needs a caller-supplied id, and NULL is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'TRAFFIC_MODEL' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TRAFFIC_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TrafficModel entity) {
        // The statement is reused, so this clear makes a null id bind as NULL instead of the
        // previous row's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrafficModel readEntity(Cursor cursor, int offset) {
        TrafficModel entity = new TrafficModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrafficModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(TrafficModel entity, long rowId) {
        // The key is the caller's string id. The SQLite rowid is ignored and the entity is left
        // unchanged.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(TrafficModel entity) {
        // A null entity yields a null key.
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
    
    /** Internal query to resolve the "trafficList" to-many relationship of HouseDetailModel. */
    public List<TrafficModel> _queryHouseDetailModel_TrafficList(String id) {
        // Only the lazy build is locked, so threads calling for the first time do not each build
        // the query. Later calls skip the lock's work.
        synchronized (this) {
            if (houseDetailModel_TrafficListQuery == null) {
                QueryBuilder<TrafficModel> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0. The real value is set for each call below.
                queryBuilder.where(Properties.Id.eq(null));
                houseDetailModel_TrafficListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance, so setParameter here does not change the value
        // another thread is using.
        Query<TrafficModel> query = houseDetailModel_TrafficListQuery.forCurrentThread();
        query.setParameter(0, id);
        // This returns every row whose ID equals the argument, or an empty list when none match.
        return query.list();
    }

}
