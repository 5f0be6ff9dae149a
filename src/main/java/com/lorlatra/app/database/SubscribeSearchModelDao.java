/*
 * Maps SubscribeSearchModel objects to the SUBSCRIBE_SEARCH_MODEL SQLite table through greenDAO's
 * AbstractDao, keyed by the integer column SUBSCRIBE_ID. It follows the same pattern as the
 * recommendation DAO. createTable and dropTable manage the schema, and bindValues writes nine
 * Integer fields to statement parameters 1 to 9. readKey and readEntity read them back from cursor
 * columns offset to offset + 8. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes (ordinal + 1) and the cursor positions (offset + ordinal) must stay aligned.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SUBSCRIBE_SEARCH_MODEL".
*/
public class SubscribeSearchModelDao extends AbstractDao<SubscribeSearchModel, Integer> {

    public static final String TABLENAME = "SUBSCRIBE_SEARCH_MODEL";

    /**
     * Properties of entity SubscribeSearchModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property marked as primary key; ordinal 0 ties it to bind parameter 1 and
         * cursor column offset + 0.
         */
        public final static Property Subscribe_id = new Property(0, Integer.class, "subscribe_id", true, "SUBSCRIBE_ID");
        public final static Property Bedroom = new Property(1, Integer.class, "bedroom", false, "BEDROOM");
        public final static Property End_price = new Property(2, Integer.class, "end_price", false, "END_PRICE");
        public final static Property Local_id = new Property(3, Integer.class, "local_id", false, "LOCAL_ID");
        public final static Property Pay_type = new Property(4, Integer.class, "pay_type", false, "PAY_TYPE");
        public final static Property Region_id = new Property(5, Integer.class, "region_id", false, "REGION_ID");
        public final static Property Rent_type = new Property(6, Integer.class, "rent_type", false, "RENT_TYPE");
        public final static Property Start_price = new Property(7, Integer.class, "start_price", false, "START_PRICE");
        public final static Property City_id = new Property(8, Integer.class, "city_id", false, "CITY_ID");
    }


    public SubscribeSearchModelDao(DaoConfig config) {
        super(config);
    }
    
    public SubscribeSearchModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SUBSCRIBE_ID is INTEGER PRIMARY KEY without NOT NULL, so in SQLite it is the row id, and
        // inserting a NULL key makes the database generate a new id.
        db.execSQL("CREATE TABLE " + constraint + "'SUBSCRIBE_SEARCH_MODEL' (" + //
                "'SUBSCRIBE_ID' INTEGER PRIMARY KEY ," + // 0: subscribe_id
                "'BEDROOM' INTEGER," + // 1: bedroom
                "'END_PRICE' INTEGER," + // 2: end_price
                "'LOCAL_ID' INTEGER," + // 3: local_id
                "'PAY_TYPE' INTEGER," + // 4: pay_type
                "'REGION_ID' INTEGER," + // 5: region_id
                "'RENT_TYPE' INTEGER," + // 6: rent_type
                "'START_PRICE' INTEGER," + // 7: start_price
                "'CITY_ID' INTEGER);"); // 8: city_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUBSCRIBE_SEARCH_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SubscribeSearchModel entity) {
        // Sets all parameters back to NULL so that null fields of this entity are stored as NULL
        // instead of a value left from an earlier binding.
        stmt.clearBindings();
 
        Integer subscribe_id = entity.getSubscribe_id();
        if (subscribe_id != null) {
            // Binding is skipped for a null key, so parameter 1 stays NULL and SQLite picks the
            // key on insert.
            stmt.bindLong(1, subscribe_id);
        }
 
        Integer bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindLong(2, bedroom);
        }
 
        Integer end_price = entity.getEnd_price();
        if (end_price != null) {
            stmt.bindLong(3, end_price);
        }
 
        Integer local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(4, local_id);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(5, pay_type);
        }
 
        Integer region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(6, region_id);
        }
 
        Integer rent_type = entity.getRent_type();
        if (rent_type != null) {
            stmt.bindLong(7, rent_type);
        }
 
        Integer start_price = entity.getStart_price();
        if (start_price != null) {
            stmt.bindLong(8, start_price);
        }
 
        Integer city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindLong(9, city_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads the key as an int from column offset + 0 and returns null for a NULL column, since
        // getInt alone cannot express a missing value.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubscribeSearchModel readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 8 and match the nine-parameter SubscribeSearchModel
        // constructor; with offset 2, for example, city_id comes from column 10.
        SubscribeSearchModel entity = new SubscribeSearchModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // subscribe_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bedroom
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // end_price
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // local_id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // pay_type
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // region_id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // rent_type
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // start_price
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // city_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubscribeSearchModel entity, int offset) {
        // Overwrites all nine fields of the given instance, the key included, from the same column
        // positions the constructor path uses.
        entity.setSubscribe_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setBedroom(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEnd_price(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLocal_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPay_type(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRegion_id(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRent_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStart_price(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCity_id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(SubscribeSearchModel entity, long rowId) {
        // Returns the key the entity already holds and ignores rowId, so an entity inserted with a
        // null subscribe_id still has a null key here.
        return entity.getSubscribe_id();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(SubscribeSearchModel entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getSubscribe_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class update and refresh existing instances in place through the
        // three-argument readEntity.
        return true;
    }
    
}
