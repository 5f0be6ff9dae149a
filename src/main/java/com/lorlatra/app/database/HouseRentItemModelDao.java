/*
 * Maps HouseRentItemModel to the SQLite table HOUSE_RENT_ITEM_MODEL through greenDAO's
 * AbstractDao, using the String torch_bespeak_id as the key. createTable and dropTable manage the
 * schema. bindValues copies an entity into a prepared statement for writing. The two readEntity
 * methods copy one cursor row back into a new or an existing entity. readKey, getKey and
 * updateKeyAfterInsert supply the key to the base class. One column order is shared by the
 * Properties ordinals, the CREATE TABLE column list, the bind indexes (ordinal + 1) and the cursor
 * offsets (offset + ordinal), so a change to any of them must be made in all of them.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table HOUSE_RENT_ITEM_MODEL.
*/
public class HouseRentItemModelDao extends AbstractDao<HouseRentItemModel, String> {

    /**
     * The same name is also written out in the quoted SQL of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "HOUSE_RENT_ITEM_MODEL";

    /**
     * Properties of entity HouseRentItemModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key (true). Each ordinal equals the
         * cursor column offset used by readEntity and is one less than the bind index used by
         * bindValues.
         */
        public final static Property Torch_bespeak_id = new Property(0, String.class, "torch_bespeak_id", true, "TORCH_BESPEAK_ID");
        public final static Property Bedroom = new Property(1, String.class, "bedroom", false, "BEDROOM");
        public final static Property Community_name = new Property(2, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Community_id = new Property(3, String.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Deposit_money = new Property(4, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property Is_bright = new Property(6, Integer.class, "is_bright", false, "IS_BRIGHT");
        public final static Property Is_online = new Property(7, Integer.class, "is_online", false, "IS_ONLINE");
        public final static Property Is_half = new Property(8, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Local_name = new Property(9, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Local_id = new Property(10, String.class, "local_id", false, "LOCAL_ID");
        public final static Property Money = new Property(11, String.class, "money", false, "MONEY");
        public final static Property Pay_deposit = new Property(12, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Pub_date = new Property(13, String.class, "pub_date", false, "PUB_DATE");
        public final static Property Room_name = new Property(14, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Start_date = new Property(15, String.class, "start_date", false, "START_DATE");
        public final static Property Room_no = new Property(16, Integer.class, "room_no", false, "ROOM_NO");
        public final static Property Status = new Property(17, String.class, "status", false, "STATUS");
        public final static Property TagArr = new Property(18, String.class, "tagArr", false, "TAG_ARR");
        public final static Property Icon = new Property(19, String.class, "icon", false, "ICON");
        public final static Property Status_type = new Property(20, Integer.class, "status_type", false, "STATUS_TYPE");
        public final static Property Is_loan = new Property(21, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Torch_id = new Property(22, String.class, "torch_id", false, "TORCH_ID");
        public final static Property User_id = new Property(23, String.class, "user_id", false, "USER_ID");
        public final static Property User_img = new Property(24, String.class, "user_img", false, "USER_IMG");
        public final static Property User_identity = new Property(25, String.class, "user_identity", false, "USER_IDENTITY");
        public final static Property User_mobile = new Property(26, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property User_nick = new Property(27, String.class, "user_nick", false, "USER_NICK");
        /**
         * Highest ordinal, 28, so the table has 29 columns; bindValues uses indexes 1 to 29 and
         * readEntity uses offsets 0 to 28.
         */
        public final static Property Pay_type = new Property(28, Integer.class, "pay_type", false, "PAY_TYPE");
    };


    /**
     * The DaoConfig passed in supplies the table and column metadata that the base class uses to
     * build its statements; this constructor has no session.
     */
    public HouseRentItemModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the DaoSession to the base class.
     */
    public HouseRentItemModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the prefix is "IF NOT EXISTS " with a trailing space, so the SQL still parses.
        // With false it is empty, and creating a table that already exists makes execSQL throw an
        // SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key column is NOT NULL; every other column accepts NULL, which bindValues
        // relies on when it leaves null fields unbound. TEXT and INTEGER match the String and
        // Integer Property types.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_RENT_ITEM_MODEL' (" + //
                "'TORCH_BESPEAK_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: torch_bespeak_id
                "'BEDROOM' TEXT," + // 1: bedroom
                "'COMMUNITY_NAME' TEXT," + // 2: community_name
                "'COMMUNITY_ID' TEXT," + // 3: community_id
                "'DEPOSIT_MONEY' TEXT," + // 4: deposit_money
                "'IMG' TEXT," + // 5: img
                "'IS_BRIGHT' INTEGER," + // 6: is_bright
                "'IS_ONLINE' INTEGER," + // 7: is_online
                "'IS_HALF' INTEGER," + // 8: is_half
                "'LOCAL_NAME' TEXT," + // 9: local_name
                "'LOCAL_ID' TEXT," + // 10: local_id
                "'MONEY' TEXT," + // 11: money
                "'PAY_DEPOSIT' TEXT," + // 12: pay_deposit
                "'PUB_DATE' TEXT," + // 13: pub_date
                "'ROOM_NAME' TEXT," + // 14: room_name
                "'START_DATE' TEXT," + // 15: start_date
                "'ROOM_NO' INTEGER," + // 16: room_no
                "'STATUS' TEXT," + // 17: status
                "'TAG_ARR' TEXT," + // 18: tagArr
                "'ICON' TEXT," + // 19: icon
                "'STATUS_TYPE' INTEGER," + // 20: status_type
                "'IS_LOAN' INTEGER," + // 21: is_loan
                "'TORCH_ID' TEXT," + // 22: torch_id
                "'USER_ID' TEXT," + // 23: user_id
                "'USER_IMG' TEXT," + // 24: user_img
                "'USER_IDENTITY' TEXT," + // 25: user_identity
                "'USER_MOBILE' TEXT," + // 26: user_mobile
                "'USER_NICK' TEXT," + // 27: user_nick
                "'PAY_TYPE' INTEGER);"); // 28: pay_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // true gives DROP TABLE IF EXISTS, which is a no-op on a missing table; false makes
        // dropping a missing table throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_RENT_ITEM_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseRentItemModel entity) {
        // The base class reuses the same compiled statement across entities. Clearing resets every
        // parameter to NULL first, so a field skipped below because it is null is written as NULL.
        // Without the clear it would keep the previous entity's value.
        stmt.clearBindings();
 
        // Parameter 1 is the key. If it is null it stays unbound (NULL), and the NOT NULL
        // constraint from createTable makes the insert fail.
        String torch_bespeak_id = entity.getTorch_bespeak_id();
        if (torch_bespeak_id != null) {
            stmt.bindString(1, torch_bespeak_id);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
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
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
 
        // The Integer is unboxed and widened to long for bindLong; the null check comes first
        // because unboxing null would throw. For example, is_bright = 1 gives bindLong(7, 1L).
        Integer is_bright = entity.getIs_bright();
        if (is_bright != null) {
            stmt.bindLong(7, is_bright);
        }
 
        Integer is_online = entity.getIs_online();
        if (is_online != null) {
            stmt.bindLong(8, is_online);
        }
 
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(9, is_half);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(10, local_name);
        }
 
        String local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindString(11, local_id);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(12, money);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(13, pay_deposit);
        }
 
        String pub_date = entity.getPub_date();
        if (pub_date != null) {
            stmt.bindString(14, pub_date);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(15, room_name);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(16, start_date);
        }
 
        Integer room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindLong(17, room_no);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
 
        String tagArr = entity.getTagArr();
        if (tagArr != null) {
            stmt.bindString(19, tagArr);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(20, icon);
        }
 
        Integer status_type = entity.getStatus_type();
        if (status_type != null) {
            stmt.bindLong(21, status_type);
        }
 
        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            stmt.bindLong(22, is_loan);
        }
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(23, torch_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(24, user_id);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(25, user_img);
        }
 
        String user_identity = entity.getUser_identity();
        if (user_identity != null) {
            stmt.bindString(26, user_identity);
        }
 
        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(27, user_mobile);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(28, user_nick);
        }
 
        // Last parameter: ordinal 28 + 1 = index 29. Indexes are 1-based here, while cursor
        // offsets in readEntity are 0-based.
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(29, pay_type);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read from
        // column offset + 0. A NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HouseRentItemModel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, because getInt on a NULL column
        // gives 0. For example, IS_HALF NULL becomes null, while a stored 0 becomes Integer 0. The
        // arguments are positional and must follow the constructor's parameter order: offset + 0
        // is the key and offset + 28 is pay_type.
        HouseRentItemModel entity = new HouseRentItemModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // torch_bespeak_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bedroom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // community_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // community_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deposit_money
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // is_bright
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // is_online
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // is_half
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // local_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // local_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // money
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pay_deposit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pub_date
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // room_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // start_date
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // room_no
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // status
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tagArr
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // icon
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // status_type
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // is_loan
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // torch_id
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // user_id
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // user_img
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // user_identity
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // user_mobile
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // user_nick
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28) // pay_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseRentItemModel entity, int offset) {
        // Refills an existing instance with the same column mapping, overwriting all 29 fields
        // including the key, so values the caller set before are replaced by the row's values or
        // by null.
        entity.setTorch_bespeak_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBedroom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommunity_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommunity_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeposit_money(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_bright(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIs_online(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIs_half(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLocal_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocal_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoney(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPay_deposit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPub_date(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRoom_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStart_date(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRoom_no(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTagArr(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIcon(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStatus_type(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setIs_loan(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setTorch_id(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUser_id(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUser_img(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUser_identity(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUser_mobile(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUser_nick(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPay_type(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HouseRentItemModel entity, long rowId) {
        // rowId is ignored: the key is the text value the entity already carries, not SQLite's
        // numeric row id, so the entity's own key is returned unchanged.
        return entity.getTorch_bespeak_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HouseRentItemModel entity) {
        // A null entity yields a null key instead of a NullPointerException; an entity whose key
        // field is unset also yields null.
        if(entity != null) {
            return entity.getTorch_bespeak_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports to the base class that entities of this type may be updated in
        // place.
        return true;
    }
    
}
