package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CREDIT_CARD_ORDER_INFO_MODEL".
 */
public class CreditCardOrderInfoModelDao extends AbstractDao<CreditCardOrderInfoModel, Long> {

    /**
     * The key type is Long because ID is declared INTEGER PRIMARY KEY, which in SQLite is an alias
     * for the row id.
     */
    public static final String TABLENAME = "CREDIT_CARD_ORDER_INFO_MODEL";

    /**
     * Properties of entity CreditCardOrderInfoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow column position, and bindValues uses ordinal + 1 as the parameter index.
         * For example, VNumber is ordinal 19 and is bound as parameter 20. Changing one side
         * without the others misplaces every later column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Account_name = new Property(1, String.class, "account_name", false, "ACCOUNT_NAME");
        public final static Property Account_no = new Property(2, String.class, "account_no", false, "ACCOUNT_NO");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Bank = new Property(4, String.class, "bank", false, "BANK");
        public final static Property Bank_no = new Property(5, String.class, "bank_no", false, "BANK_NO");
        public final static Property Province = new Property(6, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property District = new Property(8, String.class, "district", false, "DISTRICT");
        public final static Property Community = new Property(9, String.class, "community", false, "COMMUNITY");
        public final static Property Img_id = new Property(10, String.class, "img_id", false, "IMG_ID");
        public final static Property Mobile = new Property(11, String.class, "mobile", false, "MOBILE");
        public final static Property User_name = new Property(12, String.class, "user_name", false, "USER_NAME");
        public final static Property User_mobile = new Property(13, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property Start_time = new Property(14, String.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(15, String.class, "end_time", false, "END_TIME");
        public final static Property Pay_cycle = new Property(16, Integer.class, "pay_cycle", false, "PAY_CYCLE");
        public final static Property Price = new Property(17, Integer.class, "price", false, "PRICE");
        public final static Property Other_price = new Property(18, Integer.class, "other_price", false, "OTHER_PRICE");
        public final static Property VNumber = new Property(19, String.class, "vNumber", false, "V_NUMBER");
    }

    public CreditCardOrderInfoModelDao(DaoConfig config) {
        super(config);
    }

    public CreditCardOrderInfoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no NOT NULL here. Inserting with a null id lets SQLite assign the next row id
        // instead of failing. With ifNotExists false, this throws if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "'CREDIT_CARD_ORDER_INFO_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'ACCOUNT_NAME' TEXT," + // 1: account_name
                "'ACCOUNT_NO' TEXT," + // 2: account_no
                "'ADDRESS' TEXT," + // 3: address
                "'BANK' TEXT," + // 4: bank
                "'BANK_NO' TEXT," + // 5: bank_no
                "'PROVINCE' TEXT," + // 6: province
                "'CITY' TEXT," + // 7: city
                "'DISTRICT' TEXT," + // 8: district
                "'COMMUNITY' TEXT," + // 9: community
                "'IMG_ID' TEXT," + // 10: img_id
                "'MOBILE' TEXT," + // 11: mobile
                "'USER_NAME' TEXT," + // 12: user_name
                "'USER_MOBILE' TEXT," + // 13: user_mobile
                "'START_TIME' TEXT," + // 14: start_time
                "'END_TIME' TEXT," + // 15: end_time
                "'PAY_CYCLE' INTEGER," + // 16: pay_cycle
                "'PRICE' INTEGER," + // 17: price
                "'OTHER_PRICE' INTEGER," + // 18: other_price
                "'V_NUMBER' TEXT);"); // 19: vNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CREDIT_CARD_ORDER_INFO_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CreditCardOrderInfoModel entity) {
        // The statement is reused across entities. Clearing ensures that a null field, which is
        // skipped below, is written as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite picks the row id. A non-null id is stored as
        // given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account_name = entity.getAccount_name();
        if (account_name != null) {
            stmt.bindString(2, account_name);
        }
 
        String account_no = entity.getAccount_no();
        if (account_no != null) {
            stmt.bindString(3, account_no);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String bank = entity.getBank();
        if (bank != null) {
            stmt.bindString(5, bank);
        }
 
        String bank_no = entity.getBank_no();
        if (bank_no != null) {
            stmt.bindString(6, bank_no);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(7, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(9, district);
        }
 
        String community = entity.getCommunity();
        if (community != null) {
            stmt.bindString(10, community);
        }
 
        String img_id = entity.getImg_id();
        if (img_id != null) {
            stmt.bindString(11, img_id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(12, mobile);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(13, user_name);
        }
 
        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(14, user_mobile);
        }
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(15, start_time);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(16, end_time);
        }
 
        Integer pay_cycle = entity.getPay_cycle();
        if (pay_cycle != null) {
            stmt.bindLong(17, pay_cycle);
        }
 
        Integer price = entity.getPrice();
        if (price != null) {
            // Integer values are widened to long for binding. They come back unchanged through
            // getInt because only int values are ever bound.
            stmt.bindLong(18, price);
        }
 
        Integer other_price = entity.getOther_price();
        if (other_price != null) {
            stmt.bindLong(19, other_price);
        }
 
        String vNumber = entity.getVNumber();
        if (vNumber != null) {
            stmt.bindString(20, vNumber);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column. A NULL ID yields a null key
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CreditCardOrderInfoModel readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null. getLong and getInt would otherwise return 0
        // and make an unset id, pay_cycle or price look like a real zero.
        CreditCardOrderInfoModel entity = new CreditCardOrderInfoModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // account_no
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bank
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bank_no
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // province
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // district
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // community
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // img_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mobile
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // user_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // user_mobile
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // start_time
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // end_time
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // pay_cycle
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // price
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // other_price
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // vNumber
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CreditCardOrderInfoModel entity, int offset) {
        // Overwrites every field of an existing instance, using null for NULL columns, so no value
        // from an earlier row remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount_no(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBank(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBank_no(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvince(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDistrict(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCommunity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImg_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMobile(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUser_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_mobile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStart_time(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEnd_time(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPay_cycle(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPrice(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setOther_price(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setVNumber(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CreditCardOrderInfoModel entity, long rowId) {
        // Copies the SQLite row id into the entity, so later calls that use the key address the
        // inserted row. For an insert with a null id, this is the only point where the entity
        // learns its id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CreditCardOrderInfoModel entity) {
        // A null entity yields a null key instead of throwing.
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

}
