package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUBLISH_HOUSE_DETAIL".
 */
public class PublishHouseDetailDao extends AbstractDao<PublishHouseDetail, String> {

    /**
     * Must match the table name spelled out in createTable and dropTable. A rename has to touch
     * all three.
     */
    public static final String TABLENAME = "PUBLISH_HOUSE_DETAIL";

    /**
     * Properties of entity PublishHouseDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 48, covering 49 columns, and each one fixes a position in the
         * CREATE TABLE list, in bindValues (ordinal + 1) and in both readers (offset + ordinal).
         * Tid is the only property flagged as primary key.
         */
        public final static Property Tid = new Property(0, String.class, "tid", true, "TID");
        /**
         * These count-like fields are Strings in TEXT columns, so SQLite compares them as text in
         * queries and orderings: "10" sorts before "9".
         */
        public final static Property Floor_max = new Property(1, String.class, "floor_max", false, "FLOOR_MAX");
        public final static Property Floor_now = new Property(2, String.class, "floor_now", false, "FLOOR_NOW");
        public final static Property Person_num = new Property(3, String.class, "person_num", false, "PERSON_NUM");
        public final static Property Room_name = new Property(4, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Square_now = new Property(5, String.class, "square_now", false, "SQUARE_NOW");
        public final static Property Wash_use = new Property(6, String.class, "wash_use", false, "WASH_USE");
        public final static Property Is_show_wash = new Property(7, String.class, "is_show_wash", false, "IS_SHOW_WASH");
        public final static Property Active_time = new Property(8, String.class, "active_time", false, "ACTIVE_TIME");
        public final static Property Deposit_num = new Property(9, String.class, "deposit_num", false, "DEPOSIT_NUM");
        public final static Property Money = new Property(10, String.class, "money", false, "MONEY");
        public final static Property Pay_num = new Property(11, String.class, "pay_num", false, "PAY_NUM");
        /**
         * String and Integer properties are interleaved from here on, for example Building_no and
         * Orientation among the counts. Each mapper line has to use the getter and binder that
         * match its property's type.
         */
        public final static Property Airconditioning_num = new Property(12, Integer.class, "airconditioning_num", false, "AIRCONDITIONING_NUM");
        public final static Property Bed_num = new Property(13, Integer.class, "bed_num", false, "BED_NUM");
        public final static Property Booktable_num = new Property(14, Integer.class, "booktable_num", false, "BOOKTABLE_NUM");
        public final static Property Build_type = new Property(15, Integer.class, "build_type", false, "BUILD_TYPE");
        public final static Property Building_no = new Property(16, String.class, "building_no", false, "BUILDING_NO");
        public final static Property Chair_num = new Property(17, Integer.class, "chair_num", false, "CHAIR_NUM");
        public final static Property Decorate = new Property(18, Integer.class, "decorate", false, "DECORATE");
        public final static Property Diningtable_num = new Property(19, Integer.class, "diningtable_num", false, "DININGTABLE_NUM");
        public final static Property Equipment = new Property(20, Integer.class, "equipment", false, "EQUIPMENT");
        public final static Property Furniture = new Property(21, Integer.class, "furniture", false, "FURNITURE");
        public final static Property Landlord_supply = new Property(22, Integer.class, "landlord_supply", false, "LANDLORD_SUPPLY");
        public final static Property Orientation = new Property(23, String.class, "orientation", false, "ORIENTATION");
        public final static Property Refrigerator_num = new Property(24, Integer.class, "refrigerator_num", false, "REFRIGERATOR_NUM");
        public final static Property Renter_info = new Property(25, Integer.class, "renter_info", false, "RENTER_INFO");
        public final static Property Renter_note = new Property(26, String.class, "renter_note", false, "RENTER_NOTE");
        public final static Property Renter_sex = new Property(27, Integer.class, "renter_sex", false, "RENTER_SEX");
        public final static Property Room_no = new Property(28, String.class, "room_no", false, "ROOM_NO");
        public final static Property Sofa_num = new Property(29, Integer.class, "sofa_num", false, "SOFA_NUM");
        public final static Property Summary = new Property(30, String.class, "summary", false, "SUMMARY");
        public final static Property Tv_num = new Property(31, Integer.class, "tv_num", false, "TV_NUM");
        public final static Property Unit_no = new Property(32, String.class, "unit_no", false, "UNIT_NO");
        public final static Property Wardrobe_num = new Property(33, Integer.class, "wardrobe_num", false, "WARDROBE_NUM");
        public final static Property Washing_num = new Property(34, Integer.class, "washing_num", false, "WASHING_NUM");
        public final static Property Wifi = new Property(35, Integer.class, "wifi", false, "WIFI");
        public final static Property Wmater_heater = new Property(36, Integer.class, "wmater_heater", false, "WMATER_HEATER");
        public final static Property Range_hood = new Property(37, Integer.class, "range_hood", false, "RANGE_HOOD");
        public final static Property Gas_stove = new Property(38, Integer.class, "gas_stove", false, "GAS_STOVE");
        public final static Property Cupboard = new Property(39, Integer.class, "cupboard", false, "CUPBOARD");
        public final static Property Microwave = new Property(40, Integer.class, "microwave", false, "MICROWAVE");
        public final static Property Contract_endtime = new Property(41, String.class, "contract_endtime", false, "CONTRACT_ENDTIME");
        public final static Property Contract_starttime = new Property(42, String.class, "contract_starttime", false, "CONTRACT_STARTTIME");
        /**
         * Three separate TEXT columns, each holding a single String.
         */
        public final static Property TcList1 = new Property(43, String.class, "tcList1", false, "TC_LIST1");
        public final static Property TcList2 = new Property(44, String.class, "tcList2", false, "TC_LIST2");
        public final static Property TcList3 = new Property(45, String.class, "tcList3", false, "TC_LIST3");
        public final static Property Identity = new Property(46, Integer.class, "identity", false, "IDENTITY");
        public final static Property Rent_type = new Property(47, Integer.class, "rent_type", false, "RENT_TYPE");
        /**
         * Last ordinal. A new property would take ordinal 49, bind slot 50 and cursor position
         * offset + 49, and would need a column appended to the CREATE TABLE list.
         */
        public final static Property Career_tenant = new Property(48, Integer.class, "career_tenant", false, "CAREER_TENANT");
    }

    public PublishHouseDetailDao(DaoConfig config) {
        super(config);
    }

    public PublishHouseDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must follow the Properties ordinals. TID is TEXT PRIMARY KEY NOT
        // NULL, so inserting a null tid fails, and a second row with the same tid conflicts with
        // the first.
        db.execSQL("CREATE TABLE " + constraint + "'PUBLISH_HOUSE_DETAIL' (" + //
                "'TID' TEXT PRIMARY KEY NOT NULL ," + // 0: tid
                "'FLOOR_MAX' TEXT," + // 1: floor_max
                "'FLOOR_NOW' TEXT," + // 2: floor_now
                "'PERSON_NUM' TEXT," + // 3: person_num
                "'ROOM_NAME' TEXT," + // 4: room_name
                "'SQUARE_NOW' TEXT," + // 5: square_now
                "'WASH_USE' TEXT," + // 6: wash_use
                "'IS_SHOW_WASH' TEXT," + // 7: is_show_wash
                "'ACTIVE_TIME' TEXT," + // 8: active_time
                "'DEPOSIT_NUM' TEXT," + // 9: deposit_num
                "'MONEY' TEXT," + // 10: money
                "'PAY_NUM' TEXT," + // 11: pay_num
                "'AIRCONDITIONING_NUM' INTEGER," + // 12: airconditioning_num
                "'BED_NUM' INTEGER," + // 13: bed_num
                "'BOOKTABLE_NUM' INTEGER," + // 14: booktable_num
                "'BUILD_TYPE' INTEGER," + // 15: build_type
                "'BUILDING_NO' TEXT," + // 16: building_no
                "'CHAIR_NUM' INTEGER," + // 17: chair_num
                "'DECORATE' INTEGER," + // 18: decorate
                "'DININGTABLE_NUM' INTEGER," + // 19: diningtable_num
                "'EQUIPMENT' INTEGER," + // 20: equipment
                "'FURNITURE' INTEGER," + // 21: furniture
                "'LANDLORD_SUPPLY' INTEGER," + // 22: landlord_supply
                "'ORIENTATION' TEXT," + // 23: orientation
                "'REFRIGERATOR_NUM' INTEGER," + // 24: refrigerator_num
                "'RENTER_INFO' INTEGER," + // 25: renter_info
                "'RENTER_NOTE' TEXT," + // 26: renter_note
                "'RENTER_SEX' INTEGER," + // 27: renter_sex
                "'ROOM_NO' TEXT," + // 28: room_no
                "'SOFA_NUM' INTEGER," + // 29: sofa_num
                "'SUMMARY' TEXT," + // 30: summary
                "'TV_NUM' INTEGER," + // 31: tv_num
                "'UNIT_NO' TEXT," + // 32: unit_no
                "'WARDROBE_NUM' INTEGER," + // 33: wardrobe_num
                "'WASHING_NUM' INTEGER," + // 34: washing_num
                "'WIFI' INTEGER," + // 35: wifi
                "'WMATER_HEATER' INTEGER," + // 36: wmater_heater
                "'RANGE_HOOD' INTEGER," + // 37: range_hood
                "'GAS_STOVE' INTEGER," + // 38: gas_stove
                "'CUPBOARD' INTEGER," + // 39: cupboard
                "'MICROWAVE' INTEGER," + // 40: microwave
                "'CONTRACT_ENDTIME' TEXT," + // 41: contract_endtime
                "'CONTRACT_STARTTIME' TEXT," + // 42: contract_starttime
                "'TC_LIST1' TEXT," + // 43: tcList1
                "'TC_LIST2' TEXT," + // 44: tcList2
                "'TC_LIST3' TEXT," + // 45: tcList3
                "'IDENTITY' INTEGER," + // 46: identity
                "'RENT_TYPE' INTEGER," + // 47: rent_type
                "'CAREER_TENANT' INTEGER);"); // 48: career_tenant
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error. Either way
        // every row in the table is gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUBLISH_HOUSE_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PublishHouseDetail entity) {
        // The statement is reused across entities, and null fields are skipped below. Clearing
        // first makes a null field go in as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // Bind slots are 1-based, one above the ordinal. For example, tid (ordinal 0) goes to slot
        // 1 and career_tenant (ordinal 48) goes to slot 49.
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(1, tid);
        }
 
        String floor_max = entity.getFloor_max();
        if (floor_max != null) {
            stmt.bindString(2, floor_max);
        }
 
        String floor_now = entity.getFloor_now();
        if (floor_now != null) {
            stmt.bindString(3, floor_now);
        }
 
        String person_num = entity.getPerson_num();
        if (person_num != null) {
            stmt.bindString(4, person_num);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(5, room_name);
        }
 
        String square_now = entity.getSquare_now();
        if (square_now != null) {
            stmt.bindString(6, square_now);
        }
 
        String wash_use = entity.getWash_use();
        if (wash_use != null) {
            stmt.bindString(7, wash_use);
        }
 
        String is_show_wash = entity.getIs_show_wash();
        if (is_show_wash != null) {
            stmt.bindString(8, is_show_wash);
        }
 
        String active_time = entity.getActive_time();
        if (active_time != null) {
            stmt.bindString(9, active_time);
        }
 
        String deposit_num = entity.getDeposit_num();
        if (deposit_num != null) {
            stmt.bindString(10, deposit_num);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(11, money);
        }
 
        String pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindString(12, pay_num);
        }
 
        // The Integer is unboxed and widened to long for bindLong. A null leaves the slot NULL,
        // not 0.
        Integer airconditioning_num = entity.getAirconditioning_num();
        if (airconditioning_num != null) {
            stmt.bindLong(13, airconditioning_num);
        }
 
        Integer bed_num = entity.getBed_num();
        if (bed_num != null) {
            stmt.bindLong(14, bed_num);
        }
 
        Integer booktable_num = entity.getBooktable_num();
        if (booktable_num != null) {
            stmt.bindLong(15, booktable_num);
        }
 
        Integer build_type = entity.getBuild_type();
        if (build_type != null) {
            stmt.bindLong(16, build_type);
        }
 
        // building_no sits between Integer fields but is a String, so it is bound with bindString
        // and read back with getString.
        String building_no = entity.getBuilding_no();
        if (building_no != null) {
            stmt.bindString(17, building_no);
        }
 
        Integer chair_num = entity.getChair_num();
        if (chair_num != null) {
            stmt.bindLong(18, chair_num);
        }
 
        Integer decorate = entity.getDecorate();
        if (decorate != null) {
            stmt.bindLong(19, decorate);
        }
 
        Integer diningtable_num = entity.getDiningtable_num();
        if (diningtable_num != null) {
            stmt.bindLong(20, diningtable_num);
        }
 
        Integer equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindLong(21, equipment);
        }
 
        Integer furniture = entity.getFurniture();
        if (furniture != null) {
            stmt.bindLong(22, furniture);
        }
 
        Integer landlord_supply = entity.getLandlord_supply();
        if (landlord_supply != null) {
            stmt.bindLong(23, landlord_supply);
        }
 
        // orientation is also a String among Integer neighbours. Its slot is 24, one above ordinal
        // 23.
        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(24, orientation);
        }
 
        Integer refrigerator_num = entity.getRefrigerator_num();
        if (refrigerator_num != null) {
            stmt.bindLong(25, refrigerator_num);
        }
 
        Integer renter_info = entity.getRenter_info();
        if (renter_info != null) {
            stmt.bindLong(26, renter_info);
        }
 
        String renter_note = entity.getRenter_note();
        if (renter_note != null) {
            stmt.bindString(27, renter_note);
        }
 
        Integer renter_sex = entity.getRenter_sex();
        if (renter_sex != null) {
            stmt.bindLong(28, renter_sex);
        }
 
        String room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindString(29, room_no);
        }
 
        Integer sofa_num = entity.getSofa_num();
        if (sofa_num != null) {
            stmt.bindLong(30, sofa_num);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(31, summary);
        }
 
        Integer tv_num = entity.getTv_num();
        if (tv_num != null) {
            stmt.bindLong(32, tv_num);
        }
 
        String unit_no = entity.getUnit_no();
        if (unit_no != null) {
            stmt.bindString(33, unit_no);
        }
 
        Integer wardrobe_num = entity.getWardrobe_num();
        if (wardrobe_num != null) {
            stmt.bindLong(34, wardrobe_num);
        }
 
        Integer washing_num = entity.getWashing_num();
        if (washing_num != null) {
            stmt.bindLong(35, washing_num);
        }
 
        Integer wifi = entity.getWifi();
        if (wifi != null) {
            stmt.bindLong(36, wifi);
        }
 
        Integer wmater_heater = entity.getWmater_heater();
        if (wmater_heater != null) {
            stmt.bindLong(37, wmater_heater);
        }
 
        Integer range_hood = entity.getRange_hood();
        if (range_hood != null) {
            stmt.bindLong(38, range_hood);
        }
 
        Integer gas_stove = entity.getGas_stove();
        if (gas_stove != null) {
            stmt.bindLong(39, gas_stove);
        }
 
        Integer cupboard = entity.getCupboard();
        if (cupboard != null) {
            stmt.bindLong(40, cupboard);
        }
 
        Integer microwave = entity.getMicrowave();
        if (microwave != null) {
            stmt.bindLong(41, microwave);
        }
 
        String contract_endtime = entity.getContract_endtime();
        if (contract_endtime != null) {
            stmt.bindString(42, contract_endtime);
        }
 
        String contract_starttime = entity.getContract_starttime();
        if (contract_starttime != null) {
            stmt.bindString(43, contract_starttime);
        }
 
        String tcList1 = entity.getTcList1();
        if (tcList1 != null) {
            stmt.bindString(44, tcList1);
        }
 
        String tcList2 = entity.getTcList2();
        if (tcList2 != null) {
            stmt.bindString(45, tcList2);
        }
 
        String tcList3 = entity.getTcList3();
        if (tcList3 != null) {
            stmt.bindString(46, tcList3);
        }
 
        Integer identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(47, identity);
        }
 
        Integer rent_type = entity.getRent_type();
        if (rent_type != null) {
            stmt.bindLong(48, rent_type);
        }
 
        Integer career_tenant = entity.getCareer_tenant();
        if (career_tenant != null) {
            stmt.bindLong(49, career_tenant);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them. A NULL key column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublishHouseDetail readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must line up with the 49
        // column ordinals. Each isNull check keeps a NULL column as null, so it never becomes 0 or
        // another default from getInt or getString.
        PublishHouseDetail entity = new PublishHouseDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // floor_max
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // floor_now
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // person_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // room_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // square_now
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // wash_use
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // is_show_wash
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // active_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deposit_num
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // money
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pay_num
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // airconditioning_num
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // bed_num
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // booktable_num
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // build_type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // building_no
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // chair_num
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // decorate
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // diningtable_num
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // equipment
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // furniture
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // landlord_supply
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // orientation
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // refrigerator_num
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // renter_info
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // renter_note
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // renter_sex
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // room_no
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // sofa_num
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // summary
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // tv_num
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // unit_no
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // wardrobe_num
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // washing_num
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // wifi
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // wmater_heater
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // range_hood
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // gas_stove
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // cupboard
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // microwave
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // contract_endtime
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // contract_starttime
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // tcList1
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // tcList2
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // tcList3
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // identity
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // rent_type
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48) // career_tenant
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublishHouseDetail entity, int offset) {
        // Refills an existing instance in place. All 49 fields are overwritten, the key included,
        // and a NULL column sets its field to null.
        entity.setTid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFloor_max(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFloor_now(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPerson_num(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoom_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSquare_now(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWash_use(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_show_wash(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActive_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeposit_num(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMoney(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPay_num(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAirconditioning_num(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setBed_num(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBooktable_num(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setBuild_type(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setBuilding_no(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setChair_num(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setDecorate(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDiningtable_num(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setEquipment(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setFurniture(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setLandlord_supply(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setOrientation(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRefrigerator_num(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setRenter_info(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setRenter_note(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRenter_sex(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setRoom_no(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSofa_num(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setSummary(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTv_num(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setUnit_no(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWardrobe_num(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setWashing_num(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setWifi(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setWmater_heater(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setRange_hood(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setGas_stove(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setCupboard(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setMicrowave(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setContract_endtime(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setContract_starttime(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTcList1(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setTcList2(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setTcList3(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setIdentity(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setRent_type(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setCareer_tenant(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PublishHouseDetail entity, long rowId) {
        // The key is tid itself, not the SQLite row id. rowId is therefore not used, and the key
        // stays whatever the entity already holds.
        return entity.getTid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(PublishHouseDetail entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated in place.
        return true;
    }

}
