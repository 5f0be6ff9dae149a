package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_ITEM_MODEL".
 */
public class MessageItemModelDao extends AbstractDao<MessageItemModel, String> {

    /**
     * Must match the table name spelled out in createTable and dropTable. Neither is derived from
     * the other, so a rename has to touch all three.
     */
    public static final String TABLENAME = "MESSAGE_ITEM_MODEL";

    /**
     * Properties of entity MessageItemModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. bindValues binds at ordinal + 1 and
         * both readers read at offset + ordinal, so reordering or inserting a property means
         * changing the CREATE TABLE list and all three mappers together. Msg_id is the only
         * property flagged as primary key.
         */
        public final static Property Msg_id = new Property(0, String.class, "msg_id", true, "MSG_ID");
        public final static Property Bed_room = new Property(1, String.class, "bed_room", false, "BED_ROOM");
        public final static Property Community_name = new Property(2, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Create_time = new Property(3, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Deposit = new Property(4, String.class, "deposit", false, "DEPOSIT");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property Local_name = new Property(6, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Money = new Property(7, String.class, "money", false, "MONEY");
        public final static Property Msg = new Property(8, String.class, "msg", false, "MSG");
        public final static Property Msg_title = new Property(9, String.class, "msg_title", false, "MSG_TITLE");
        /**
         * Integer properties map to INTEGER columns and are bound with bindLong, so every int
         * value fits.
         */
        public final static Property Msg_type = new Property(10, Integer.class, "msg_type", false, "MSG_TYPE");
        public final static Property Nick_name = new Property(11, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Order_id = new Property(12, String.class, "order_id", false, "ORDER_ID");
        public final static Property Order_no = new Property(13, String.class, "order_no", false, "ORDER_NO");
        public final static Property Room_name = new Property(14, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Square = new Property(15, String.class, "square", false, "SQUARE");
        public final static Property Tid = new Property(16, String.class, "tid", false, "TID");
        public final static Property Torch_bespeak_id = new Property(17, Integer.class, "torch_bespeak_id", false, "TORCH_BESPEAK_ID");
        public final static Property Torch_img = new Property(18, String.class, "torch_img", false, "TORCH_IMG");
        public final static Property Uid = new Property(19, String.class, "uid", false, "UID");
        public final static Property TagAttr = new Property(20, String.class, "tagAttr", false, "TAG_ATTR");
        public final static Property Torch_msg = new Property(21, String.class, "torch_msg", false, "TORCH_MSG");
        public final static Property Is_read = new Property(22, Integer.class, "is_read", false, "IS_READ");
        public final static Property Pay_type = new Property(23, Integer.class, "pay_type", false, "PAY_TYPE");
        /**
         * Kept in an INTEGER column as 1 or 0. See bindValues and readEntity for the conversion.
         */
        public final static Property Deleted = new Property(24, Boolean.class, "deleted", false, "DELETED");
        public final static Property Bespeak_status = new Property(25, Integer.class, "bespeak_status", false, "BESPEAK_STATUS");
        public final static Property Url = new Property(26, String.class, "url", false, "URL");
    }

    public MessageItemModelDao(DaoConfig config) {
        super(config);
    }

    public MessageItemModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must follow the Properties ordinals. MSG_ID is TEXT PRIMARY KEY
        // NOT NULL, so inserting a null msg_id fails, and a second row with the same msg_id
        // conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_ITEM_MODEL' (" + //
                "'MSG_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: msg_id
                "'BED_ROOM' TEXT," + // 1: bed_room
                "'COMMUNITY_NAME' TEXT," + // 2: community_name
                "'CREATE_TIME' TEXT," + // 3: create_time
                "'DEPOSIT' TEXT," + // 4: deposit
                "'IMG' TEXT," + // 5: img
                "'LOCAL_NAME' TEXT," + // 6: local_name
                "'MONEY' TEXT," + // 7: money
                "'MSG' TEXT," + // 8: msg
                "'MSG_TITLE' TEXT," + // 9: msg_title
                "'MSG_TYPE' INTEGER," + // 10: msg_type
                "'NICK_NAME' TEXT," + // 11: nick_name
                "'ORDER_ID' TEXT," + // 12: order_id
                "'ORDER_NO' TEXT," + // 13: order_no
                "'ROOM_NAME' TEXT," + // 14: room_name
                "'SQUARE' TEXT," + // 15: square
                "'TID' TEXT," + // 16: tid
                "'TORCH_BESPEAK_ID' INTEGER," + // 17: torch_bespeak_id
                "'TORCH_IMG' TEXT," + // 18: torch_img
                "'UID' TEXT," + // 19: uid
                "'TAG_ATTR' TEXT," + // 20: tagAttr
                "'TORCH_MSG' TEXT," + // 21: torch_msg
                "'IS_READ' INTEGER," + // 22: is_read
                "'PAY_TYPE' INTEGER," + // 23: pay_type
                "'DELETED' INTEGER," + // 24: deleted
                "'BESPEAK_STATUS' INTEGER," + // 25: bespeak_status
                "'URL' TEXT);"); // 26: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error. Either way
        // every row in the table is gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_ITEM_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageItemModel entity) {
        // The statement is reused from one entity to the next, and null fields are skipped below.
        // Without clearing, a null field would keep the previous entity's value. A cleared slot is
        // written as SQL NULL.
        stmt.clearBindings();
 
        // Bind slots are 1-based, one above the ordinal. For example, msg_id (ordinal 0) goes to
        // slot 1 and url (ordinal 26) goes to slot 27.
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
        }
 
        String bed_room = entity.getBed_room();
        if (bed_room != null) {
            stmt.bindString(2, bed_room);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(3, community_name);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(4, create_time);
        }
 
        String deposit = entity.getDeposit();
        if (deposit != null) {
            stmt.bindString(5, deposit);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(7, local_name);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(8, money);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(9, msg);
        }
 
        String msg_title = entity.getMsg_title();
        if (msg_title != null) {
            stmt.bindString(10, msg_title);
        }
 
        Integer msg_type = entity.getMsg_type();
        if (msg_type != null) {
            stmt.bindLong(11, msg_type);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(12, nick_name);
        }
 
        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(13, order_id);
        }
 
        String order_no = entity.getOrder_no();
        if (order_no != null) {
            stmt.bindString(14, order_no);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(15, room_name);
        }
 
        String square = entity.getSquare();
        if (square != null) {
            stmt.bindString(16, square);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(17, tid);
        }
 
        Integer torch_bespeak_id = entity.getTorch_bespeak_id();
        if (torch_bespeak_id != null) {
            stmt.bindLong(18, torch_bespeak_id);
        }
 
        String torch_img = entity.getTorch_img();
        if (torch_img != null) {
            stmt.bindString(19, torch_img);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(20, uid);
        }
 
        String tagAttr = entity.getTagAttr();
        if (tagAttr != null) {
            stmt.bindString(21, tagAttr);
        }
 
        String torch_msg = entity.getTorch_msg();
        if (torch_msg != null) {
            stmt.bindString(22, torch_msg);
        }
 
        Integer is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindLong(23, is_read);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(24, pay_type);
        }
 
        // true binds 1 and false binds 0. A null Boolean leaves the column NULL, so all three
        // states survive a write and a read.
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(25, deleted ? 1l: 0l);
        }
 
        Integer bespeak_status = entity.getBespeak_status();
        if (bespeak_status != null) {
            stmt.bindLong(26, bespeak_status);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(27, url);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. It is 0 for a plain query
        // and higher when other columns come first. The key is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageItemModel readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must line up with the
        // column ordinals. Each isNull check keeps a NULL column as null, so getInt or getString
        // never turns it into 0 or some other default.
        MessageItemModel entity = new MessageItemModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msg_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bed_room
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // community_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // create_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deposit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // local_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // money
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // msg_title
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // msg_type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nick_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // order_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // order_no
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // room_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // square
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // tid
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // torch_bespeak_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // torch_img
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // uid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tagAttr
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // torch_msg
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // is_read
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // pay_type
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // deleted
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // bespeak_status
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // url
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageItemModel entity, int offset) {
        // Refills an existing instance in place. Every field is overwritten, the key included, and
        // a NULL column sets its field to null.
        entity.setMsg_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBed_room(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommunity_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreate_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeposit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocal_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMoney(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsg_title(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMsg_type(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNick_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrder_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrder_no(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRoom_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSquare(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTorch_bespeak_id(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setTorch_img(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTagAttr(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTorch_msg(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIs_read(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setPay_type(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        // Any nonzero stored value reads back as true, not only 1.
        entity.setDeleted(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setBespeak_status(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MessageItemModel entity, long rowId) {
        // The key is msg_id itself, not the SQLite row id. rowId is therefore not used, and the
        // key stays whatever the entity already holds.
        return entity.getMsg_id();
    }

    /** @inheritdoc */
    @Override
    public String getKey(MessageItemModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getMsg_id();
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
