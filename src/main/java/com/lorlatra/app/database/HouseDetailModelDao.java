/*
 * Maps HouseDetailModel entities to and from one SQLite table of 132 columns through greenDAO's
 * AbstractDao, keyed by the String id column. Several parts follow one shared column sequence: the
 * Properties ordinals, the column order in createTable, the parameter indices in bindValues, and
 * the cursor offsets in both readEntity methods. As a result, the column with ordinal n is bound
 * at parameter n + 1 and read from cursor column offset + n. Writes fill a statement through
 * bindValues. Reads either build a new entity or refill an existing one from a cursor row.
 * attachEntity hands each attached entity the DaoSession given at construction.
 */
package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_DETAIL_MODEL".
 */
public class HouseDetailModelDao extends AbstractDao<HouseDetailModel, String> {

    /**
     * Table name exposed for code that refers to the table by constant. createTable and dropTable
     * write the same name as quoted literals instead of using this field. Renaming the table
     * therefore means changing this constant and both SQL strings together.
     */
    public static final String TABLENAME = "HOUSE_DETAIL_MODEL";

    /**
     * Properties of entity HouseDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, its ordinal, Java type, entity field name, primary-key
         * flag and SQL column name. The ordinal is the column's position in every mapping method:
         * Accreditation_id at ordinal 0 is bound at parameter 1 and read from cursor column offset
         * + 0. Inserting or removing a property shifts every later ordinal. That shift has to be
         * mirrored in createTable, bindValues and both readEntity methods.
         */
        public final static Property Accreditation_id = new Property(0, String.class, "accreditation_id", false, "ACCREDITATION_ID");
        public final static Property Active_time = new Property(1, String.class, "active_time", false, "ACTIVE_TIME");
        public final static Property Addition_name = new Property(2, String.class, "addition_name", false, "ADDITION_NAME");
        public final static Property Appellation = new Property(3, String.class, "appellation", false, "APPELLATION");
        public final static Property Article_describe = new Property(4, String.class, "article_describe", false, "ARTICLE_DESCRIBE");
        /**
         * Properties of type Integer.class become INTEGER columns, are bound with bindLong and are
         * read with getInt. All the others are String.class, stored as TEXT, bound with bindString
         * and read with getString. Article_id at ordinal 5 is the first integer column and goes to
         * parameter 6.
         */
        public final static Property Article_id = new Property(5, Integer.class, "article_id", false, "ARTICLE_ID");
        public final static Property Article_is_show = new Property(6, Integer.class, "article_is_show", false, "ARTICLE_IS_SHOW");
        public final static Property Is_half = new Property(7, Integer.class, "is_half", false, "IS_HALF");
        public final static Property Is_loan = new Property(8, Integer.class, "is_loan", false, "IS_LOAN");
        public final static Property Bedroom = new Property(9, String.class, "bedroom", false, "BEDROOM");
        public final static Property Traffic = new Property(10, String.class, "traffic", false, "TRAFFIC");
        public final static Property Community_address = new Property(11, String.class, "community_address", false, "COMMUNITY_ADDRESS");
        public final static Property Is_online = new Property(12, Integer.class, "is_online", false, "IS_ONLINE");
        public final static Property Bespeak_status = new Property(13, Integer.class, "bespeak_status", false, "BESPEAK_STATUS");
        public final static Property Build_type = new Property(14, String.class, "build_type", false, "BUILD_TYPE");
        public final static Property Building_no = new Property(15, String.class, "building_no", false, "BUILDING_NO");
        public final static Property Building_type = new Property(16, String.class, "building_type", false, "BUILDING_TYPE");
        public final static Property Community_id = new Property(17, String.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Community_name = new Property(18, String.class, "community_name", false, "COMMUNITY_NAME");
        /**
         * Date is declared as String, so it is stored as TEXT and copied as the entity holds it.
         * The DAO never parses it or turns it into a timestamp.
         */
        public final static Property Date = new Property(19, String.class, "date", false, "DATE");
        public final static Property Decorate = new Property(20, String.class, "decorate", false, "DECORATE");
        public final static Property Deposit_num = new Property(21, Integer.class, "deposit_num", false, "DEPOSIT_NUM");
        public final static Property Deposit_money = new Property(22, String.class, "deposit_money", false, "DEPOSIT_MONEY");
        public final static Property Old_price = new Property(23, Integer.class, "old_price", false, "OLD_PRICE");
        public final static Property Discount = new Property(24, Integer.class, "discount", false, "DISCOUNT");
        public final static Property Equipment = new Property(25, String.class, "equipment", false, "EQUIPMENT");
        public final static Property Fast_rent = new Property(26, String.class, "fast_rent", false, "FAST_RENT");
        public final static Property Floor = new Property(27, String.class, "floor", false, "FLOOR");

        public final static Property Furniture = new Property(28, String.class, "furniture", false, "FURNITURE");
        public final static Property House_config = new Property(29, String.class, "house_config", false, "HOUSE_CONFIG");
        /**
         * House_id at ordinal 30 is an ordinary nullable text column. It is separate from the
         * primary key Id, which follows it at ordinal 31.
         */
        public final static Property House_id = new Property(30, String.class, "house_id", false, "HOUSE_ID");
        /**
         * Id is the only property whose primary-key flag is true. That is why the DAO's key type
         * is String, and why readKey, getKey and updateKeyAfterInsert all work with this column.
         * Its ordinal 31 gives bind parameter 32 and cursor column offset + 31. It sits in the
         * middle of the list rather than first, so key reads depend on this exact position.
         */
        public final static Property Id = new Property(31, String.class, "id", true, "ID");
        public final static Property Identity = new Property(32, String.class, "identity", false, "IDENTITY");
        public final static Property Tid = new Property(33, String.class, "tid", false, "TID");
        public final static Property Str = new Property(34, String.class, "str", false, "STR");
        public final static Property Icon = new Property(35, String.class, "icon", false, "ICON");
        public final static Property Img = new Property(36, String.class, "img", false, "IMG");
        public final static Property Include_fee = new Property(37, String.class, "include_fee", false, "INCLUDE_FEE");
        public final static Property Is_certificate = new Property(38, Integer.class, "is_certificate", false, "IS_CERTIFICATE");
        public final static Property Is_landlord = new Property(39, Integer.class, "is_landlord", false, "IS_LANDLORD");
        public final static Property Is_fav = new Property(40, String.class, "is_fav", false, "IS_FAV");
        public final static Property Is_lease = new Property(41, String.class, "is_lease", false, "IS_LEASE");
        public final static Property Is_order = new Property(42, String.class, "is_order", false, "IS_ORDER");
        public final static Property Is_publish = new Property(43, Integer.class, "is_publish", false, "IS_PUBLISH");
        public final static Property Is_vip = new Property(44, String.class, "is_vip", false, "IS_VIP");
        public final static Property Is_apply = new Property(45, String.class, "is_apply", false, "IS_APPLY");
        public final static Property Landlord_supply = new Property(46, String.class, "landlord_supply", false, "LANDLORD_SUPPLY");
        public final static Property Lat = new Property(47, String.class, "lat", false, "LAT");
        /**
         * Local_id at ordinal 48 is a plain text column, bound at parameter 49. The DAO does not
         * link it to any other table or check its value.
         */
        public final static Property Local_id = new Property(48, String.class, "local_id", false, "LOCAL_ID");
        public final static Property Local_name = new Property(49, String.class, "local_name", false, "LOCAL_NAME");
        public final static Property Lon = new Property(50, String.class, "lon", false, "LON");
        public final static Property Master_img = new Property(51, String.class, "master_img", false, "MASTER_IMG");
        public final static Property Money = new Property(52, String.class, "money", false, "MONEY");
        public final static Property Orientation = new Property(53, String.class, "orientation", false, "ORIENTATION");
        public final static Property Owner_mobile = new Property(54, String.class, "owner_mobile", false, "OWNER_MOBILE");
        public final static Property Owner_name = new Property(55, String.class, "owner_name", false, "OWNER_NAME");
        public final static Property Pay_deposit = new Property(56, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Region_id = new Property(57, String.class, "region_id", false, "REGION_ID");
        public final static Property Region_name = new Property(58, String.class, "region_name", false, "REGION_NAME");
        public final static Property Remark = new Property(59, String.class, "remark", false, "REMARK");
        public final static Property Rent_term = new Property(60, String.class, "rent_term", false, "RENT_TERM");
        /**
         * Field names map to column names here by putting an underscore before each capital letter
         * and upper-casing the result. rentLs_num becomes RENT_LS_NUM, and tagA at ordinal 76
         * becomes TAG_A. Query code should use the column name, not the field name.
         */
        public final static Property RentLs_num = new Property(61, Integer.class, "rentLs_num", false, "RENT_LS_NUM");
        public final static Property Rent_num = new Property(62, Integer.class, "rent_num", false, "RENT_NUM");
        public final static Property Rent_supply = new Property(63, String.class, "rent_supply", false, "RENT_SUPPLY");
        public final static Property Renter_info = new Property(64, String.class, "renter_info", false, "RENTER_INFO");
        public final static Property Renter_note = new Property(65, String.class, "renter_note", false, "RENTER_NOTE");

        public final static Property Renter_sex = new Property(66, String.class, "renter_sex", false, "RENTER_SEX");
        public final static Property Pay_type = new Property(67, String.class, "pay_type", false, "PAY_TYPE");
        public final static Property Room_no = new Property(68, String.class, "room_no", false, "ROOM_NO");
        public final static Property Room_name = new Property(69, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Sofa_num = new Property(70, Integer.class, "sofa_num", false, "SOFA_NUM");
        public final static Property Square = new Property(71, Integer.class, "square", false, "SQUARE");
        public final static Property Status = new Property(72, Integer.class, "status", false, "STATUS");
        public final static Property Summary = new Property(73, String.class, "summary", false, "SUMMARY");
        public final static Property Reminder = new Property(74, String.class, "reminder", false, "REMINDER");
        public final static Property Alert = new Property(75, String.class, "alert", false, "ALERT");
        /**
         * TagA, TagB, TagC and TagArr at ordinals 76 to 79 are four separate text columns.
         * Whatever tagArr holds is stored as a single string, and nothing here splits it.
         */
        public final static Property TagA = new Property(76, String.class, "tagA", false, "TAG_A");
        public final static Property TagB = new Property(77, String.class, "tagB", false, "TAG_B");
        public final static Property TagC = new Property(78, String.class, "tagC", false, "TAG_C");
        public final static Property TagArr = new Property(79, String.class, "tagArr", false, "TAG_ARR");
        public final static Property Title = new Property(80, String.class, "title", false, "TITLE");
        public final static Property Lease = new Property(81, String.class, "lease", false, "LEASE");
        public final static Property Pay_num = new Property(82, Integer.class, "pay_num", false, "PAY_NUM");
        public final static Property Person_num = new Property(83, String.class, "person_num", false, "PERSON_NUM");
        public final static Property Refrigerator_num = new Property(84, Integer.class, "refrigerator_num", false, "REFRIGERATOR_NUM");
        /**
         * Uid at ordinal 85 is a plain nullable text column, bound at parameter 86. It plays no
         * part in the key, which is Id only.
         */
        public final static Property Uid = new Property(85, String.class, "uid", false, "UID");
        public final static Property User_nickname = new Property(86, String.class, "user_nickname", false, "USER_NICKNAME");
        public final static Property User_nick = new Property(87, String.class, "user_nick", false, "USER_NICK");
        public final static Property Washroom_str = new Property(88, String.class, "washroom_str", false, "WASHROOM_STR");
        /**
         * Ya, Zheng, Pai and Duan are four consecutive Integer properties at ordinals 89 to 92.
         * They are bound at parameters 90 to 93 and read from offsets + 89 to + 92.
         */
        public final static Property Ya = new Property(89, Integer.class, "ya", false, "YA");
        public final static Property Zheng = new Property(90, Integer.class, "zheng", false, "ZHENG");
        public final static Property Pai = new Property(91, Integer.class, "pai", false, "PAI");
        public final static Property Duan = new Property(92, Integer.class, "duan", false, "DUAN");
        public final static Property Stewarder_mobile = new Property(93, String.class, "stewarder_mobile", false, "STEWARDER_MOBILE");
        public final static Property Stewarder_name = new Property(94, String.class, "stewarder_name", false, "STEWARDER_NAME");
        public final static Property Stewarder_score = new Property(95, String.class, "stewarder_score", false, "STEWARDER_SCORE");
        public final static Property Stewarder_img = new Property(96, String.class, "stewarder_img", false, "STEWARDER_IMG");
        public final static Property Map_img = new Property(97, String.class, "map_img", false, "MAP_IMG");
        public final static Property Unit_no = new Property(98, String.class, "unit_no", false, "UNIT_NO");
        public final static Property Comment_user_name = new Property(99, String.class, "comment_user_name", false, "COMMENT_USER_NAME");
        public final static Property Comment_user_img = new Property(100, String.class, "comment_user_img", false, "COMMENT_USER_IMG");
        public final static Property Comment_user_id = new Property(101, String.class, "comment_user_id", false, "COMMENT_USER_ID");
        public final static Property Comment_summary = new Property(102, String.class, "comment_summary", false, "COMMENT_SUMMARY");
        public final static Property Comment_score_comfort = new Property(103, String.class, "comment_score_comfort", false, "COMMENT_SCORE_COMFORT");
        public final static Property Comment_score_cp_ratio = new Property(104, String.class, "comment_score_cp_ratio", false, "COMMENT_SCORE_CP_RATIO");
        public final static Property Comment_time = new Property(105, String.class, "comment_time", false, "COMMENT_TIME");
        public final static Property Comment_service = new Property(106, String.class, "comment_service", false, "COMMENT_SERVICE");
        public final static Property Comment_cp_ratio = new Property(107, String.class, "comment_cp_ratio", false, "COMMENT_CP_RATIO");
        public final static Property Comment_comfort = new Property(108, String.class, "comment_comfort", false, "COMMENT_COMFORT");
        public final static Property Is_comment = new Property(109, String.class, "is_comment", false, "IS_COMMENT");
        /**
         * Status_new is a separate INTEGER column from Status at ordinal 72. The DAO reads and
         * writes the two independently and never derives one from the other.
         */
        public final static Property Status_new = new Property(110, Integer.class, "status_new", false, "STATUS_NEW");
        /**
         * Product_id at ordinal 111 is text even though the neighbouring Status_new and Is_over
         * are integers. Each property's type decides its bind and read calls, not its position.
         */
        public final static Property Product_id = new Property(111, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Is_over = new Property(112, Integer.class, "is_over", false, "IS_OVER");
        public final static Property Refuse_info = new Property(113, String.class, "refuse_info", false, "REFUSE_INFO");

        public final static Property Stewarder_photo = new Property(114, String.class, "stewarder_photo", false, "STEWARDER_PHOTO");
        public final static Property Contract_url = new Property(115, String.class, "contract_url", false, "CONTRACT_URL");
        public final static Property Torch_bespeak_id = new Property(116, Integer.class, "torch_bespeak_id", false, "TORCH_BESPEAK_ID");
        public final static Property Money_service_normal = new Property(117, String.class, "money_service_normal", false, "MONEY_SERVICE_NORMAL");
        public final static Property Money_service_now = new Property(118, String.class, "money_service_now", false, "MONEY_SERVICE_NOW");
        public final static Property Torch_type = new Property(119, Integer.class, "torch_type", false, "TORCH_TYPE");
        public final static Property Torch_num = new Property(120, String.class, "torch_num", false, "TORCH_NUM");
        public final static Property Begin_time = new Property(121, String.class, "begin_time", false, "BEGIN_TIME");
        public final static Property End_time = new Property(122, String.class, "end_time", false, "END_TIME");
        public final static Property Cancel_status = new Property(123, String.class, "cancel_status", false, "CANCEL_STATUS");
        public final static Property Cancel_time = new Property(124, String.class, "cancel_time", false, "CANCEL_TIME");
        public final static Property Price = new Property(125, String.class, "price", false, "PRICE");
        /**
         * Torch_id at ordinal 126 is a text column bound at parameter 127. Torch_bespeak_id at 116
         * and Torch_type at 119 are integer columns. Each keeps its own storage class.
         */
        public final static Property Torch_id = new Property(126, String.class, "torch_id", false, "TORCH_ID");
        public final static Property Order_num = new Property(127, String.class, "order_num", false, "ORDER_NUM");
        public final static Property User_img = new Property(128, String.class, "user_img", false, "USER_IMG");
        public final static Property Old_server_fee = new Property(129, Integer.class, "old_server_fee", false, "OLD_SERVER_FEE");
        public final static Property Server_fee = new Property(130, Integer.class, "server_fee", false, "SERVER_FEE");
        /**
         * Notice at ordinal 131 is the last of the 132 properties. It is bound at parameter 132,
         * read from offset + 131, and is the final argument of the readEntity constructor call. A
         * property appended after it would take ordinal 132, parameter 133 and cursor offset +
         * 132.
         */
        public final static Property Notice = new Property(131, String.class, "notice", false, "NOTICE");
    }

    /**
     * Session kept only by the two-argument constructor, and attachEntity passes it to each entity
     * it attaches. With the one-argument constructor it stays null, so entities are attached with
     * a null session.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO from table metadata alone. daoSession is left null, so every entity attached
     * through this instance receives null from __setDaoSession.
     */
    public HouseDetailModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class and also keeps its own reference in daoSession, because
     * attachEntity reads this field to hand the session to entities.
     */
    public HouseDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this yields "CREATE TABLE IF NOT EXISTS 'HOUSE_DETAIL_MODEL' (…",
        // which does nothing if the table already exists. With false it yields a plain CREATE
        // TABLE, and execSQL throws if the table is already there. Neither form changes the
        // columns of an existing table, so a table created with an older column list keeps it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in the same order as the Properties ordinals, which is the order both
        // readEntity methods expect when a row holds every column. Every column except ID accepts
        // NULL, which matches bindValues leaving null fields unbound. ID is TEXT PRIMARY KEY NOT
        // NULL, so two rows cannot share an id and a row without one cannot be inserted. Names are
        // in single quotes, which SQLite accepts as identifiers in this position.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_DETAIL_MODEL' (" + //
                "'ACCREDITATION_ID' TEXT," + // 0: accreditation_id
                "'ACTIVE_TIME' TEXT," + // 1: active_time
                "'ADDITION_NAME' TEXT," + // 2: addition_name
                "'APPELLATION' TEXT," + // 3: appellation
                "'ARTICLE_DESCRIBE' TEXT," + // 4: article_describe
                "'ARTICLE_ID' INTEGER," + // 5: article_id
                "'ARTICLE_IS_SHOW' INTEGER," + // 6: article_is_show
                "'IS_HALF' INTEGER," + // 7: is_half
                "'IS_LOAN' INTEGER," + // 8: is_loan
                "'BEDROOM' TEXT," + // 9: bedroom
                "'TRAFFIC' TEXT," + // 10: traffic
                "'COMMUNITY_ADDRESS' TEXT," + // 11: community_address
                "'IS_ONLINE' INTEGER," + // 12: is_online
                "'BESPEAK_STATUS' INTEGER," + // 13: bespeak_status
                "'BUILD_TYPE' TEXT," + // 14: build_type
                "'BUILDING_NO' TEXT," + // 15: building_no
                "'BUILDING_TYPE' TEXT," + // 16: building_type
                "'COMMUNITY_ID' TEXT," + // 17: community_id
                "'COMMUNITY_NAME' TEXT," + // 18: community_name
                "'DATE' TEXT," + // 19: date
                "'DECORATE' TEXT," + // 20: decorate
                "'DEPOSIT_NUM' INTEGER," + // 21: deposit_num
                "'DEPOSIT_MONEY' TEXT," + // 22: deposit_money
                "'OLD_PRICE' INTEGER," + // 23: old_price
                "'DISCOUNT' INTEGER," + // 24: discount
                "'EQUIPMENT' TEXT," + // 25: equipment
                "'FAST_RENT' TEXT," + // 26: fast_rent
                "'FLOOR' TEXT," + // 27: floor

                "'FURNITURE' TEXT," + // 28: furniture
                "'HOUSE_CONFIG' TEXT," + // 29: house_config
                "'HOUSE_ID' TEXT," + // 30: house_id
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 31: id
                "'IDENTITY' TEXT," + // 32: identity
                "'TID' TEXT," + // 33: tid
                "'STR' TEXT," + // 34: str
                "'ICON' TEXT," + // 35: icon
                "'IMG' TEXT," + // 36: img
                "'INCLUDE_FEE' TEXT," + // 37: include_fee
                "'IS_CERTIFICATE' INTEGER," + // 38: is_certificate
                "'IS_LANDLORD' INTEGER," + // 39: is_landlord
                "'IS_FAV' TEXT," + // 40: is_fav
                "'IS_LEASE' TEXT," + // 41: is_lease
                "'IS_ORDER' TEXT," + // 42: is_order
                "'IS_PUBLISH' INTEGER," + // 43: is_publish
                "'IS_VIP' TEXT," + // 44: is_vip
                "'IS_APPLY' TEXT," + // 45: is_apply
                "'LANDLORD_SUPPLY' TEXT," + // 46: landlord_supply
                "'LAT' TEXT," + // 47: lat
                "'LOCAL_ID' TEXT," + // 48: local_id
                "'LOCAL_NAME' TEXT," + // 49: local_name
                "'LON' TEXT," + // 50: lon
                "'MASTER_IMG' TEXT," + // 51: master_img
                "'MONEY' TEXT," + // 52: money
                "'ORIENTATION' TEXT," + // 53: orientation
                "'OWNER_MOBILE' TEXT," + // 54: owner_mobile
                "'OWNER_NAME' TEXT," + // 55: owner_name
                "'PAY_DEPOSIT' TEXT," + // 56: pay_deposit
                "'REGION_ID' TEXT," + // 57: region_id
                "'REGION_NAME' TEXT," + // 58: region_name
                "'REMARK' TEXT," + // 59: remark
                "'RENT_TERM' TEXT," + // 60: rent_term
                "'RENT_LS_NUM' INTEGER," + // 61: rentLs_num
                "'RENT_NUM' INTEGER," + // 62: rent_num
                "'RENT_SUPPLY' TEXT," + // 63: rent_supply
                "'RENTER_INFO' TEXT," + // 64: renter_info
                "'RENTER_NOTE' TEXT," + // 65: renter_note
                "'RENTER_SEX' TEXT," + // 66: renter_sex
                "'PAY_TYPE' TEXT," + // 67: pay_type
                "'ROOM_NO' TEXT," + // 68: room_no
                "'ROOM_NAME' TEXT," + // 69: room_name
                "'SOFA_NUM' INTEGER," + // 70: sofa_num
                "'SQUARE' INTEGER," + // 71: square
                "'STATUS' INTEGER," + // 72: status
                "'SUMMARY' TEXT," + // 73: summary
                "'REMINDER' TEXT," + // 74: reminder
                "'ALERT' TEXT," + // 75: alert
                "'TAG_A' TEXT," + // 76: tagA
                "'TAG_B' TEXT," + // 77: tagB
                "'TAG_C' TEXT," + // 78: tagC
                "'TAG_ARR' TEXT," + // 79: tagArr
                "'TITLE' TEXT," + // 80: title
                "'LEASE' TEXT," + // 81: lease
                "'PAY_NUM' INTEGER," + // 82: pay_num
                "'PERSON_NUM' TEXT," + // 83: person_num
                "'REFRIGERATOR_NUM' INTEGER," + // 84: refrigerator_num
                "'UID' TEXT," + // 85: uid
                "'USER_NICKNAME' TEXT," + // 86: user_nickname
                "'USER_NICK' TEXT," + // 87: user_nick
                "'WASHROOM_STR' TEXT," + // 88: washroom_str
                "'YA' INTEGER," + // 89: ya
                "'ZHENG' INTEGER," + // 90: zheng
                "'PAI' INTEGER," + // 91: pai
                "'DUAN' INTEGER," + // 92: duan
                "'STEWARDER_MOBILE' TEXT," + // 93: stewarder_mobile
                "'STEWARDER_NAME' TEXT," + // 94: stewarder_name
                "'STEWARDER_SCORE' TEXT," + // 95: stewarder_score
                "'STEWARDER_IMG' TEXT," + // 96: stewarder_img
                "'MAP_IMG' TEXT," + // 97: map_img
                "'UNIT_NO' TEXT," + // 98: unit_no
                "'COMMENT_USER_NAME' TEXT," + // 99: comment_user_name
                "'COMMENT_USER_IMG' TEXT," + // 100: comment_user_img
                "'COMMENT_USER_ID' TEXT," + // 101: comment_user_id
                "'COMMENT_SUMMARY' TEXT," + // 102: comment_summary
                "'COMMENT_SCORE_COMFORT' TEXT," + // 103: comment_score_comfort
                "'COMMENT_SCORE_CP_RATIO' TEXT," + // 104: comment_score_cp_ratio
                "'COMMENT_TIME' TEXT," + // 105: comment_time
                "'COMMENT_SERVICE' TEXT," + // 106: comment_service
                "'COMMENT_CP_RATIO' TEXT," + // 107: comment_cp_ratio
                "'COMMENT_COMFORT' TEXT," + // 108: comment_comfort
                "'IS_COMMENT' TEXT," + // 109: is_comment
                "'STATUS_NEW' INTEGER," + // 110: status_new
                "'PRODUCT_ID' TEXT," + // 111: product_id
                "'IS_OVER' INTEGER," + // 112: is_over
                "'REFUSE_INFO' TEXT," + // 113: refuse_info
                "'STEWARDER_PHOTO' TEXT," + // 114: stewarder_photo
                "'CONTRACT_URL' TEXT," + // 115: contract_url
                "'TORCH_BESPEAK_ID' INTEGER," + // 116: torch_bespeak_id
                "'MONEY_SERVICE_NORMAL' TEXT," + // 117: money_service_normal
                "'MONEY_SERVICE_NOW' TEXT," + // 118: money_service_now
                "'TORCH_TYPE' INTEGER," + // 119: torch_type
                "'TORCH_NUM' TEXT," + // 120: torch_num
                "'BEGIN_TIME' TEXT," + // 121: begin_time
                "'END_TIME' TEXT," + // 122: end_time
                "'CANCEL_STATUS' TEXT," + // 123: cancel_status
                "'CANCEL_TIME' TEXT," + // 124: cancel_time
                "'PRICE' TEXT," + // 125: price
                "'TORCH_ID' TEXT," + // 126: torch_id
                "'ORDER_NUM' TEXT," + // 127: order_num
                "'USER_IMG' TEXT," + // 128: user_img
                "'OLD_SERVER_FEE' INTEGER," + // 129: old_server_fee
                "'SERVER_FEE' INTEGER," + // 130: server_fee
                "'NOTICE' TEXT);"); // 131: notice
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this produces DROP TABLE IF EXISTS, which does nothing on a missing
        // table. With false, execSQL throws when the table is absent. In both cases every stored
        // row is deleted with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_DETAIL_MODEL'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseDetailModel entity) {
        // The same prepared statement can be executed for several entities in turn. Without
        // clearing, a field that is null in this entity would keep the value bound for the
        // previous one. After clearing, every parameter left unbound is NULL, which is how the
        // null checks below store nulls.
        stmt.clearBindings();

        // SQLite parameter indices start at 1, so each field is bound at its Properties ordinal
        // plus one: accreditation_id, ordinal 0, goes to parameter 1. A null getter result is
        // skipped rather than bound, which leaves that parameter NULL after clearBindings.
        String accreditation_id = entity.getAccreditation_id();
        if (accreditation_id != null) {
            stmt.bindString(1, accreditation_id);
        }

        String active_time = entity.getActive_time();
        if (active_time != null) {
            stmt.bindString(2, active_time);
        }

        String addition_name = entity.getAddition_name();
        if (addition_name != null) {
            stmt.bindString(3, addition_name);
        }

        String appellation = entity.getAppellation();
        if (appellation != null) {
            stmt.bindString(4, appellation);
        }

        String article_describe = entity.getArticle_describe();
        if (article_describe != null) {
            stmt.bindString(5, article_describe);
        }

        // Integer fields are unboxed and widened to long for bindLong. The null check has to come
        // first, because unboxing a null Integer throws NullPointerException. article_id, ordinal
        // 5, goes to parameter 6.
        Integer article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindLong(6, article_id);
        }

        Integer article_is_show = entity.getArticle_is_show();
        if (article_is_show != null) {
            stmt.bindLong(7, article_is_show);
        }

        // is_half and is_loan, ordinals 7 and 8, are integers at parameters 8 and 9. A value of 0
        // is bound as 0 and stays distinct from a null field, which leaves the column NULL.
        Integer is_half = entity.getIs_half();
        if (is_half != null) {
            stmt.bindLong(8, is_half);
        }

        Integer is_loan = entity.getIs_loan();
        if (is_loan != null) {
            stmt.bindLong(9, is_loan);
        }

        String bedroom = entity.getBedroom();
        if (bedroom != null) {
            stmt.bindString(10, bedroom);
        }

        String traffic = entity.getTraffic();
        if (traffic != null) {
            stmt.bindString(11, traffic);
        }

        String community_address = entity.getCommunity_address();
        if (community_address != null) {
            stmt.bindString(12, community_address);
        }

        // is_online at ordinal 12 is an integer bound at parameter 13, while the community_address
        // text before it uses parameter 12. The numbering never skips, whatever the type.
        Integer is_online = entity.getIs_online();
        if (is_online != null) {
            stmt.bindLong(13, is_online);
        }

        Integer bespeak_status = entity.getBespeak_status();
        if (bespeak_status != null) {
            stmt.bindLong(14, bespeak_status);
        }

        String build_type = entity.getBuild_type();
        if (build_type != null) {
            stmt.bindString(15, build_type);
        }

        String building_no = entity.getBuilding_no();
        if (building_no != null) {
            stmt.bindString(16, building_no);
        }

        String building_type = entity.getBuilding_type();
        if (building_type != null) {
            stmt.bindString(17, building_type);
        }

        String community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindString(18, community_id);
        }

        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(19, community_name);
        }

        // date is bound as text at parameter 20, exactly as the entity holds it. An empty string
        // is stored as an empty string, not as NULL; only a null field yields NULL.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(20, date);
        }

        String decorate = entity.getDecorate();
        if (decorate != null) {
            stmt.bindString(21, decorate);
        }

        // deposit_num is an integer at parameter 22, while deposit_money right after it is text at
        // parameter 23. Each getter's declared type decides between bindLong and bindString.
        Integer deposit_num = entity.getDeposit_num();
        if (deposit_num != null) {
            stmt.bindLong(22, deposit_num);
        }

        String deposit_money = entity.getDeposit_money();
        if (deposit_money != null) {
            stmt.bindString(23, deposit_money);
        }

        Integer old_price = entity.getOld_price();
        if (old_price != null) {
            stmt.bindLong(24, old_price);
        }

        Integer discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindLong(25, discount);
        }

        String equipment = entity.getEquipment();
        if (equipment != null) {
            stmt.bindString(26, equipment);
        }

        String fast_rent = entity.getFast_rent();
        if (fast_rent != null) {
            stmt.bindString(27, fast_rent);
        }

        String floor = entity.getFloor();
        if (floor != null) {
            stmt.bindString(28, floor);
        }

        String furniture = entity.getFurniture();
        if (furniture != null) {
            stmt.bindString(29, furniture);
        }

        String house_config = entity.getHouse_config();
        if (house_config != null) {
            stmt.bindString(30, house_config);
        }

        // house_id, ordinal 30, goes to parameter 31. It is a nullable column like the others and
        // has no effect on the row's key.
        String house_id = entity.getHouse_id();
        if (house_id != null) {
            stmt.bindString(31, house_id);
        }

        // The primary key is bound at parameter 32 like any other field. If getId returns null the
        // parameter stays NULL, and the NOT NULL constraint on ID makes SQLite reject the row.
        // Entities therefore need their id set before they are inserted, since no key is generated
        // here.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(32, id);
        }

        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(33, identity);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(34, tid);
        }

        String str = entity.getStr();
        if (str != null) {
            stmt.bindString(35, str);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(36, icon);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(37, img);
        }

        String include_fee = entity.getInclude_fee();
        if (include_fee != null) {
            stmt.bindString(38, include_fee);
        }

        Integer is_certificate = entity.getIs_certificate();
        if (is_certificate != null) {
            stmt.bindLong(39, is_certificate);
        }

        Integer is_landlord = entity.getIs_landlord();
        if (is_landlord != null) {
            stmt.bindLong(40, is_landlord);
        }

        // is_fav is a String, unlike the Integer is_landlord before it, so it is stored as text at
        // parameter 41. A query comparing it with a number would compare against text values.
        String is_fav = entity.getIs_fav();
        if (is_fav != null) {
            stmt.bindString(41, is_fav);
        }

        String is_lease = entity.getIs_lease();
        if (is_lease != null) {
            stmt.bindString(42, is_lease);
        }

        String is_order = entity.getIs_order();
        if (is_order != null) {
            stmt.bindString(43, is_order);
        }

        Integer is_publish = entity.getIs_publish();
        if (is_publish != null) {
            stmt.bindLong(44, is_publish);
        }

        String is_vip = entity.getIs_vip();
        if (is_vip != null) {
            stmt.bindString(45, is_vip);
        }

        String is_apply = entity.getIs_apply();
        if (is_apply != null) {
            stmt.bindString(46, is_apply);
        }

        String landlord_supply = entity.getLandlord_supply();
        if (landlord_supply != null) {
            stmt.bindString(47, landlord_supply);
        }

        // lat goes to parameter 48 and lon to parameter 51 as text, with local_id and local_name
        // between them. The DAO neither parses nor range-checks coordinates.
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(48, lat);
        }

        String local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindString(49, local_id);
        }

        String local_name = entity.getLocal_name();
        if (local_name != null) {
            stmt.bindString(50, local_name);
        }

        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(51, lon);
        }

        String master_img = entity.getMaster_img();
        if (master_img != null) {
            stmt.bindString(52, master_img);
        }

        // money goes to parameter 53 as text, so an amount keeps whatever formatting the entity
        // holds. No numeric conversion happens here.
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(53, money);
        }

        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(54, orientation);
        }

        String owner_mobile = entity.getOwner_mobile();
        if (owner_mobile != null) {
            stmt.bindString(55, owner_mobile);
        }

        String owner_name = entity.getOwner_name();
        if (owner_name != null) {
            stmt.bindString(56, owner_name);
        }

        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(57, pay_deposit);
        }

        String region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindString(58, region_id);
        }

        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(59, region_name);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(60, remark);
        }

        String rent_term = entity.getRent_term();
        if (rent_term != null) {
            stmt.bindString(61, rent_term);
        }

        // rentLs_num, ordinal 61, goes to parameter 62 as a long. The numbering stays ordinal plus
        // one all the way through. A gap or swap anywhere would put values into the wrong columns,
        // and SQLite's loose typing would accept them without error.
        Integer rentLs_num = entity.getRentLs_num();
        if (rentLs_num != null) {
            stmt.bindLong(62, rentLs_num);
        }

        Integer rent_num = entity.getRent_num();
        if (rent_num != null) {
            stmt.bindLong(63, rent_num);
        }

        String rent_supply = entity.getRent_supply();
        if (rent_supply != null) {
            stmt.bindString(64, rent_supply);
        }

        String renter_info = entity.getRenter_info();
        if (renter_info != null) {
            stmt.bindString(65, renter_info);
        }

        String renter_note = entity.getRenter_note();
        if (renter_note != null) {
            stmt.bindString(66, renter_note);
        }

        String renter_sex = entity.getRenter_sex();
        if (renter_sex != null) {
            stmt.bindString(67, renter_sex);
        }

        String pay_type = entity.getPay_type();
        if (pay_type != null) {
            stmt.bindString(68, pay_type);
        }

        String room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindString(69, room_no);
        }

        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(70, room_name);
        }

        Integer sofa_num = entity.getSofa_num();
        if (sofa_num != null) {
            stmt.bindLong(71, sofa_num);
        }

        // square is bound as a long at parameter 72. Any Integer value, including zero or a
        // negative one, is stored unchanged.
        Integer square = entity.getSquare();
        if (square != null) {
            stmt.bindLong(72, square);
        }

        // status, ordinal 72, goes to parameter 73. status_new is written separately at parameter
        // 111, and nothing here keeps the two in step.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(73, status);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(74, summary);
        }

        String reminder = entity.getReminder();
        if (reminder != null) {
            stmt.bindString(75, reminder);
        }

        String alert = entity.getAlert();
        if (alert != null) {
            stmt.bindString(76, alert);
        }

        String tagA = entity.getTagA();
        if (tagA != null) {
            stmt.bindString(77, tagA);
        }

        String tagB = entity.getTagB();
        if (tagB != null) {
            stmt.bindString(78, tagB);
        }

        String tagC = entity.getTagC();
        if (tagC != null) {
            stmt.bindString(79, tagC);
        }

        String tagArr = entity.getTagArr();
        if (tagArr != null) {
            stmt.bindString(80, tagArr);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(81, title);
        }

        String lease = entity.getLease();
        if (lease != null) {
            stmt.bindString(82, lease);
        }

        Integer pay_num = entity.getPay_num();
        if (pay_num != null) {
            stmt.bindLong(83, pay_num);
        }

        // person_num is text, although its neighbours pay_num and refrigerator_num are integers,
        // so it is bound with bindString at parameter 84.
        String person_num = entity.getPerson_num();
        if (person_num != null) {
            stmt.bindString(84, person_num);
        }

        Integer refrigerator_num = entity.getRefrigerator_num();
        if (refrigerator_num != null) {
            stmt.bindLong(85, refrigerator_num);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(86, uid);
        }

        String user_nickname = entity.getUser_nickname();
        if (user_nickname != null) {
            stmt.bindString(87, user_nickname);
        }

        String user_nick = entity.getUser_nick();
        if (user_nick != null) {
            stmt.bindString(88, user_nick);
        }

        String washroom_str = entity.getWashroom_str();
        if (washroom_str != null) {
            stmt.bindString(89, washroom_str);
        }

        // ya, zheng, pai and duan go to parameters 90 to 93 in that order, each as a long and each
        // only when not null.
        Integer ya = entity.getYa();
        if (ya != null) {
            stmt.bindLong(90, ya);
        }

        Integer zheng = entity.getZheng();
        if (zheng != null) {
            stmt.bindLong(91, zheng);
        }

        Integer pai = entity.getPai();
        if (pai != null) {
            stmt.bindLong(92, pai);
        }

        Integer duan = entity.getDuan();
        if (duan != null) {
            stmt.bindLong(93, duan);
        }

        String stewarder_mobile = entity.getStewarder_mobile();
        if (stewarder_mobile != null) {
            stmt.bindString(94, stewarder_mobile);
        }

        String stewarder_name = entity.getStewarder_name();
        if (stewarder_name != null) {
            stmt.bindString(95, stewarder_name);
        }

        String stewarder_score = entity.getStewarder_score();
        if (stewarder_score != null) {
            stmt.bindString(96, stewarder_score);
        }

        String stewarder_img = entity.getStewarder_img();
        if (stewarder_img != null) {
            stmt.bindString(97, stewarder_img);
        }

        String map_img = entity.getMap_img();
        if (map_img != null) {
            stmt.bindString(98, map_img);
        }

        String unit_no = entity.getUnit_no();
        if (unit_no != null) {
            stmt.bindString(99, unit_no);
        }

        // The comment_* fields at ordinals 99 to 108 are ten consecutive text columns, bound at
        // parameters 100 to 109. Score fields such as comment_score_comfort are stored as text
        // like the rest.
        String comment_user_name = entity.getComment_user_name();
        if (comment_user_name != null) {
            stmt.bindString(100, comment_user_name);
        }

        String comment_user_img = entity.getComment_user_img();
        if (comment_user_img != null) {
            stmt.bindString(101, comment_user_img);
        }

        String comment_user_id = entity.getComment_user_id();
        if (comment_user_id != null) {
            stmt.bindString(102, comment_user_id);
        }

        String comment_summary = entity.getComment_summary();
        if (comment_summary != null) {
            stmt.bindString(103, comment_summary);
        }

        String comment_score_comfort = entity.getComment_score_comfort();
        if (comment_score_comfort != null) {
            stmt.bindString(104, comment_score_comfort);
        }

        String comment_score_cp_ratio = entity.getComment_score_cp_ratio();
        if (comment_score_cp_ratio != null) {
            stmt.bindString(105, comment_score_cp_ratio);
        }

        String comment_time = entity.getComment_time();
        if (comment_time != null) {
            stmt.bindString(106, comment_time);
        }

        String comment_service = entity.getComment_service();
        if (comment_service != null) {
            stmt.bindString(107, comment_service);
        }

        String comment_cp_ratio = entity.getComment_cp_ratio();
        if (comment_cp_ratio != null) {
            stmt.bindString(108, comment_cp_ratio);
        }

        String comment_comfort = entity.getComment_comfort();
        if (comment_comfort != null) {
            stmt.bindString(109, comment_comfort);
        }

        String is_comment = entity.getIs_comment();
        if (is_comment != null) {
            stmt.bindString(110, is_comment);
        }

        // status_new, ordinal 110, goes to parameter 111 as a long, independent of status at
        // parameter 73.
        Integer status_new = entity.getStatus_new();
        if (status_new != null) {
            stmt.bindLong(111, status_new);
        }

        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(112, product_id);
        }

        Integer is_over = entity.getIs_over();
        if (is_over != null) {
            stmt.bindLong(113, is_over);
        }

        String refuse_info = entity.getRefuse_info();
        if (refuse_info != null) {
            stmt.bindString(114, refuse_info);
        }

        String stewarder_photo = entity.getStewarder_photo();
        if (stewarder_photo != null) {
            stmt.bindString(115, stewarder_photo);
        }

        String contract_url = entity.getContract_url();
        if (contract_url != null) {
            stmt.bindString(116, contract_url);
        }

        // torch_bespeak_id is an integer at parameter 117. torch_id at parameter 127 is text, so
        // the two are bound by different calls.
        Integer torch_bespeak_id = entity.getTorch_bespeak_id();
        if (torch_bespeak_id != null) {
            stmt.bindLong(117, torch_bespeak_id);
        }

        String money_service_normal = entity.getMoney_service_normal();
        if (money_service_normal != null) {
            stmt.bindString(118, money_service_normal);
        }

        String money_service_now = entity.getMoney_service_now();
        if (money_service_now != null) {
            stmt.bindString(119, money_service_now);
        }

        Integer torch_type = entity.getTorch_type();
        if (torch_type != null) {
            stmt.bindLong(120, torch_type);
        }

        String torch_num = entity.getTorch_num();
        if (torch_num != null) {
            stmt.bindString(121, torch_num);
        }

        // begin_time and end_time are separate text columns at parameters 122 and 123. Nothing
        // here checks that one comes before the other.
        String begin_time = entity.getBegin_time();
        if (begin_time != null) {
            stmt.bindString(122, begin_time);
        }

        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(123, end_time);
        }

        String cancel_status = entity.getCancel_status();
        if (cancel_status != null) {
            stmt.bindString(124, cancel_status);
        }

        String cancel_time = entity.getCancel_time();
        if (cancel_time != null) {
            stmt.bindString(125, cancel_time);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(126, price);
        }

        String torch_id = entity.getTorch_id();
        if (torch_id != null) {
            stmt.bindString(127, torch_id);
        }

        String order_num = entity.getOrder_num();
        if (order_num != null) {
            stmt.bindString(128, order_num);
        }

        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(129, user_img);
        }

        // old_server_fee and server_fee are integers at parameters 130 and 131, while
        // money_service_normal and money_service_now at 118 and 119 are text. Changing a column's
        // storage class needs the Property type, the column type, the bind call and both read
        // calls changed together.
        Integer old_server_fee = entity.getOld_server_fee();
        if (old_server_fee != null) {
            stmt.bindLong(130, old_server_fee);
        }

        Integer server_fee = entity.getServer_fee();
        if (server_fee != null) {
            stmt.bindLong(131, server_fee);
        }

        // notice is the last field. Parameter 132 is the highest index used, one for each column
        // of the 132-column table.
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(132, notice);
        }
    }

    /**
     * Runs the base class's attach step first and then gives the entity this DAO's session, so an
     * attached entity always carries daoSession. That value is null when the one-argument
     * constructor was used.
     */
    @Override
    protected void attachEntity(HouseDetailModel entity) {
        super.attachEntity(entity);
        // Called on the entity itself, so every entity attached through this DAO shares this
        // single session reference.
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key, from column offset + 31, the ID position in the Properties
        // order. With offset 0 that is cursor column 31, and with offset 10 it is column 41. A
        // NULL in that column is returned as null through the explicit isNull check.
        return cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
    }

    /**
     * @inheritdoc
     */
    @Override
    public HouseDetailModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 132 column values to the HouseDetailModel constructor
        // by position. The argument order must therefore match the constructor's parameter order
        // exactly; the trailing comments name the field each argument is meant for. Each value
        // comes from offset + ordinal, so with offset 0 notice comes from column 131, and a NULL
        // column becomes a null argument.
        HouseDetailModel entity = new HouseDetailModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accreditation_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // active_time
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // addition_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appellation
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // article_describe
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // article_id
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // article_is_show
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // is_half
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // is_loan
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bedroom
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // traffic
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // community_address
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // is_online
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // bespeak_status
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // build_type
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // building_no
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // building_type
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // community_id
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // community_name
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // date
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // decorate
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // deposit_num
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // deposit_money
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // old_price
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // discount
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // equipment
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // fast_rent
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // floor
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // furniture
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // house_config
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // house_id
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // id
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // identity
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // tid
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // str
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // icon
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // img
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // include_fee
                cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // is_certificate
                cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // is_landlord
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // is_fav
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // is_lease
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // is_order
                cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // is_publish
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // is_vip
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // is_apply
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // landlord_supply
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // lat
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // local_id
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // local_name
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // lon
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // master_img
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // money
                cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // orientation
                cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // owner_mobile
                cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // owner_name
                cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // pay_deposit
                cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // region_id
                cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // region_name
                cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // remark
                cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // rent_term
                cursor.isNull(offset + 61) ? null : cursor.getInt(offset + 61), // rentLs_num
                cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62), // rent_num
                cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // rent_supply
                cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // renter_info
                cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // renter_note
                cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // renter_sex
                cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // pay_type
                cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // room_no
                cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // room_name
                cursor.isNull(offset + 70) ? null : cursor.getInt(offset + 70), // sofa_num
                cursor.isNull(offset + 71) ? null : cursor.getInt(offset + 71), // square
                cursor.isNull(offset + 72) ? null : cursor.getInt(offset + 72), // status
                cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // summary
                cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // reminder
                cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // alert
                cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // tagA
                cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // tagB
                cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // tagC
                cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // tagArr
                cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // title
                cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81), // lease
                cursor.isNull(offset + 82) ? null : cursor.getInt(offset + 82), // pay_num
                cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // person_num
                cursor.isNull(offset + 84) ? null : cursor.getInt(offset + 84), // refrigerator_num
                cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // uid
                cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86), // user_nickname
                cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87), // user_nick
                cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88), // washroom_str
                cursor.isNull(offset + 89) ? null : cursor.getInt(offset + 89), // ya
                cursor.isNull(offset + 90) ? null : cursor.getInt(offset + 90), // zheng
                cursor.isNull(offset + 91) ? null : cursor.getInt(offset + 91), // pai
                cursor.isNull(offset + 92) ? null : cursor.getInt(offset + 92), // duan
                cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93), // stewarder_mobile
                cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94), // stewarder_name
                cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // stewarder_score
                cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96), // stewarder_img
                cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97), // map_img
                cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98), // unit_no
                cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99), // comment_user_name
                cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100), // comment_user_img
                cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101), // comment_user_id
                cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102), // comment_summary
                cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103), // comment_score_comfort
                cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104), // comment_score_cp_ratio
                cursor.isNull(offset + 105) ? null : cursor.getString(offset + 105), // comment_time
                cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106), // comment_service
                cursor.isNull(offset + 107) ? null : cursor.getString(offset + 107), // comment_cp_ratio
                cursor.isNull(offset + 108) ? null : cursor.getString(offset + 108), // comment_comfort
                cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109), // is_comment
                cursor.isNull(offset + 110) ? null : cursor.getInt(offset + 110), // status_new
                cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111), // product_id
                cursor.isNull(offset + 112) ? null : cursor.getInt(offset + 112), // is_over
                cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113), // refuse_info
                cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114), // stewarder_photo
                cursor.isNull(offset + 115) ? null : cursor.getString(offset + 115), // contract_url
                cursor.isNull(offset + 116) ? null : cursor.getInt(offset + 116), // torch_bespeak_id
                cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117), // money_service_normal
                cursor.isNull(offset + 118) ? null : cursor.getString(offset + 118), // money_service_now
                cursor.isNull(offset + 119) ? null : cursor.getInt(offset + 119), // torch_type
                cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120), // torch_num
                cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121), // begin_time
                cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122), // end_time
                cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123), // cancel_status
                cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124), // cancel_time
                cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125), // price
                cursor.isNull(offset + 126) ? null : cursor.getString(offset + 126), // torch_id
                cursor.isNull(offset + 127) ? null : cursor.getString(offset + 127), // order_num
                cursor.isNull(offset + 128) ? null : cursor.getString(offset + 128), // user_img
                cursor.isNull(offset + 129) ? null : cursor.getInt(offset + 129), // old_server_fee
                cursor.isNull(offset + 130) ? null : cursor.getInt(offset + 130), // server_fee
                cursor.isNull(offset + 131) ? null : cursor.getString(offset + 131) // notice
        );
        // The entity is returned without a session; attachEntity is the step that sets one.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HouseDetailModel entity, int offset) {
        // Refills an existing entity in place from the row instead of creating a new one, calling
        // all 132 setters. Every value the entity held before is overwritten, with null wherever
        // the column is NULL. Offsets follow the same ordinal scheme as the constructor-based
        // readEntity. The two methods must stay in step, because a field missed here would keep
        // its old value.
        entity.setAccreditation_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActive_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddition_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppellation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticle_describe(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // For Integer fields the conditional expression has type Integer. The null branch makes
        // getInt's int result boxed, so a NULL column reaches the setter as null without any
        // unboxing.
        entity.setArticle_id(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setArticle_is_show(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIs_half(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIs_loan(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setBedroom(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTraffic(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCommunity_address(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_online(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setBespeak_status(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBuild_type(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBuilding_no(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBuilding_type(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommunity_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCommunity_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDecorate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDeposit_num(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setDeposit_money(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOld_price(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setDiscount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setEquipment(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFast_rent(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFloor(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFurniture(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setHouse_config(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHouse_id(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // The id is overwritten from column offset + 31 like any other field. Refilling from a row
        // with a different ID changes which key this entity carries.
        entity.setId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIdentity(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTid(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setStr(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIcon(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setImg(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setInclude_fee(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIs_certificate(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setIs_landlord(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setIs_fav(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setIs_lease(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setIs_order(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setIs_publish(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setIs_vip(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setIs_apply(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setLandlord_supply(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setLat(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setLocal_id(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setLocal_name(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setLon(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setMaster_img(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setMoney(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setOrientation(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setOwner_mobile(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setOwner_name(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setPay_deposit(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setRegion_id(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setRegion_name(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setRemark(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setRent_term(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        // rentLs_num comes from offset + 61 through getInt, matching parameter 62 in bindValues,
        // so a value written by bindValues is read back from the same column.
        entity.setRentLs_num(cursor.isNull(offset + 61) ? null : cursor.getInt(offset + 61));
        entity.setRent_num(cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62));
        entity.setRent_supply(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setRenter_info(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setRenter_note(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setRenter_sex(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setPay_type(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setRoom_no(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setRoom_name(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setSofa_num(cursor.isNull(offset + 70) ? null : cursor.getInt(offset + 70));
        entity.setSquare(cursor.isNull(offset + 71) ? null : cursor.getInt(offset + 71));
        entity.setStatus(cursor.isNull(offset + 72) ? null : cursor.getInt(offset + 72));
        entity.setSummary(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setReminder(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setAlert(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setTagA(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setTagB(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setTagC(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        entity.setTagArr(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setTitle(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setLease(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
        entity.setPay_num(cursor.isNull(offset + 82) ? null : cursor.getInt(offset + 82));
        entity.setPerson_num(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setRefrigerator_num(cursor.isNull(offset + 84) ? null : cursor.getInt(offset + 84));
        entity.setUid(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        entity.setUser_nickname(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
        entity.setUser_nick(cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87));
        entity.setWashroom_str(cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88));
        entity.setYa(cursor.isNull(offset + 89) ? null : cursor.getInt(offset + 89));
        entity.setZheng(cursor.isNull(offset + 90) ? null : cursor.getInt(offset + 90));
        entity.setPai(cursor.isNull(offset + 91) ? null : cursor.getInt(offset + 91));
        entity.setDuan(cursor.isNull(offset + 92) ? null : cursor.getInt(offset + 92));
        entity.setStewarder_mobile(cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93));
        entity.setStewarder_name(cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94));
        entity.setStewarder_score(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        entity.setStewarder_img(cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96));
        entity.setMap_img(cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97));
        entity.setUnit_no(cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98));
        entity.setComment_user_name(cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99));
        entity.setComment_user_img(cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100));
        entity.setComment_user_id(cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101));
        entity.setComment_summary(cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102));
        entity.setComment_score_comfort(cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103));
        entity.setComment_score_cp_ratio(cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104));
        entity.setComment_time(cursor.isNull(offset + 105) ? null : cursor.getString(offset + 105));
        entity.setComment_service(cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106));
        entity.setComment_cp_ratio(cursor.isNull(offset + 107) ? null : cursor.getString(offset + 107));
        entity.setComment_comfort(cursor.isNull(offset + 108) ? null : cursor.getString(offset + 108));
        entity.setIs_comment(cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109));
        entity.setStatus_new(cursor.isNull(offset + 110) ? null : cursor.getInt(offset + 110));
        entity.setProduct_id(cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111));
        entity.setIs_over(cursor.isNull(offset + 112) ? null : cursor.getInt(offset + 112));
        entity.setRefuse_info(cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113));
        entity.setStewarder_photo(cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114));
        entity.setContract_url(cursor.isNull(offset + 115) ? null : cursor.getString(offset + 115));
        entity.setTorch_bespeak_id(cursor.isNull(offset + 116) ? null : cursor.getInt(offset + 116));
        entity.setMoney_service_normal(cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117));
        entity.setMoney_service_now(cursor.isNull(offset + 118) ? null : cursor.getString(offset + 118));
        entity.setTorch_type(cursor.isNull(offset + 119) ? null : cursor.getInt(offset + 119));
        entity.setTorch_num(cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120));
        entity.setBegin_time(cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121));
        entity.setEnd_time(cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122));
        entity.setCancel_status(cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123));
        entity.setCancel_time(cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124));
        entity.setPrice(cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125));
        entity.setTorch_id(cursor.isNull(offset + 126) ? null : cursor.getString(offset + 126));
        entity.setOrder_num(cursor.isNull(offset + 127) ? null : cursor.getString(offset + 127));
        entity.setUser_img(cursor.isNull(offset + 128) ? null : cursor.getString(offset + 128));
        entity.setOld_server_fee(cursor.isNull(offset + 129) ? null : cursor.getInt(offset + 129));
        entity.setServer_fee(cursor.isNull(offset + 130) ? null : cursor.getInt(offset + 130));
        // Last setter: notice at offset + 131 closes the sequence, and a newly appended column
        // needs its setter added after it.
        entity.setNotice(cursor.isNull(offset + 131) ? null : cursor.getString(offset + 131));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(HouseDetailModel entity, long rowId) {
        // The table's key is the text ID, not SQLite's integer rowid, so the rowId the insert
        // returns is ignored. For example, an insert returning rowId 7 still yields the entity's
        // own id string as its key.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(HouseDetailModel entity) {
        // Returns null for a null entity instead of throwing. Otherwise it returns the id field,
        // which can itself be null for an entity that was never given one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be updated in place.
        // This relies on the ID primary key identifying exactly one row.
        return true;
    }

}
