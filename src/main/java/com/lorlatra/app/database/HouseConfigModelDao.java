/*
 * Maps HouseConfigModel objects to and from the HOUSE_CONFIG_MODEL SQLite table through greenDAO's
 * AbstractDao. The table has seventeen nullable INTEGER columns and no primary key, so the key
 * type is Void and the key methods return null. One column order ties everything together: the
 * Properties ordinals 0 to 16, the CREATE TABLE column list, the cursor offsets in both readEntity
 * methods and the 1-based bind indexes in bindValues, which are each ordinal plus one. The table
 * must exist, through createTable, before rows can be inserted or queried. Adding or moving a
 * column means changing all of these places together.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_CONFIG_MODEL".
*/
public class HouseConfigModelDao extends AbstractDao<HouseConfigModel, Void> {

    /**
     * Unquoted table name; the SQL in createTable and dropTable spells the same name inside single
     * quotes.
     */
    public static final String TABLENAME = "HOUSE_CONFIG_MODEL";

    /**
     * Properties of entity HouseConfigModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal matches the cursor column offset read in readEntity and is one less than
         * the bind index used in bindValues. The false argument marks that no property is the
         * primary key.
         */
        public final static Property Airconditioning_num = new Property(0, Integer.class, "airconditioning_num", false, "AIRCONDITIONING_NUM");
        public final static Property Bed_num = new Property(1, Integer.class, "bed_num", false, "BED_NUM");
        public final static Property Booktable_num = new Property(2, Integer.class, "booktable_num", false, "BOOKTABLE_NUM");
        public final static Property Chair_num = new Property(3, Integer.class, "chair_num", false, "CHAIR_NUM");
        public final static Property Cupboard = new Property(4, Integer.class, "cupboard", false, "CUPBOARD");
        public final static Property Diningtable_num = new Property(5, Integer.class, "diningtable_num", false, "DININGTABLE_NUM");
        public final static Property Gas_stove = new Property(6, Integer.class, "gas_stove", false, "GAS_STOVE");
        public final static Property Microwave = new Property(7, Integer.class, "microwave", false, "MICROWAVE");
        public final static Property Range_hood = new Property(8, Integer.class, "range_hood", false, "RANGE_HOOD");
        public final static Property Refrigerator_num = new Property(9, Integer.class, "refrigerator_num", false, "REFRIGERATOR_NUM");
        public final static Property Sofa_num = new Property(10, Integer.class, "sofa_num", false, "SOFA_NUM");
        public final static Property Tv_num = new Property(11, Integer.class, "tv_num", false, "TV_NUM");
        public final static Property Wardrobe_num = new Property(12, Integer.class, "wardrobe_num", false, "WARDROBE_NUM");
        public final static Property Washing_num = new Property(13, Integer.class, "washing_num", false, "WASHING_NUM");
        public final static Property Wmater_eater = new Property(14, Integer.class, "wmater_eater", false, "WMATER_EATER");
        public final static Property Equipment = new Property(15, Integer.class, "equipment", false, "EQUIPMENT");
        public final static Property Furniture = new Property(16, Integer.class, "furniture", false, "FURNITURE");
    };


    /**
     * Both constructors only hand their arguments to AbstractDao, which keeps the config
     * describing the table and its properties.
     */
    public HouseConfigModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseConfigModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // 'HOUSE_CONFIG_MODEL' (...), so running it on an existing table does nothing instead of
        // failing. With false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is plain INTEGER with no NOT NULL and no key, matching the nullable Integer
        // fields. SQLite still keeps its implicit rowid, which updateKeyAfterInsert does not
        // store.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_CONFIG_MODEL' (" + //
                "'AIRCONDITIONING_NUM' INTEGER," + // 0: airconditioning_num
                "'BED_NUM' INTEGER," + // 1: bed_num
                "'BOOKTABLE_NUM' INTEGER," + // 2: booktable_num
                "'CHAIR_NUM' INTEGER," + // 3: chair_num
                "'CUPBOARD' INTEGER," + // 4: cupboard
                "'DININGTABLE_NUM' INTEGER," + // 5: diningtable_num
                "'GAS_STOVE' INTEGER," + // 6: gas_stove
                "'MICROWAVE' INTEGER," + // 7: microwave
                "'RANGE_HOOD' INTEGER," + // 8: range_hood
                "'REFRIGERATOR_NUM' INTEGER," + // 9: refrigerator_num
                "'SOFA_NUM' INTEGER," + // 10: sofa_num
                "'TV_NUM' INTEGER," + // 11: tv_num
                "'WARDROBE_NUM' INTEGER," + // 12: wardrobe_num
                "'WASHING_NUM' INTEGER," + // 13: washing_num
                "'WMATER_EATER' INTEGER," + // 14: wmater_eater
                "'EQUIPMENT' INTEGER," + // 15: equipment
                "'FURNITURE' INTEGER);"); // 16: furniture
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS 'HOUSE_CONFIG_MODEL', which does
        // nothing when the table is absent; if the table exists, all its rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_CONFIG_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseConfigModel entity) {
        // A compiled statement keeps its bindings until they are cleared and can be reused for the
        // next entity. Without this call, a null field here would keep the previous entity's value
        // instead of being written as NULL.
        stmt.clearBindings();
 
        // Each non-null value is unboxed and widened to long for bindLong at index ordinal plus
        // one. For an entity with only bed_num = 2, index 2 gets 2 and the other sixteen
        // parameters stay NULL.
        Integer airconditioning_num = entity.getAirconditioning_num();
        if (airconditioning_num != null) {
            stmt.bindLong(1, airconditioning_num);
        }
 
        Integer bed_num = entity.getBed_num();
        if (bed_num != null) {
            stmt.bindLong(2, bed_num);
        }
 
        Integer booktable_num = entity.getBooktable_num();
        if (booktable_num != null) {
            stmt.bindLong(3, booktable_num);
        }
 
        Integer chair_num = entity.getChair_num();
        if (chair_num != null) {
            stmt.bindLong(4, chair_num);
        }
 
        Integer cupboard = entity.getCupboard();
        if (cupboard != null) {
            stmt.bindLong(5, cupboard);
        }
 
        Integer diningtable_num = entity.getDiningtable_num();
        if (diningtable_num != null) {
            stmt.bindLong(6, diningtable_num);
        }
 
        Integer gas_stove = entity.getGas_stove();
        if (gas_stove != null) {
            stmt.bindLong(7, gas_stove);
        }
 
        Integer microwave = entity.getMicrowave();
        if (microwave != null) {
            stmt.bindLong(8, microwave);
        }
 
        Integer range_hood = entity.getRange_hood();
        if (range_hood != null) {
            stmt.bindLong(9, range_hood);
        }
 
        Integer refrigerator_num = entity.getRefrigerator_num();
        if (refrigerator_num != null) {
            stmt.bindLong(10, refrigerator_num);
        }
 
        Integer sofa_num = entity.getSofa_num();
        if (sofa_num != null) {
            stmt.bindLong(11, sofa_num);
        }
 
        Integer tv_num = entity.getTv_num();
        if (tv_num != null) {
            stmt.bindLong(12, tv_num);
        }
 
        Integer wardrobe_num = entity.getWardrobe_num();
        if (wardrobe_num != null) {
            stmt.bindLong(13, wardrobe_num);
        }
 
        Integer washing_num = entity.getWashing_num();
        if (washing_num != null) {
            stmt.bindLong(14, washing_num);
        }
 
        Integer wmater_eater = entity.getWmater_eater();
        if (wmater_eater != null) {
            stmt.bindLong(15, wmater_eater);
        }
 
        Integer equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindLong(16, equipment);
        }
 
        Integer furniture = entity.getFurniture();
        if (furniture != null) {
            stmt.bindLong(17, furniture);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read from the cursor.
        return null;
    }
     @Override
    public HouseConfigModel readEntity(Cursor cursor, int offset) {
        // Column offset+n feeds the constructor's n-th parameter, and offset lets this entity's
        // columns start further along the row; for example, with offset 3, bed_num comes from
        // cursor column 4. The isNull check keeps a NULL column as null, since getInt itself
        // cannot return null.
        HouseConfigModel entity = new HouseConfigModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // airconditioning_num
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bed_num
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // booktable_num
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // chair_num
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // cupboard
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // diningtable_num
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // gas_stove
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // microwave
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // range_hood
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // refrigerator_num
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sofa_num
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // tv_num
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // wardrobe_num
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // washing_num
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // wmater_eater
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // equipment
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // furniture
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseConfigModel entity, int offset) {
        // Fills an existing instance in place, using the same column-to-field mapping and null
        // handling as the constructor-based readEntity. Each of the seventeen fields is
        // overwritten, with null where the column is NULL.
        entity.setAirconditioning_num(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setBed_num(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBooktable_num(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setChair_num(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCupboard(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDiningtable_num(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGas_stove(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMicrowave(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRange_hood(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setRefrigerator_num(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSofa_num(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTv_num(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setWardrobe_num(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setWashing_num(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setWmater_eater(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setEquipment(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setFurniture(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseConfigModel entity, long rowId) {
        // Returning null means the new SQLite rowid is not stored anywhere in the entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HouseConfigModel entity) {
        // Each entity yields null here because the table has no key column.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances of this entity may be modified in place
        // by the DAO.
        return true;
    }
    
}
