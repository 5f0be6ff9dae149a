/*
 * Maps HouseConfigureModel objects to rows of an SQLite table that has eighteen nullable INTEGER
 * columns, as a greenDAO AbstractDao whose key type is Void. createTable and dropTable manage the
 * schema. bindValues writes an entity's fields into a reused statement, and the two readEntity
 * methods turn a cursor row back into an entity. Each field is found only by its position, so
 * three orders must always match: the Properties ordinals, the CREATE TABLE column list, and the
 * bind and cursor indexes. Every key method returns null, so this class supplies no identity for a
 * row.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_CONFIGURE_MODEL".
 */
public class HouseConfigureModelDao extends AbstractDao<HouseConfigureModel, Void> {

    /**
     * The SQL strings below spell the table name as separate literals, so renaming the table means
     * changing those literals as well.
     */
    public static final String TABLENAME = "HOUSE_CONFIGURE_MODEL";

    /**
     * Properties of entity HouseConfigureModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. Ordinal N is cursor column offset+N and statement parameter N+1, so Bed_num
         * (ordinal 1) is read at offset+1 and bound at index 2. No property in this class is
         * flagged as a key.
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
        public final static Property Wifi = new Property(14, Integer.class, "wifi", false, "WIFI");
        public final static Property Wmater_heater = new Property(15, Integer.class, "wmater_heater", false, "WMATER_HEATER");
        public final static Property Equipment = new Property(16, Integer.class, "equipment", false, "EQUIPMENT");
        public final static Property Furniture = new Property(17, Integer.class, "furniture", false, "FURNITURE");
    }

    /**
     * Both constructors pass their arguments straight to AbstractDao; this class keeps no instance
     * state of its own.
     */
    public HouseConfigureModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseConfigureModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS
        // 'HOUSE_CONFIGURE_MODEL' (...), so running it against an existing table does nothing.
        // When it is false, SQLite raises an error if the table already exists. The trailing space
        // in the literal keeps it apart from the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, NOT NULL or UNIQUE, so duplicate rows and all-NULL
        // rows are stored as given. SQLite's rowid is the only thing that tells rows apart.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_CONFIGURE_MODEL' (" +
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
                "'WIFI' INTEGER," + // 14: wifi
                "'WMATER_HEATER' INTEGER," + // 15: wmater_heater
                "'EQUIPMENT' INTEGER," + // 16: equipment
                "'FURNITURE' INTEGER);"); // 17: furniture
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS the same way createTable adds IF NOT EXISTS; without it,
        // dropping a table that is missing throws an SQLite error. Dropping the table deletes all
        // of its rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_CONFIGURE_MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HouseConfigureModel entity) {
        // The statement is reused across entities, so clearing it first makes every null field
        // below go in as SQL NULL. Without the clear, a field would keep the value bound for the
        // previous entity; for example, the last bed_num would be copied into a row whose bed_num
        // is null.
        stmt.clearBindings();
 
        // Bind indexes start at 1 and follow the column order of createTable. Each Integer unboxes
        // and widens to long for bindLong.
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
 
        Integer wifi = entity.getWifi();
        if (wifi != null) {
            stmt.bindLong(15, wifi);
        }
 
        Integer wmater_heater = entity.getWmater_heater();
        if (wmater_heater != null) {
            stmt.bindLong(16, wmater_heater);
        }
 
        Integer equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindLong(17, equipment);
        }
 
        Integer furniture = entity.getFurniture();
        if (furniture != null) {
            // Index 18 is the last parameter, FURNITURE, which matches ordinal 17 and cursor
            // column offset+17.
            stmt.bindLong(18, furniture);
        }
    }
    
    /**
     * With a Void key type there is no key column to read, so this returns null for any cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override    
    public HouseConfigureModel readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+17 in the order of the constructor's arguments;
        // offset lets the entity's columns start partway into a wider cursor row. Each isNull
        // check keeps a stored NULL as a null Integer instead of taking a number from getInt, so
        // "no value" stays distinct from 0.
        HouseConfigureModel entity = new HouseConfigureModel(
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
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // wifi
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // wmater_heater
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // equipment
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // furniture
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseConfigureModel entity, int offset) {
        // Refills an existing entity from the same column positions as the constructor path. Every
        // field is overwritten, and a field whose column is NULL is set to null.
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
        entity.setWifi(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setWmater_heater(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setEquipment(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setFurniture(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseConfigureModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HouseConfigureModel entity) {
        // Returns null for every entity, including a null one, and updateKeyAfterInsert likewise
        // discards the rowId it is given. Callers therefore cannot look up a stored row of this
        // table through a key from this DAO.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true for every entity; the base class reads this flag to decide whether entities
        // of this type may be updated.
        return true;
    }
    
}
