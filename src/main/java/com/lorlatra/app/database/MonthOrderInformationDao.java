/*
 * Maps MonthOrderInformation objects to rows of the MONTH_ORDER_INFORMATION SQLite table through
 * greenDAO's AbstractDao, keyed by the text column TORCH_ID. createTable and dropTable manage the
 * schema, bindValues copies an entity's 33 fields into a prepared statement when greenDAO inserts
 * or updates, and the two readEntity methods copy a cursor row back into a new or an existing
 * entity. All of these rely on one fixed column order, the Properties ordinals 0 to 32, so a
 * column added or moved in one place must be added or moved the same way in every other. A null
 * field is written as SQL NULL and read back as null.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MONTH_ORDER_INFORMATION".
*/
public class MonthOrderInformationDao extends AbstractDao<MonthOrderInformation, String> {

    /**
     * The SQL in createTable and dropTable spells the table name out literally instead of using
     * this constant, so renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "MONTH_ORDER_INFORMATION";

    /**
     * Properties of entity MonthOrderInformation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 means this value sits at cursor column offset + 0 and at bind index 1; it is
         * the only property whose primary-key flag is true, and getKey, readKey and
         * updateKeyAfterInsert all work from it.
         */
        public final static Property Torch_id = new Property(0, String.class, "torch_id", true, "TORCH_ID");
        public final static Property Active_time = new Property(1, String.class, "active_time", false, "ACTIVE_TIME");
        /**
         * Integer properties map to INTEGER columns and are read back with Cursor.getInt, so they
         * hold 32-bit values; a larger number stored in the column by other means would not come
         * back intact.
         */
        public final static Property Has_server = new Property(2, Integer.class, "has_server", false, "HAS_SERVER");
        public final static Property Show_server = new Property(3, Integer.class, "show_server", false, "SHOW_SERVER");
        public final static Property Server_fee = new Property(4, Integer.class, "server_fee", false, "SERVER_FEE");
        public final static Property Alert = new Property(5, String.class, "alert", false, "ALERT");
        public final static Property Bedroom = new Property(6, String.class, "bedroom", false, "BEDROOM");
        public final static Property Community_id = new Property(7, String.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Community_name = new Property(8, String.class, "community_name", false, "COMMUNITY_NAME");
        /**
         * Money amounts are split by type: DAY_MONEY, DAY_MONEY_HALF and PRICE are Integer
         * columns, while DEPOSIT_MONEY and PAY_DEPOSIT at ordinals 11 and 20 are String columns
         * and are bound and read as text.
         */
        public final static Property Day_money = new Property(9, Integer.class, "day_money", false, "DAY_MONEY");
        public final static Property Day_money_half = new Property(10, Integer.class, "day_money_half", false, "DAY_MONEY_HALF");
        public final static Property Deposit_money = new Property(11, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Hint_info = new Property(12, String.class, "hint_info", false, "HINT_INFO");
        public final static Property Img = new Property(13, String.class, "img", false, "IMG");
        public final static Property Is_half = new Property(14, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Is_loan = new Property(15, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Identity = new Property(16, Integer.class, "identity", false, "IDENTITY");
        public final static Property Local_id = new Property(17, Integer.class, "local_id", false, "LOCAL_ID");
        public final static Property Local_name = new Property(18, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Mobile = new Property(19, String.class, "mobile", false, "MOBILE");
        public final static Property Pay_deposit = new Property(20, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Pay_num = new Property(21, Integer.class, "pay_num", false, "PAY_NUM");
        public final static Property Pay_type = new Property(22, Integer.class, "pay_type", false, "PAY_TYPE");
        public final static Property Room_name = new Property(23, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Price = new Property(24, Integer.class, "price", false, "PRICE");
        public final static Property Person_num = new Property(25, Integer.class, "person_num", false, "PERSON_NUM");
        public final static Property Sign_mode_id = new Property(26, Integer.class, "sign_mode_id", false, "SIGN_MODE_ID");
        public final static Property Start_time = new Property(27, String.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(28, String.class, "end_time", false, "END_TIME");
        public final static Property Name = new Property(29, String.class, "name", false, "NAME");
        public final static Property Oid = new Property(30, String.class, "oid", false, "OID");
        public final static Property Icon = new Property(31, String.class, "icon", false, "ICON");
        /**
         * TagArr is the only property whose field name and column name differ by more than case,
         * camel-case "tagArr" against "TAG_ARR"; queries built from Properties use the column
         * name, so they pick this up without change.
         */
        public final static Property TagArr = new Property(32, String.class, "tagArr", false, "TAG_ARR");
    };


    /**
     * Passes the config, which carries the database and table metadata, straight to AbstractDao.
     */
    public MonthOrderInformationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the owning DaoSession to AbstractDao.
     */
    public MonthOrderInformationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS
        // 'MONTH_ORDER_INFORMATION' (", so running it against an existing table does nothing; with
        // false it starts "CREATE TABLE 'MONTH_ORDER_INFORMATION' (" and fails if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in ordinal order, 0 to 32, as noted on each line; TORCH_ID is
        // TEXT PRIMARY KEY NOT NULL, so two rows can never share a key and a row without one is
        // refused, while every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MONTH_ORDER_INFORMATION' (" + //
                "'TORCH_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: torch_id
                "'ACTIVE_TIME' TEXT," + // 1: active_time
                "'HAS_SERVER' INTEGER," + // 2: has_server
                "'SHOW_SERVER' INTEGER," + // 3: show_server
                "'SERVER_FEE' INTEGER," + // 4: server_fee
                "'ALERT' TEXT," + // 5: alert
                "'BEDROOM' TEXT," + // 6: bedroom
                "'COMMUNITY_ID' TEXT," + // 7: community_id
                "'COMMUNITY_NAME' TEXT," + // 8: community_name
                "'DAY_MONEY' INTEGER," + // 9: day_money
                "'DAY_MONEY_HALF' INTEGER," + // 10: day_money_half
                "'DEPOSIT_MONEY' TEXT," + // 11: deposit_money
                "'HINT_INFO' TEXT," + // 12: hint_info
                "'IMG' TEXT," + // 13: img
                "'IS_HALF' INTEGER," + // 14: is_half
                "'IS_LOAN' INTEGER," + // 15: is_loan
                "'IDENTITY' INTEGER," + // 16: identity
                "'LOCAL_ID' INTEGER," + // 17: local_id
                "'LOCAL_NAME' TEXT," + // 18: local_name
                "'MOBILE' TEXT," + // 19: mobile
                "'PAY_DEPOSIT' TEXT," + // 20: pay_deposit
                "'PAY_NUM' INTEGER," + // 21: pay_num
                "'PAY_TYPE' INTEGER," + // 22: pay_type
                "'ROOM_NAME' TEXT," + // 23: room_name
                "'PRICE' INTEGER," + // 24: price
                "'PERSON_NUM' INTEGER," + // 25: person_num
                "'SIGN_MODE_ID' INTEGER," + // 26: sign_mode_id
                "'START_TIME' TEXT," + // 27: start_time
                "'END_TIME' TEXT," + // 28: end_time
                "'NAME' TEXT," + // 29: name
                "'OID' TEXT," + // 30: oid
                "'ICON' TEXT," + // 31: icon
                "'TAG_ARR' TEXT);"); // 32: tagArr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this builds "DROP TABLE IF EXISTS 'MONTH_ORDER_INFORMATION'", which
        // is harmless when the table is missing; without it execSQL throws if there is no such
        // table. All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MONTH_ORDER_INFORMATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MonthOrderInformation entity) {
        // greenDAO reuses the same prepared statement for many entities, and each field below is
        // bound only when it is non-null; clearing first leaves a skipped parameter unbound, which
        // SQLite treats as NULL, instead of still holding the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, always ordinal + 1, so torch_id goes to index 1; if it is null
        // the parameter stays NULL and an insert is rejected by the NOT NULL primary key.
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(1, torch_id);
        }
 
        String active_time = entity.getActive_time();
        if (active_time != null) {
            stmt.bindString(2, active_time);
        }
 
        // Integer values are unboxed and widened to long for bindLong, so a has_server of 1 is
        // stored as the integer 1; a null Integer is skipped and never unboxed.
        Integer has_server = entity.getHas_server();
        if (has_server != null) {
            stmt.bindLong(3, has_server);
        }
 
        Integer show_server = entity.getShow_server();
        if (show_server != null) {
            stmt.bindLong(4, show_server);
        }
 
        Integer server_fee = entity.getServer_fee();
        if (server_fee != null) {
            stmt.bindLong(5, server_fee);
        }
 
        String alert = entity.getAlert();
        if (alert != null) {
            stmt.bindString(6, alert);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(7, bedroom);
        }
 
        String community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindString(8, community_id);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(9, community_name);
        }
 
        // day_money has ordinal 9, so it binds at index 10; the same ordinal + 1 rule places every
        // later field.
        Integer day_money = entity.getDay_money();
        if (day_money != null) {
            stmt.bindLong(10, day_money);
        }
 
        Integer day_money_half = entity.getDay_money_half();
        if (day_money_half != null) {
            stmt.bindLong(11, day_money_half);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindString(12, deposit_money);
        }
 
        String hint_info = entity.getHint_info();
        if (hint_info != null) {
            stmt.bindString(13, hint_info);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(14, img);
        }
 
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(15, is_half);
        }
 
        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            stmt.bindLong(16, is_loan);
        }
 
        Integer identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(17, identity);
        }
 
        Integer local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(18, local_id);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(19, local_name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(20, mobile);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(21, pay_deposit);
        }
 
        Integer pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindLong(22, pay_num);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(23, pay_type);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(24, room_name);
        }
 
        // price has ordinal 24, so it binds at index 25, matching the PRICE column's position in
        // createTable.
        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(25, price);
        }
 
        Integer person_num = entity.getPerson_num();
        if (person_num != null) {
            stmt.bindLong(26, person_num);
        }
 
        Integer sign_mode_id = entity.getSign_mode_id();
        if (sign_mode_id != null) {
            stmt.bindLong(27, sign_mode_id);
        }
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(28, start_time);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(29, end_time);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(30, name);
        }
 
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(31, oid);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(32, icon);
        }
 
        // tagArr is the last column, ordinal 32, bound at index 33, so the insert and update
        // statements must take 33 parameters in the createTable order.
        String tagArr = entity.getTagArr();
        if (tagArr != null) {
            stmt.bindString(33, tagArr);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this entity's columns; offset is where those
        // columns start in the cursor row, so with offset 4 the key comes from column 4. A NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MonthOrderInformation readEntity(Cursor cursor, int offset) {
        // The arguments must follow the constructor's parameter order, which matches the ordinals;
        // with offset 0 price comes from column 24, and with offset 5, for example when other
        // columns come first in the row, it comes from column 29. Each NULL column becomes a null
        // argument rather than 0 or an empty string.
        MonthOrderInformation entity = new MonthOrderInformation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // torch_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // active_time
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // has_server
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // show_server
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // server_fee
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // alert
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bedroom
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // community_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // community_name
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // day_money
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // day_money_half
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deposit_money
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hint_info
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // img
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // is_half
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // is_loan
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // identity
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // local_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // local_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // mobile
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // pay_deposit
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // pay_num
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // pay_type
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // room_name
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // price
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // person_num
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // sign_mode_id
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // start_time
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // end_time
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // name
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // oid
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // icon
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // tagArr
        );
        // A new object is built for each row, so nothing here is shared with entities built for
        // other rows.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MonthOrderInformation entity, int offset) {
        // Fills an existing object in place, calling every setter, so a field whose column is NULL
        // is reset to null instead of keeping its old value.
        entity.setTorch_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActive_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHas_server(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setShow_server(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setServer_fee(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAlert(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBedroom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCommunity_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCommunity_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDay_money(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDay_money_half(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDeposit_money(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHint_info(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIs_half(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIs_loan(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIdentity(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setLocal_id(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLocal_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPay_deposit(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPay_num(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setPay_type(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setRoom_name(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPrice(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setPerson_num(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setSign_mode_id(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setStart_time(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setEnd_time(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setOid(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIcon(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTagArr(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MonthOrderInformation entity, long rowId) {
        // The key is the text torch_id, not the SQLite row id, so rowId is not used and the
        // entity's own key is returned unchanged; a null torch_id would have failed the insert
        // before this point.
        return entity.getTorch_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MonthOrderInformation entity) {
        // A null entity gives a null key instead of throwing; otherwise the result is just
        // torch_id, which may itself be null.
        if(entity != null) {
            return entity.getTorch_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on these entities, rewriting every column of
        // the row whose TORCH_ID matches.
        return true;
    }
    
}
