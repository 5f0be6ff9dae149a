/*
 * Maps DetailTorchBespeakItemModel entities to rows of one SQLite table with seven columns, the
 * last of which, ID, is the integer primary key. The static createTable and dropTable are called
 * by DaoMaster's schema helpers, while the instance methods are called by greenDAO's base DAO when
 * it inserts, loads or reads keys of entities. Column positions are shared by three places that
 * must agree: Properties ordinals 0 to 6, bind indexes 1 to 7, and cursor offsets offset + 0 to
 * offset + 6. A cached query loads items by id for a parent model.
 */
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
 * DAO for table DETAIL_TORCH_BESPEAK_ITEM_MODEL.
 */
public class DetailTorchBespeakItemModelDao extends AbstractDao<DetailTorchBespeakItemModel, Integer> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DETAIL_TORCH_BESPEAK_ITEM_MODEL";

    /**
     * Properties of entity DetailTorchBespeakItemModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinals follow the column order in createTable.
         */
        public final static Property Content = new Property(0, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Cid = new Property(4, Integer.class, "cid", false, "CID");
        public final static Property Order_id = new Property(5, String.class, "order_id", false, "ORDER_ID");
        /**
         * The only property with the primary-key flag set; readKey and getKey rely on it sitting
         * at ordinal 6.
         */
        public final static Property Id = new Property(6, Integer.class, "id", true, "ID");
    };

    /**
     * Built on first use and then reused by every call; creation is guarded by synchronized(this).
     */
    private Query<DetailTorchBespeakItemModel> detailTorchBespeakModel_Log_listQuery;

    public DetailTorchBespeakItemModelDao(DaoConfig config) {
        super(config);
    }
    
    public DetailTorchBespeakItemModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the ordinals, so a new column has to go in the same position in
        // Properties, bindValues and both readEntity methods, or values land in the wrong fields.
        // ID INTEGER PRIMARY KEY makes ID SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "'DETAIL_TORCH_BESPEAK_ITEM_MODEL' (" + //
                "'CONTENT' TEXT," + // 0: content
                "'STATUS' TEXT," + // 1: status
                "'TIME' TEXT," + // 2: time
                "'TYPE' INTEGER," + // 3: type
                "'CID' INTEGER," + // 4: cid
                "'ORDER_ID' TEXT," + // 5: order_id
                "'ID' INTEGER PRIMARY KEY );"); // 6: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DETAIL_TORCH_BESPEAK_ITEM_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DetailTorchBespeakItemModel entity) {
        // Clears values left from the previous entity on a reused statement; fields that are null
        // below then stay unbound, which SQLite stores as NULL.
        stmt.clearBindings();
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer unboxes and widens to long; bind indexes are 1-based, so ordinal 3 binds
            // at 4.
            stmt.bindLong(4, type);
        }
 
        Integer cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(5, cid);
        }
 
        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(6, order_id);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            // Binds at 7 to match ID's place as the last column; when id is null the column stays
            // NULL and SQLite chooses the row id itself.
            stmt.bindLong(7, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 0 for a plain
        // query, so the key is column offset + 6.
        return cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public DetailTorchBespeakItemModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; isNull is checked first because getInt on a NULL
        // column returns 0, which would make a missing value look like zero.
        DetailTorchBespeakItemModel entity = new DetailTorchBespeakItemModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // content
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // cid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // order_id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DetailTorchBespeakItemModel entity, int offset) {
        // Overwrites every field of the given entity, so a NULL column resets that field to null
        // instead of keeping its old value.
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setOrder_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(DetailTorchBespeakItemModel entity, long rowId) {
        // Returns the id the entity already carries; rowId is not read, so the entity's id is not
        // filled in from the new row.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(DetailTorchBespeakItemModel entity) {
        // Returns null for a null entity rather than throwing.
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
    
    /** Internal query to resolve the "list" to-many relationship of DetailTorchBespeakModel. */
    public List<DetailTorchBespeakItemModel> _queryDetailTorchBespeakModel_Log_list(Integer id) {
        // The lock only covers building the shared query, so two threads arriving together cannot
        // both build it and overwrite each other.
        synchronized (this) {
            if (detailTorchBespeakModel_Log_listQuery == null) {
                QueryBuilder<DetailTorchBespeakItemModel> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 for the ID condition; the real id is set on
                // each call below.
                queryBuilder.where(Properties.Id.eq(null));
                detailTorchBespeakModel_Log_listQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setParameter on it does
        // not change the value seen by another thread using the same cached query.
        Query<DetailTorchBespeakItemModel> query = detailTorchBespeakModel_Log_listQuery.forCurrentThread();
        query.setParameter(0, id);
        // Runs the query and returns, in a new list, the rows whose ID column equals the given id.
        return query.list();
    }

}
