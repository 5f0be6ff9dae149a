/*
 * Maps SubscribeRecomModel objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by the text column TORCH_ID. createTable and dropTable manage the schema. bindValues
 * writes an entity's 25 fields into a prepared statement, and readKey and the two readEntity
 * methods read them back from a cursor. For every column, four numbers must agree: the 0-based
 * ordinal in Properties, the column order in CREATE TABLE, the bind index minus one and the cursor
 * position minus offset, so adding or moving a field means changing all four places together. Null
 * Java fields are stored as SQL NULL and read back as null.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SUBSCRIBE_RECOM_MODEL".
*/
public class SubscribeRecomModelDao extends AbstractDao<SubscribeRecomModel, String> {

    /**
     * Table name as used by the DAO; the SQL strings in createTable and dropTable spell it out
     * rather than reading this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "SUBSCRIBE_RECOM_MODEL";

    /**
     * Properties of entity SubscribeRecomModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is flagged as primary key (fourth argument true), and its ordinal 0
         * is why readKey and readEntity take the key from cursor column offset + 0 and bindValues
         * binds it to parameter 1.
         */
        public final static Property Torch_id = new Property(0, String.class, "torch_id", true, "TORCH_ID");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property User_img = new Property(2, String.class, "user_img", false, "USER_IMG");
        public final static Property User_nick = new Property(3, String.class, "user_nick", false, "USER_NICK");
        public final static Property TagArr = new Property(4, String.class, "tagArr", false, "TAG_ARR");
        public final static Property Room_name = new Property(5, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Region_name = new Property(6, String.class, "region_name", false, "REGION_NAME");
        /**
         * Integer-typed properties map to INTEGER columns, are bound with bindLong and read with
         * getInt; every other property here is a String stored in a TEXT column.
         */
        public final static Property Price = new Property(7, Integer.class, "price", false, "PRICE");
        public final static Property Pay_type = new Property(8, Integer.class, "pay_type", false, "PAY_TYPE");
        public final static Property Is_half = new Property(9, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Is_online = new Property(10, Integer.class, "is_online", false, "IS_ONLINE");
        public final static Property Is_loan = new Property(11, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Pay_deposit = new Property(12, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Order_num = new Property(13, Integer.class, "order_num", false, "ORDER_NUM");
        public final static Property Local_name = new Property(14, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Local_id = new Property(15, Integer.class, "local_id", false, "LOCAL_ID");
        public final static Property Img = new Property(16, String.class, "img", false, "IMG");
        public final static Property Torch_img = new Property(17, String.class, "torch_img", false, "TORCH_IMG");
        public final static Property Identity = new Property(18, Integer.class, "identity", false, "IDENTITY");
        public final static Property Deposit_money = new Property(19, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        /**
         * date is kept as TEXT, so the database stores, sorts and compares it as a string, not as
         * a number or a date type.
         */
        public final static Property Date = new Property(20, String.class, "date", false, "DATE");
        public final static Property Community_name = new Property(21, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Community_id = new Property(22, Integer.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Bedroom = new Property(23, String.class, "bedroom", false, "BEDROOM");
        public final static Property Icon = new Property(24, String.class, "icon", false, "ICON");
    }


    /**
     * Builds the DAO from a DaoConfig alone, passing no session to the base class.
     */
    public SubscribeRecomModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also hands the session to the base class.
     */
    public SubscribeRecomModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ..." and does
        // nothing when the table already exists; with false, SQLite raises an error if the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TORCH_ID is declared NOT NULL, so inserting an entity whose torch_id is null fails with
        // a constraint error instead of getting a generated key; the column order here must match
        // the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'SUBSCRIBE_RECOM_MODEL' (" + //
                "'TORCH_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: torch_id
                "'USER_ID' TEXT," + // 1: user_id
                "'USER_IMG' TEXT," + // 2: user_img
                "'USER_NICK' TEXT," + // 3: user_nick
                "'TAG_ARR' TEXT," + // 4: tagArr
                "'ROOM_NAME' TEXT," + // 5: room_name
                "'REGION_NAME' TEXT," + // 6: region_name
                "'PRICE' INTEGER," + // 7: price
                "'PAY_TYPE' INTEGER," + // 8: pay_type
                "'IS_HALF' INTEGER," + // 9: is_half
                "'IS_ONLINE' INTEGER," + // 10: is_online
                "'IS_LOAN' INTEGER," + // 11: is_loan
                "'PAY_DEPOSIT' TEXT," + // 12: pay_deposit
                "'ORDER_NUM' INTEGER," + // 13: order_num
                "'LOCAL_NAME' TEXT," + // 14: local_name
                "'LOCAL_ID' INTEGER," + // 15: local_id
                "'IMG' TEXT," + // 16: img
                "'TORCH_IMG' TEXT," + // 17: torch_img
                "'IDENTITY' INTEGER," + // 18: identity
                "'DEPOSIT_MONEY' TEXT," + // 19: deposit_money
                "'DATE' TEXT," + // 20: date
                "'COMMUNITY_NAME' TEXT," + // 21: community_name
                "'COMMUNITY_ID' INTEGER," + // 22: community_id
                "'BEDROOM' TEXT," + // 23: bedroom
                "'ICON' TEXT);"); // 24: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds "IF EXISTS" so dropping a missing table is a no-op; without it SQLite
        // raises an error for a missing table, and all rows are lost whenever the drop runs.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUBSCRIBE_RECOM_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SubscribeRecomModel entity) {
        // Resets every parameter to NULL first, so a field that is null on this entity is written
        // as NULL rather than keeping a value bound earlier on the same statement; the null checks
        // below then bind only non-null values.
        stmt.clearBindings();
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            // Bind indexes are 1-based, one above the property ordinal: torch_id, ordinal 0, goes
            // to parameter 1.
            stmt.bindString(1, torch_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(3, user_img);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(4, user_nick);
        }
 
        String tagArr = entity.getTagArr();
        if (tagArr != null) {
            stmt.bindString(5, tagArr);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(6, room_name);
        }
 
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(7, region_name);
        }
 
        Integer price = entity.getPrice();
        if (price != null) {
            // The Integer is unboxed and widened to long for bindLong; price has ordinal 7 and so
            // binds to parameter 8.
            stmt.bindLong(8, price);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(9, pay_type);
        }
 
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(10, is_half);
        }
 
        Integer is_online = entity.getIs_online();
        if (is_online != null) {
            stmt.bindLong(11, is_online);
        }
 
        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            stmt.bindLong(12, is_loan);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(13, pay_deposit);
        }
 
        Integer order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindLong(14, order_num);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(15, local_name);
        }
 
        Integer local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(16, local_id);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(17, img);
        }
 
        String torch_img = entity.getTorch_img();
        if (torch_img != null) {
            stmt.bindString(18, torch_img);
        }
 
        Integer identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(19, identity);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindString(20, deposit_money);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(21, date);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(22, community_name);
        }
 
        Integer community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindLong(23, community_id);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(24, bedroom);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            // icon, ordinal 24, fills the last of the 25 parameters; the statement must have
            // exactly this many placeholders in column order.
            stmt.bindString(25, icon);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query,
        // larger when other columns come first. With offset 3 the key is read from column 3, and a
        // NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubscribeRecomModel readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, so this relies on the full SubscribeRecomModel
        // constructor taking its 25 parameters in the same order as the Properties ordinals. Each
        // column is checked with isNull first because getInt cannot return null, and that check is
        // what lets an Integer field come back as null instead of a number.
        SubscribeRecomModel entity = new SubscribeRecomModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // torch_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_img
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_nick
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tagArr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // room_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // region_name
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // pay_type
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // is_half
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // is_online
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // is_loan
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pay_deposit
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // order_num
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // local_name
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // local_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // img
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // torch_img
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // identity
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // deposit_money
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // date
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // community_name
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // community_id
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // bedroom
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // icon
        );
        // Returns a new instance built from this row; the cursor is neither moved nor closed here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubscribeRecomModel entity, int offset) {
        // Fills an existing instance in place instead of creating one, using the same column
        // positions as the constructor-based readEntity. Every field is overwritten, the key
        // included, and NULL columns set fields to null.
        entity.setTorch_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_img(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_nick(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTagArr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoom_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegion_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPay_type(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIs_half(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIs_online(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIs_loan(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPay_deposit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrder_num(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setLocal_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLocal_id(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setImg(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTorch_img(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIdentity(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDeposit_money(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCommunity_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCommunity_id(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setBedroom(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIcon(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SubscribeRecomModel entity, long rowId) {
        // The key is the entity's own torch_id, so the rowId SQLite returns for the insert is not
        // used.
        return entity.getTorch_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SubscribeRecomModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTorch_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that existing instances of this entity may be
        // updated and refreshed in place through the three-argument readEntity.
        return true;
    }
    
}
