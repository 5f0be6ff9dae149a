/*
 * Maps HouseReserveItemModel objects to rows of a single SQLite table through the greenDAO
 * AbstractDao base, keyed by the Integer torch_bespeak_id. The ordinals 0 to 30 in Properties, the
 * column order in createTable, the bind positions in bindValues (ordinal plus one) and the cursor
 * offsets in both readEntity methods all describe the same layout, so adding, removing or moving a
 * column means changing all four together. createTable and dropTable are static and act on a raw
 * SQLiteDatabase, while the instance methods are called by the base class during inserts, updates
 * and loads. A null field is written as SQL NULL and read back as null.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_RESERVE_ITEM_MODEL".
*/
public class HouseReserveItemModelDao extends AbstractDao<HouseReserveItemModel, Integer> {

    /**
     * createTable and dropTable spell out this name as a literal instead of using the constant, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "HOUSE_RESERVE_ITEM_MODEL";

    /**
     * Properties of entity HouseReserveItemModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name. This is the only entry with the flag set to true, and its ordinal 0 is also
         * the column that readKey reads.
         */
        public final static Property Torch_bespeak_id = new Property(0, Integer.class, "torch_bespeak_id", true, "TORCH_BESPEAK_ID");
        public final static Property Bedroom = new Property(1, String.class, "bedroom", false, "BEDROOM");
        public final static Property Community_name = new Property(2, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Community_id = new Property(3, String.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Deposit_money = new Property(4, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property Img = new Property(6, String.class, "img", false, "IMG");
        /**
         * The Integer properties map to INTEGER columns. bindValues writes them with bindLong and
         * readEntity reads them back with getInt, so each stored value has to fit in an int.
         */
        public final static Property Is_online = new Property(7, Integer.class, "is_online", false, "IS_ONLINE");
        public final static Property Is_half = new Property(8, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Torch_img = new Property(9, String.class, "torch_img", false, "TORCH_IMG");
        public final static Property Local_name = new Property(10, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Local_id = new Property(11, String.class, "local_id", false, "LOCAL_ID");
        public final static Property Order_num = new Property(12, Integer.class, "order_num", false, "ORDER_NUM");
        public final static Property Pay_deposit = new Property(13, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Pub_date = new Property(14, String.class, "pub_date", false, "PUB_DATE");
        public final static Property Icon = new Property(15, String.class, "icon", false, "ICON");
        public final static Property Pay_type = new Property(16, Integer.class, "pay_type", false, "PAY_TYPE");
        public final static Property Is_loan = new Property(17, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Money = new Property(18, Integer.class, "money", false, "MONEY");
        public final static Property Room_name = new Property(19, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Room_no = new Property(20, String.class, "room_no", false, "ROOM_NO");
        public final static Property Status = new Property(21, String.class, "status", false, "STATUS");
        /**
         * The field name tagArr becomes the column TAG_ARR, with an underscore inserted at the
         * camel-case boundary. Queries must use the column name, not the field name.
         */
        public final static Property TagArr = new Property(22, String.class, "tagArr", false, "TAG_ARR");
        public final static Property Selected = new Property(23, Integer.class, "selected", false, "SELECTED");
        public final static Property Tid = new Property(24, String.class, "tid", false, "TID");
        public final static Property Torch_id = new Property(25, String.class, "torch_id", false, "TORCH_ID");
        public final static Property User_id = new Property(26, String.class, "user_id", false, "USER_ID");
        public final static Property User_img = new Property(27, String.class, "user_img", false, "USER_IMG");
        public final static Property User_identity = new Property(28, String.class, "user_identity", false, "USER_IDENTITY");
        public final static Property User_mobile = new Property(29, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property User_nick = new Property(30, String.class, "user_nick", false, "USER_NICK");
    };


    /**
     * With this constructor the base gets no DaoSession. The two-argument form below also passes
     * the session to the base class.
     */
    public HouseReserveItemModelDao(DaoConfig config) {
        super(config);
    }
    
    public HouseReserveItemModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes "CREATE TABLE IF NOT EXISTS ...", so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A column declared "INTEGER PRIMARY KEY" becomes SQLite's rowid alias. Inserting a row
        // whose key is NULL therefore gets an automatically assigned id. For example, the first
        // such row in an empty table gets 1.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_RESERVE_ITEM_MODEL' (" +
                "'TORCH_BESPEAK_ID' INTEGER PRIMARY KEY ," + // 0: torch_bespeak_id
                "'BEDROOM' TEXT," + // 1: bedroom
                "'COMMUNITY_NAME' TEXT," + // 2: community_name
                "'COMMUNITY_ID' TEXT," + // 3: community_id
                "'DEPOSIT_MONEY' TEXT," + // 4: deposit_money
                "'DATE' TEXT," + // 5: date
                "'IMG' TEXT," + // 6: img
                "'IS_ONLINE' INTEGER," + // 7: is_online
                "'IS_HALF' INTEGER," + // 8: is_half
                "'TORCH_IMG' TEXT," + // 9: torch_img
                "'LOCAL_NAME' TEXT," + // 10: local_name
                "'LOCAL_ID' TEXT," + // 11: local_id
                "'ORDER_NUM' INTEGER," + // 12: order_num
                "'PAY_DEPOSIT' TEXT," + // 13: pay_deposit
                "'PUB_DATE' TEXT," + // 14: pub_date
                "'ICON' TEXT," + // 15: icon
                "'PAY_TYPE' INTEGER," + // 16: pay_type
                "'IS_LOAN' INTEGER," + // 17: is_loan
                "'MONEY' INTEGER," + // 18: money
                "'ROOM_NAME' TEXT," + // 19: room_name
                "'ROOM_NO' TEXT," + // 20: room_no
                "'STATUS' TEXT," + // 21: status
                "'TAG_ARR' TEXT," + // 22: tagArr
                "'SELECTED' INTEGER," + // 23: selected
                "'TID' TEXT," + // 24: tid
                "'TORCH_ID' TEXT," + // 25: torch_id
                "'USER_ID' TEXT," + // 26: user_id
                "'USER_IMG' TEXT," + // 27: user_img
                "'USER_IDENTITY' TEXT," + // 28: user_identity
                "'USER_MOBILE' TEXT," + // 29: user_mobile
                "'USER_NICK' TEXT);"); // 30: user_nick
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent, and execSQL raises
        // that error as an exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_RESERVE_ITEM_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseReserveItemModel entity) {
        // Clearing first resets every parameter to NULL. Each field below is bound only when it is
        // non-null, so without this reset a null field would keep a value bound earlier on the
        // same statement.
        stmt.clearBindings();
 
        // If the key is null it is left as NULL. Because of the INTEGER PRIMARY KEY column, SQLite
        // then assigns a rowid on insert instead of rejecting the row.
        Integer torch_bespeak_id = entity.getTorch_bespeak_id();
        if (torch_bespeak_id != null) {
            // The Integer is unboxed to int and widened to long for bindLong. readEntity later
            // narrows it back with getInt.
            stmt.bindLong(1, torch_bespeak_id);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            // Each bind position is the Property ordinal plus one, because SQLite parameters count
            // from 1. For example, bedroom has ordinal 1 and binds at position 2.
            stmt.bindString(2, bedroom);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(3, community_name);
        }
 
        String community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindString(4, community_id);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindString(5, deposit_money);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(7, img);
        }
 
        Integer is_online = entity.getIs_online();
        if (is_online != null) {
            // Like the other Integer fields, is_online is bound with bindLong. When it is null,
            // its slot stays NULL from the clearBindings call above.
            stmt.bindLong(8, is_online);
        }
 
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(9, is_half);
        }
 
        String torch_img = entity.getTorch_img();
        if (torch_img != null) {
            stmt.bindString(10, torch_img);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(11, local_name);
        }
 
        String local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindString(12, local_id);
        }
 
        Integer order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindLong(13, order_num);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(14, pay_deposit);
        }
 
        String pub_date = entity.getPub_date();
        if (pub_date != null) {
            stmt.bindString(15, pub_date);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(16, icon);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(17, pay_type);
        }
 
        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            stmt.bindLong(18, is_loan);
        }
 
        Integer money = entity.getMoney();
        if (money != null) {
            stmt.bindLong(19, money);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            // room_name has ordinal 19 and binds at position 20, which follows the same
            // ordinal-plus-one rule.
            stmt.bindString(20, room_name);
        }
 
        String room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindString(21, room_no);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(22, status);
        }
 
        String tagArr = entity.getTagArr();
        if (tagArr != null) {
            stmt.bindString(23, tagArr);
        }
 
        Integer selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(24, selected);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(25, tid);
        }
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(26, torch_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(27, user_id);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(28, user_img);
        }
 
        String user_identity = entity.getUser_identity();
        if (user_identity != null) {
            stmt.bindString(29, user_identity);
        }
 
        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(30, user_mobile);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            // Position 31 is the last of the 31 columns, whose ordinals run from 0 to 30. A new
            // column would bind at position 32 and would also need its own createTable entry and
            // cursor read.
            stmt.bindString(31, user_nick);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which lets the base
        // read rows where these columns do not start at 0. A NULL key column yields null instead
        // of 0, because getInt alone would return 0.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HouseReserveItemModel readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the ordinal order exactly, and each value is read at
        // offset plus its ordinal. For example, with offset 5, bedroom is read from cursor column
        // 6 and user_nick from column 35. Every value is tested with isNull first, so NULL columns
        // become null fields rather than 0 or an empty value.
        HouseReserveItemModel entity = new HouseReserveItemModel(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // torch_bespeak_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bedroom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // community_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // community_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deposit_money
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // img
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // is_online
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // is_half
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // torch_img
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // local_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // local_id
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // order_num
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pay_deposit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pub_date
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // icon
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // pay_type
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // is_loan
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // money
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // room_name
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // room_no
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // status
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tagArr
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // selected
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // tid
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // torch_id
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // user_id
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // user_img
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // user_identity
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // user_mobile
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // user_nick
        );
        // The new instance is built only from cursor values; it shares nothing with any entity
        // loaded earlier.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseReserveItemModel entity, int offset) {
        // This overload refreshes an existing instance in place. It sets every field, so a NULL
        // column clears the matching field instead of leaving its old value.
        entity.setTorch_bespeak_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setBedroom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommunity_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommunity_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeposit_money(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_online(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIs_half(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTorch_img(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocal_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocal_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrder_num(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPay_deposit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPub_date(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIcon(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPay_type(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setIs_loan(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        // money is read with getInt, which matches the bindLong write in bindValues. The ordinal
        // 18 here has to agree with bind position 19 there.
        entity.setMoney(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setRoom_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRoom_no(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStatus(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTagArr(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSelected(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setTid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTorch_id(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUser_id(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUser_img(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUser_identity(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUser_mobile(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // The last read, at offset plus 30, must stay in step with bind position 31 and the
        // USER_NICK column in createTable.
        entity.setUser_nick(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(HouseReserveItemModel entity, long rowId) {
        // This returns the key already set on the entity; the rowId argument is not consulted. An
        // entity inserted with a null key still reports null from this method.
        return entity.getTorch_bespeak_id();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(HouseReserveItemModel entity) {
        // A null entity gives a null key here instead of throwing a NullPointerException.
        if(entity != null) {
            return entity.getTorch_bespeak_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the AbstractDao base to perform updates for this entity type.
        return true;
    }
    
}
