package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_BRIEF_MODEL".
 */
public class HouseBriefModelDao extends AbstractDao<HouseBriefModel, Void> {

    public static final String TABLENAME = "HOUSE_BRIEF_MODEL";

    /**
     * Properties of entity HouseBriefModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are both the cursor offsets in readEntity and, plus one, the bind
         * indexes in bindValues; moving a column means changing all three places.
         */
        public final static Property Community_id = new Property(0, Integer.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Community_name = new Property(1, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Bedroom_num = new Property(2, Integer.class, "bedroom_num", false, "BEDROOM_NUM");
        public final static Property Drawingroom_num = new Property(3, Integer.class, "drawingroom_num", false, "DRAWINGROOM_NUM");
        public final static Property Washroom_num = new Property(4, Integer.class, "washroom_num", false, "WASHROOM_NUM");
        public final static Property Identity = new Property(5, Integer.class, "identity", false, "IDENTITY");
        public final static Property Rent_type = new Property(6, Integer.class, "rent_type", false, "RENT_TYPE");
    }

    public HouseBriefModelDao(DaoConfig config) {
        super(config);
    }

    public HouseBriefModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so only SQLite's hidden rowid identifies a row and
        // identical rows can be inserted repeatedly.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_BRIEF_MODEL' (" + //
                "'COMMUNITY_ID' INTEGER," + // 0: community_id
                "'COMMUNITY_NAME' TEXT," + // 1: community_name
                "'BEDROOM_NUM' INTEGER," + // 2: bedroom_num
                "'DRAWINGROOM_NUM' INTEGER," + // 3: drawingroom_num
                "'WASHROOM_NUM' INTEGER," + // 4: washroom_num
                "'IDENTITY' INTEGER," + // 5: identity
                "'RENT_TYPE' INTEGER);"); // 6: rent_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_BRIEF_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseBriefModel entity) {
        // Nulls are skipped rather than bound, so this reset keeps a reused statement from
        // carrying the previous entity's values; cleared parameters are written as NULL.
        stmt.clearBindings();
 
        Integer community_id = entity.getCommunity_id();
        if (community_id != null) {
            // bindLong widens each Integer without loss, and readEntity narrows it back with
            // getInt.
            stmt.bindLong(1, community_id);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(2, community_name);
        }
 
        Integer bedroom_num = entity.getBedroom_num();
        if (bedroom_num != null) {
            stmt.bindLong(3, bedroom_num);
        }
 
        Integer drawingroom_num = entity.getDrawingroom_num();
        if (drawingroom_num != null) {
            stmt.bindLong(4, drawingroom_num);
        }
 
        Integer washroom_num = entity.getWashroom_num();
        if (washroom_num != null) {
            stmt.bindLong(5, washroom_num);
        }
 
        Integer identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(6, identity);
        }
 
        Integer rent_type = entity.getRent_type();
        if (rent_type != null) {
            stmt.bindLong(7, rent_type);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read; the result is null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HouseBriefModel readEntity(Cursor cursor, int offset) {
        HouseBriefModel entity = new HouseBriefModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // community_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // community_name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // bedroom_num
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // drawingroom_num
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // washroom_num
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // identity
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // rent_type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseBriefModel entity, int offset) {
        // Every field is overwritten, null included, so a reused entity keeps nothing from its
        // earlier row.
        entity.setCommunity_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCommunity_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBedroom_num(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDrawingroom_num(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setWashroom_num(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIdentity(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRent_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseBriefModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(HouseBriefModel entity) {
        // Every entity reports a null key, and updateKeyAfterInsert discards the row id, so no
        // inserted row can be found again by key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
