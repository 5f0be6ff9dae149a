package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DETAIL_TORCH_BESPEAK_MODEL".
 */
public class DetailTorchBespeakModelDao extends AbstractDao<DetailTorchBespeakModel, Integer> {

    public static final String TABLENAME = "DETAIL_TORCH_BESPEAK_MODEL";

    /**
     * Properties of entity DetailTorchBespeakModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 60 without gaps. Each must equal the column position in
         * createTable, the bind index minus one in bindValues, and the cursor offset in both
         * readEntity overloads. For example, Icon is ordinal 60, bound at index 61 and read at
         * offset + 60. The key is TORCH_BESPEAK_ID; this table has no ID column.
         */
        public final static Property Torch_bespeak_id = new Property(0, Integer.class, "torch_bespeak_id", true, "TORCH_BESPEAK_ID");
        public final static Property Bedroom = new Property(1, String.class, "bedroom", false, "BEDROOM");
        public final static Property Bes_active_date = new Property(2, String.class, "bes_active_date", false, "BES_ACTIVE_DATE");
        public final static Property Bes_cycle = new Property(3, String.class, "bes_cycle", false, "BES_CYCLE");
        public final static Property Bes_start_date = new Property(4, String.class, "bes_start_date", false, "BES_START_DATE");
        public final static Property Bes_end_date = new Property(5, String.class, "bes_end_date", false, "BES_END_DATE");
        /**
         * The amounts stored as String here are TEXT columns, unlike Money or Loan_money, which
         * are INTEGER. Ordering or range conditions on a TEXT column compare characters, so "100"
         * sorts before "20".
         */
        public final static Property Bes_money = new Property(6, String.class, "bes_money", false, "BES_MONEY");
        public final static Property Bes_order_id = new Property(7, String.class, "bes_order_id", false, "BES_ORDER_ID");
        public final static Property Bes_person_num = new Property(8, String.class, "bes_person_num", false, "BES_PERSON_NUM");
        public final static Property Bes_really_name = new Property(9, String.class, "bes_really_name", false, "BES_REALLY_NAME");
        public final static Property Bes_refuse_info = new Property(10, String.class, "bes_refuse_info", false, "BES_REFUSE_INFO");
        public final static Property Bes_total_price = new Property(11, String.class, "bes_total_price", false, "BES_TOTAL_PRICE");
        public final static Property Bes_pay_deposit = new Property(12, String.class, "bes_pay_deposit", false, "BES_PAY_DEPOSIT");
        /**
         * Integer properties map to INTEGER columns and are read back with getInt, so only values
         * within int range round-trip.
         */
        public final static Property Day_money_half = new Property(13, Integer.class, "day_money_half", false, "DAY_MONEY_HALF");
        public final static Property Bes_day = new Property(14, Integer.class, "bes_day", false, "BES_DAY");
        public final static Property Is_half = new Property(15, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Is_loan = new Property(16, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Is_online = new Property(17, Integer.class, "is_online", false, "IS_ONLINE");
        public final static Property Torch_is_loan = new Property(18, Integer.class, "torch_is_loan", false, "TORCH_IS_LOAN");
        public final static Property Identity_card = new Property(19, String.class, "identity_card", false, "IDENTITY_CARD");
        public final static Property Rent_mobile = new Property(20, String.class, "rent_mobile", false, "RENT_MOBILE");
        public final static Property Cancel_yes = new Property(21, Integer.class, "cancel_yes", false, "CANCEL_YES");
        public final static Property Cancel_start_date = new Property(22, String.class, "cancel_start_date", false, "CANCEL_START_DATE");
        public final static Property Cancel_end_date = new Property(23, String.class, "cancel_end_date", false, "CANCEL_END_DATE");
        public final static Property Loan_deposit_money = new Property(24, Integer.class, "loan_deposit_money", false, "LOAN_DEPOSIT_MONEY");
        public final static Property Loan_money = new Property(25, Integer.class, "loan_money", false, "LOAN_MONEY");
        public final static Property Loan_status = new Property(26, Integer.class, "loan_status", false, "LOAN_STATUS");
        public final static Property Loan_total_money = new Property(27, Integer.class, "loan_total_money", false, "LOAN_TOTAL_MONEY");
        public final static Property Loan_note = new Property(28, String.class, "loan_note", false, "LOAN_NOTE");
        /**
         * The column name is CANCLE_CONTENT, spelled exactly as the property. Raw SQL must use
         * that spelling.
         */
        public final static Property Cancle_content = new Property(29, String.class, "cancle_content", false, "CANCLE_CONTENT");
        public final static Property Community_name = new Property(30, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Community_id = new Property(31, String.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Deposit_money = new Property(32, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Img = new Property(33, String.class, "img", false, "IMG");
        public final static Property Local_name = new Property(34, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Local_id = new Property(35, String.class, "local_id", false, "LOCAL_ID");
        public final static Property Money = new Property(36, Integer.class, "money", false, "MONEY");
        public final static Property Pay_deposit = new Property(37, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Pub_date = new Property(38, String.class, "pub_date", false, "PUB_DATE");
        public final static Property Room_name = new Property(39, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Room_no = new Property(40, String.class, "room_no", false, "ROOM_NO");
        /**
         * Status is a String and a TEXT column in this table, while CreditCardOrderItemDao keeps
         * its status as an Integer. Query values for this property are compared as text.
         */
        public final static Property Status = new Property(41, String.class, "status", false, "STATUS");
        /**
         * The Java name tagArr differs from the column name TAG_ARR. Raw SQL and orderRaw strings
         * must use TAG_ARR.
         */
        public final static Property TagArr = new Property(42, String.class, "tagArr", false, "TAG_ARR");
        public final static Property Torch_id = new Property(43, String.class, "torch_id", false, "TORCH_ID");
        public final static Property User_id = new Property(44, String.class, "user_id", false, "USER_ID");
        public final static Property User_identity = new Property(45, String.class, "user_identity", false, "USER_IDENTITY");
        public final static Property User_img = new Property(46, String.class, "user_img", false, "USER_IMG");
        public final static Property User_mobile = new Property(47, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property User_nick = new Property(48, String.class, "user_nick", false, "USER_NICK");
        public final static Property Server_fee = new Property(49, Integer.class, "server_fee", false, "SERVER_FEE");
        public final static Property Show_server = new Property(50, Integer.class, "show_server", false, "SHOW_SERVER");
        public final static Property Has_server = new Property(51, Integer.class, "has_server", false, "HAS_SERVER");
        public final static Property Is_apply = new Property(52, Integer.class, "is_apply", false, "IS_APPLY");
        public final static Property Account_name = new Property(53, String.class, "account_name", false, "ACCOUNT_NAME");
        public final static Property Account_bank = new Property(54, String.class, "account_bank", false, "ACCOUNT_BANK");
        public final static Property Account_card = new Property(55, String.class, "account_card", false, "ACCOUNT_CARD");
        public final static Property Pay_type = new Property(56, Integer.class, "pay_type", false, "PAY_TYPE");
        public final static Property Build_type = new Property(57, Integer.class, "build_type", false, "BUILD_TYPE");
        public final static Property Sign_mode_id = new Property(58, Integer.class, "sign_mode_id", false, "SIGN_MODE_ID");
        public final static Property Below_detail = new Property(59, String.class, "below_detail", false, "BELOW_DETAIL");
        public final static Property Icon = new Property(60, String.class, "icon", false, "ICON");
    }

    /**
     * Only the two-argument constructor sets this. With the config-only constructor it stays null,
     * and attachEntity then hands null to every entity.
     */
    private DaoSession daoSession;

    public DetailTorchBespeakModelDao(DaoConfig config) {
        // daoSession is not set here, so entities attached through this instance receive a null
        // session.
        super(config);
    }

    public DetailTorchBespeakModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, matching bindValues, which leaves every null field unbound. The
        // column order fixes the positions used when binding and reading, so a new column belongs
        // at the end as position 61.
        db.execSQL("CREATE TABLE " + constraint + "'DETAIL_TORCH_BESPEAK_MODEL' (" + //
                "'TORCH_BESPEAK_ID' INTEGER PRIMARY KEY ," + // 0: torch_bespeak_id
                "'BEDROOM' TEXT," + // 1: bedroom
                "'BES_ACTIVE_DATE' TEXT," + // 2: bes_active_date
                "'BES_CYCLE' TEXT," + // 3: bes_cycle
                "'BES_START_DATE' TEXT," + // 4: bes_start_date
                "'BES_END_DATE' TEXT," + // 5: bes_end_date
                "'BES_MONEY' TEXT," + // 6: bes_money
                "'BES_ORDER_ID' TEXT," + // 7: bes_order_id
                "'BES_PERSON_NUM' TEXT," + // 8: bes_person_num
                "'BES_REALLY_NAME' TEXT," + // 9: bes_really_name
                "'BES_REFUSE_INFO' TEXT," + // 10: bes_refuse_info
                "'BES_TOTAL_PRICE' TEXT," + // 11: bes_total_price
                "'BES_PAY_DEPOSIT' TEXT," + // 12: bes_pay_deposit
                "'DAY_MONEY_HALF' INTEGER," + // 13: day_money_half
                "'BES_DAY' INTEGER," + // 14: bes_day
                "'IS_HALF' INTEGER," + // 15: is_half
                "'IS_LOAN' INTEGER," + // 16: is_loan
                "'IS_ONLINE' INTEGER," + // 17: is_online
                "'TORCH_IS_LOAN' INTEGER," + // 18: torch_is_loan
                "'IDENTITY_CARD' TEXT," + // 19: identity_card
                "'RENT_MOBILE' TEXT," + // 20: rent_mobile
                "'CANCEL_YES' INTEGER," + // 21: cancel_yes
                "'CANCEL_START_DATE' TEXT," + // 22: cancel_start_date
                "'CANCEL_END_DATE' TEXT," + // 23: cancel_end_date
                "'LOAN_DEPOSIT_MONEY' INTEGER," + // 24: loan_deposit_money
                "'LOAN_MONEY' INTEGER," + // 25: loan_money
                "'LOAN_STATUS' INTEGER," + // 26: loan_status
                "'LOAN_TOTAL_MONEY' INTEGER," + // 27: loan_total_money
                "'LOAN_NOTE' TEXT," + // 28: loan_note
                "'CANCLE_CONTENT' TEXT," + // 29: cancle_content
                "'COMMUNITY_NAME' TEXT," + // 30: community_name
                "'COMMUNITY_ID' TEXT," + // 31: community_id
                "'DEPOSIT_MONEY' TEXT," + // 32: deposit_money
                "'IMG' TEXT," + // 33: img
                "'LOCAL_NAME' TEXT," + // 34: local_name
                "'LOCAL_ID' TEXT," + // 35: local_id
                "'MONEY' INTEGER," + // 36: money
                "'PAY_DEPOSIT' TEXT," + // 37: pay_deposit
                "'PUB_DATE' TEXT," + // 38: pub_date
                "'ROOM_NAME' TEXT," + // 39: room_name
                "'ROOM_NO' TEXT," + // 40: room_no
                "'STATUS' TEXT," + // 41: status
                "'TAG_ARR' TEXT," + // 42: tagArr
                "'TORCH_ID' TEXT," + // 43: torch_id
                "'USER_ID' TEXT," + // 44: user_id
                "'USER_IDENTITY' TEXT," + // 45: user_identity
                "'USER_IMG' TEXT," + // 46: user_img
                "'USER_MOBILE' TEXT," + // 47: user_mobile
                "'USER_NICK' TEXT," + // 48: user_nick
                "'SERVER_FEE' INTEGER," + // 49: server_fee
                "'SHOW_SERVER' INTEGER," + // 50: show_server
                "'HAS_SERVER' INTEGER," + // 51: has_server
                "'IS_APPLY' INTEGER," + // 52: is_apply
                "'ACCOUNT_NAME' TEXT," + // 53: account_name
                "'ACCOUNT_BANK' TEXT," + // 54: account_bank
                "'ACCOUNT_CARD' TEXT," + // 55: account_card
                "'PAY_TYPE' INTEGER," + // 56: pay_type
                "'BUILD_TYPE' INTEGER," + // 57: build_type
                "'SIGN_MODE_ID' INTEGER," + // 58: sign_mode_id
                "'BELOW_DETAIL' TEXT," + // 59: below_detail
                "'ICON' TEXT);"); // 60: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table removes every stored row. With ifExists false, execSQL throws when
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DETAIL_TORCH_BESPEAK_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DetailTorchBespeakModel entity) {
        // The statement can be reused across entities. Clearing it first makes each null field
        // below go in as NULL instead of the value bound for the previous entity.
        stmt.clearBindings();
 
        Integer torch_bespeak_id = entity.getTorch_bespeak_id();
        if (torch_bespeak_id != null) {
            // When no key is bound, the INTEGER PRIMARY KEY column makes SQLite choose the row id.
            stmt.bindLong(1, torch_bespeak_id);
        }
 
        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(2, bedroom);
        }
 
        String bes_active_date = entity.getBes_active_date();
        if (bes_active_date != null) {
            stmt.bindString(3, bes_active_date);
        }
 
        String bes_cycle = entity.getBes_cycle();
        if (bes_cycle != null) {
            stmt.bindString(4, bes_cycle);
        }
 
        String bes_start_date = entity.getBes_start_date();
        if (bes_start_date != null) {
            stmt.bindString(5, bes_start_date);
        }
 
        String bes_end_date = entity.getBes_end_date();
        if (bes_end_date != null) {
            stmt.bindString(6, bes_end_date);
        }
 
        String bes_money = entity.getBes_money();
        if (bes_money != null) {
            // Money-like strings are stored as given; no numeric conversion happens on the way in
            // or out.
            stmt.bindString(7, bes_money);
        }
 
        String bes_order_id = entity.getBes_order_id();
        if (bes_order_id != null) {
            stmt.bindString(8, bes_order_id);
        }
 
        String bes_person_num = entity.getBes_person_num();
        if (bes_person_num != null) {
            stmt.bindString(9, bes_person_num);
        }
 
        String bes_really_name = entity.getBes_really_name();
        if (bes_really_name != null) {
            stmt.bindString(10, bes_really_name);
        }
 
        String bes_refuse_info = entity.getBes_refuse_info();
        if (bes_refuse_info != null) {
            stmt.bindString(11, bes_refuse_info);
        }
 
        String bes_total_price = entity.getBes_total_price();
        if (bes_total_price != null) {
            stmt.bindString(12, bes_total_price);
        }
 
        String bes_pay_deposit = entity.getBes_pay_deposit();
        if (bes_pay_deposit != null) {
            stmt.bindString(13, bes_pay_deposit);
        }
 
        Integer day_money_half = entity.getDay_money_half();
        if (day_money_half != null) {
            // bindLong widens the Integer, so every int value is stored without loss.
            stmt.bindLong(14, day_money_half);
        }
 
        Integer bes_day = entity.getBes_day();
        if (bes_day != null) {
            stmt.bindLong(15, bes_day);
        }
 
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(16, is_half);
        }
 
        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            stmt.bindLong(17, is_loan);
        }
 
        Integer is_online = entity.getIs_online();
        if (is_online != null) {
            stmt.bindLong(18, is_online);
        }
 
        Integer torch_is_loan = entity.getTorch_is_loan();
        if (torch_is_loan != null) {
            stmt.bindLong(19, torch_is_loan);
        }
 
        String identity_card = entity.getIdentity_card();
        if (identity_card != null) {
            stmt.bindString(20, identity_card);
        }
 
        String rent_mobile = entity.getRent_mobile();
        if (rent_mobile != null) {
            stmt.bindString(21, rent_mobile);
        }
 
        Integer cancel_yes = entity.getCancel_yes();
        if (cancel_yes != null) {
            stmt.bindLong(22, cancel_yes);
        }
 
        String cancel_start_date = entity.getCancel_start_date();
        if (cancel_start_date != null) {
            stmt.bindString(23, cancel_start_date);
        }
 
        String cancel_end_date = entity.getCancel_end_date();
        if (cancel_end_date != null) {
            stmt.bindString(24, cancel_end_date);
        }
 
        Integer loan_deposit_money = entity.getLoan_deposit_money();
        if (loan_deposit_money != null) {
            stmt.bindLong(25, loan_deposit_money);
        }
 
        Integer loan_money = entity.getLoan_money();
        if (loan_money != null) {
            stmt.bindLong(26, loan_money);
        }
 
        Integer loan_status = entity.getLoan_status();
        if (loan_status != null) {
            stmt.bindLong(27, loan_status);
        }
 
        Integer loan_total_money = entity.getLoan_total_money();
        if (loan_total_money != null) {
            stmt.bindLong(28, loan_total_money);
        }
 
        String loan_note = entity.getLoan_note();
        if (loan_note != null) {
            stmt.bindString(29, loan_note);
        }
 
        String cancle_content = entity.getCancle_content();
        if (cancle_content != null) {
            stmt.bindString(30, cancle_content);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(31, community_name);
        }
 
        String community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindString(32, community_id);
        }
 
        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindString(33, deposit_money);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(34, img);
        }
 
        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(35, local_name);
        }
 
        String local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindString(36, local_id);
        }
 
        Integer money = entity.getMoney();
        if (money != null) {
            stmt.bindLong(37, money);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(38, pay_deposit);
        }
 
        String pub_date = entity.getPub_date();
        if (pub_date != null) {
            stmt.bindString(39, pub_date);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(40, room_name);
        }
 
        String room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindString(41, room_no);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(42, status);
        }
 
        String tagArr = entity.getTagArr();
        if (tagArr != null) {
            stmt.bindString(43, tagArr);
        }
 
        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(44, torch_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(45, user_id);
        }
 
        String user_identity = entity.getUser_identity();
        if (user_identity != null) {
            stmt.bindString(46, user_identity);
        }
 
        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(47, user_img);
        }
 
        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(48, user_mobile);
        }
 
        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(49, user_nick);
        }
 
        Integer server_fee = entity.getServer_fee();
        if (server_fee != null) {
            stmt.bindLong(50, server_fee);
        }
 
        Integer show_server = entity.getShow_server();
        if (show_server != null) {
            stmt.bindLong(51, show_server);
        }
 
        Integer has_server = entity.getHas_server();
        if (has_server != null) {
            stmt.bindLong(52, has_server);
        }
 
        Integer is_apply = entity.getIs_apply();
        if (is_apply != null) {
            stmt.bindLong(53, is_apply);
        }
 
        String account_name = entity.getAccount_name();
        if (account_name != null) {
            stmt.bindString(54, account_name);
        }
 
        String account_bank = entity.getAccount_bank();
        if (account_bank != null) {
            stmt.bindString(55, account_bank);
        }
 
        String account_card = entity.getAccount_card();
        if (account_card != null) {
            stmt.bindString(56, account_card);
        }
 
        Integer pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindLong(57, pay_type);
        }
 
        Integer build_type = entity.getBuild_type();
        if (build_type != null) {
            stmt.bindLong(58, build_type);
        }
 
        Integer sign_mode_id = entity.getSign_mode_id();
        if (sign_mode_id != null) {
            stmt.bindLong(59, sign_mode_id);
        }
 
        String below_detail = entity.getBelow_detail();
        if (below_detail != null) {
            stmt.bindString(60, below_detail);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            // Index 61 is the last parameter. A new column would need property ordinal 61, bind
            // index 62 and cursor offset offset + 61.
            stmt.bindString(61, icon);
        }
    }

    @Override
    protected void attachEntity(DetailTorchBespeakModel entity) {
        // This runs for entities the DAO loads or inserts, so each one receives this DAO's
        // session, possibly null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is always the first
        // of them. A NULL key is returned as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DetailTorchBespeakModel readEntity(Cursor cursor, int offset) {
        // This overload builds a new entity from 61 constructor arguments in ordinal order.
        // Positions 1 to 12 are all String, so a shifted argument still compiles and silently
        // lands in the wrong field.
        DetailTorchBespeakModel entity = new DetailTorchBespeakModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // torch_bespeak_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bedroom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bes_active_date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bes_cycle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bes_start_date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bes_end_date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bes_money
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bes_order_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bes_person_num
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bes_really_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bes_refuse_info
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bes_total_price
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bes_pay_deposit
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // day_money_half
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // bes_day
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // is_half
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // is_loan
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // is_online
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // torch_is_loan
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // identity_card
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // rent_mobile
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // cancel_yes
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // cancel_start_date
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // cancel_end_date
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // loan_deposit_money
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // loan_money
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // loan_status
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // loan_total_money
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // loan_note
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // cancle_content
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // community_name
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // community_id
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // deposit_money
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // img
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // local_name
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // local_id
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // money
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // pay_deposit
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // pub_date
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // room_name
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // room_no
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // status
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // tagArr
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // torch_id
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // user_id
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // user_identity
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // user_img
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // user_mobile
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // user_nick
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // server_fee
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // show_server
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // has_server
            cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52), // is_apply
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // account_name
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // account_bank
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // account_card
            cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56), // pay_type
            cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57), // build_type
            cursor.isNull(offset + 58) ? null : cursor.getInt(offset + 58), // sign_mode_id
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // below_detail
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60) // icon
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DetailTorchBespeakModel entity, int offset) {
        // This overload overwrites every field of an existing instance, setting null where the
        // column is NULL. Its order and types must stay in step with the overload above.
        entity.setTorch_bespeak_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setBedroom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBes_active_date(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBes_cycle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBes_start_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBes_end_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBes_money(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBes_order_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBes_person_num(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBes_really_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBes_refuse_info(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBes_total_price(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBes_pay_deposit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Each Integer field is checked with isNull first so that NULL stays distinct from 0.
        entity.setDay_money_half(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBes_day(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIs_half(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIs_loan(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setIs_online(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setTorch_is_loan(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIdentity_card(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRent_mobile(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCancel_yes(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setCancel_start_date(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCancel_end_date(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLoan_deposit_money(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setLoan_money(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setLoan_status(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setLoan_total_money(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setLoan_note(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCancle_content(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCommunity_name(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCommunity_id(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setDeposit_money(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setImg(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLocal_name(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLocal_id(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setMoney(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setPay_deposit(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPub_date(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setRoom_name(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setRoom_no(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setStatus(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setTagArr(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTorch_id(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setUser_id(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setUser_identity(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setUser_img(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setUser_mobile(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setUser_nick(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setServer_fee(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setShow_server(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setHas_server(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setIs_apply(cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52));
        entity.setAccount_name(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setAccount_bank(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setAccount_card(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setPay_type(cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56));
        entity.setBuild_type(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57));
        entity.setSign_mode_id(cursor.isNull(offset + 58) ? null : cursor.getInt(offset + 58));
        entity.setBelow_detail(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setIcon(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
     }

    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(DetailTorchBespeakModel entity, long rowId) {
        // The key is taken from the entity and rowId is not used. An entity inserted with a null
        // torch_bespeak_id still holds a null key afterwards, even though SQLite assigned one.
        return entity.getTorch_bespeak_id();
    }

    /** @inheritdoc */
    @Override
    public Integer getKey(DetailTorchBespeakModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTorch_bespeak_id();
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
