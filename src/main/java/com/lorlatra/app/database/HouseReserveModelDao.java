package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HOUSE_RESERVE_MODEL".
 */
public class HouseReserveModelDao extends AbstractDao<HouseReserveModel, Void> {

    /**
     * Must match the table name that createTable and dropTable repeat as a literal.
     */
    public static final String TABLENAME = "HOUSE_RESERVE_MODEL";

    /**
     * Properties of entity HouseReserveModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 27 give each column's position in the cursor and in CREATE TABLE, and
         * bindValues binds at ordinal + 1. No property is marked as primary key, which is why the
         * key type is Void.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property Uname = new Property(1, String.class, "uname", false, "UNAME");
        public final static Property Uimg = new Property(2, String.class, "uimg", false, "UIMG");
        public final static Property Umobile = new Property(3, String.class, "umobile", false, "UMOBILE");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property Subtitle = new Property(5, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Tip = new Property(6, String.class, "tip", false, "TIP");
        public final static Property Money = new Property(7, String.class, "money", false, "MONEY");
        public final static Property Pay_deposit = new Property(8, String.class, "pay_deposit", false, "PAY_DEPOSIT");
        public final static Property Lease = new Property(9, String.class, "lease", false, "LEASE");
        /**
         * The only non-text column: an Integer kept in an INTEGER column, bound with bindLong and
         * read with getInt.
         */
        public final static Property Is_recommend_enable = new Property(10, Integer.class, "is_recommend_enable", false, "IS_RECOMMEND_ENABLE");
        public final static Property Community_name = new Property(11, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Building_no = new Property(12, String.class, "building_no", false, "BUILDING_NO");
        public final static Property Unit_no = new Property(13, String.class, "unit_no", false, "UNIT_NO");
        public final static Property Room_no = new Property(14, String.class, "room_no", false, "ROOM_NO");
        public final static Property Room_name = new Property(15, String.class, "room_name", false, "ROOM_NAME");
        public final static Property House_intro = new Property(16, String.class, "house_intro", false, "HOUSE_INTRO");
        public final static Property Begin_time = new Property(17, String.class, "begin_time", false, "BEGIN_TIME");
        public final static Property End_time = new Property(18, String.class, "end_time", false, "END_TIME");
        public final static Property Tenant_name = new Property(19, String.class, "tenant_name", false, "TENANT_NAME");
        public final static Property Tenant_img = new Property(20, String.class, "tenant_img", false, "TENANT_IMG");
        public final static Property Tenant_mobile = new Property(21, String.class, "tenant_mobile", false, "TENANT_MOBILE");
        public final static Property Tenant_intro = new Property(22, String.class, "tenant_intro", false, "TENANT_INTRO");
        public final static Property Tenant_tags = new Property(23, String.class, "tenant_tags", false, "TENANT_TAGS");
        public final static Property Tenant_industry_name = new Property(24, String.class, "tenant_industry_name", false, "TENANT_INDUSTRY_NAME");
        public final static Property Tenant_position_name = new Property(25, String.class, "tenant_position_name", false, "TENANT_POSITION_NAME");
        public final static Property Tenant_time_begin = new Property(26, String.class, "tenant_time_begin", false, "TENANT_TIME_BEGIN");
        public final static Property Tenant_time_end = new Property(27, String.class, "tenant_time_end", false, "TENANT_TIME_END");
    }

    public HouseReserveModelDao(DaoConfig config) {
        super(config);
    }

    public HouseReserveModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists. With
        // false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, the bind indexes and the
        // readEntity offsets. No column is declared PRIMARY KEY, so only SQLite's implicit rowid
        // tells rows apart, and this DAO never reads it.
        db.execSQL("CREATE TABLE " + constraint + "'HOUSE_RESERVE_MODEL' (" + //
                "'UID' TEXT," + // 0: uid
                "'UNAME' TEXT," + // 1: uname
                "'UIMG' TEXT," + // 2: uimg
                "'UMOBILE' TEXT," + // 3: umobile
                "'IMG' TEXT," + // 4: img
                "'SUBTITLE' TEXT," + // 5: subtitle
                "'TIP' TEXT," + // 6: tip
                "'MONEY' TEXT," + // 7: money
                "'PAY_DEPOSIT' TEXT," + // 8: pay_deposit
                "'LEASE' TEXT," + // 9: lease
                "'IS_RECOMMEND_ENABLE' INTEGER," + // 10: is_recommend_enable
                "'COMMUNITY_NAME' TEXT," + // 11: community_name
                "'BUILDING_NO' TEXT," + // 12: building_no
                "'UNIT_NO' TEXT," + // 13: unit_no
                "'ROOM_NO' TEXT," + // 14: room_no
                "'ROOM_NAME' TEXT," + // 15: room_name
                "'HOUSE_INTRO' TEXT," + // 16: house_intro
                "'BEGIN_TIME' TEXT," + // 17: begin_time
                "'END_TIME' TEXT," + // 18: end_time
                "'TENANT_NAME' TEXT," + // 19: tenant_name
                "'TENANT_IMG' TEXT," + // 20: tenant_img
                "'TENANT_MOBILE' TEXT," + // 21: tenant_mobile
                "'TENANT_INTRO' TEXT," + // 22: tenant_intro
                "'TENANT_TAGS' TEXT," + // 23: tenant_tags
                "'TENANT_INDUSTRY_NAME' TEXT," + // 24: tenant_industry_name
                "'TENANT_POSITION_NAME' TEXT," + // 25: tenant_position_name
                "'TENANT_TIME_BEGIN' TEXT," + // 26: tenant_time_begin
                "'TENANT_TIME_END' TEXT);"); // 27: tenant_time_end
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOUSE_RESERVE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HouseReserveModel entity) {
        // The statement is reused between entities, and null fields are skipped rather than bound.
        // Without clearing, a null field would keep the previous entity's value. Cleared
        // parameters bind as NULL.
        stmt.clearBindings();
 
        // Bind positions are one-based. For example, uid has ordinal 0 and is bound at 1, and
        // tenant_time_end has ordinal 27 and is bound at 28.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String uname = entity.getUname();
        if (uname != null) {
            stmt.bindString(2, uname);
        }
 
        String uimg = entity.getUimg();
        if (uimg != null) {
            stmt.bindString(3, uimg);
        }
 
        String umobile = entity.getUmobile();
        if (umobile != null) {
            stmt.bindString(4, umobile);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
 
        String tip = entity.getTip();
        if (tip != null) {
            stmt.bindString(7, tip);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(8, money);
        }
 
        String pay_deposit = entity.getPay_deposit();
        if (pay_deposit != null) {
            stmt.bindString(9, pay_deposit);
        }
 
        String lease = entity.getLease();
        if (lease != null) {
            stmt.bindString(10, lease);
        }
 
        // The Integer is unboxed and widened for bindLong. A null leaves parameter 11 as NULL.
        Integer is_recommend_enable = entity.getIs_recommend_enable();
        if (is_recommend_enable != null) {
            stmt.bindLong(11, is_recommend_enable);
        }
 
        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(12, community_name);
        }
 
        String building_no = entity.getBuilding_no();
        if (building_no != null) {
            stmt.bindString(13, building_no);
        }
 
        String unit_no = entity.getUnit_no();
        if (unit_no != null) {
            stmt.bindString(14, unit_no);
        }
 
        String room_no = entity.getRoom_no();
        if (room_no != null) {
            stmt.bindString(15, room_no);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(16, room_name);
        }
 
        String house_intro = entity.getHouse_intro();
        if (house_intro != null) {
            stmt.bindString(17, house_intro);
        }
 
        String begin_time = entity.getBegin_time();
        if (begin_time != null) {
            stmt.bindString(18, begin_time);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(19, end_time);
        }
 
        String tenant_name = entity.getTenant_name();
        if (tenant_name != null) {
            stmt.bindString(20, tenant_name);
        }
 
        String tenant_img = entity.getTenant_img();
        if (tenant_img != null) {
            stmt.bindString(21, tenant_img);
        }
 
        String tenant_mobile = entity.getTenant_mobile();
        if (tenant_mobile != null) {
            stmt.bindString(22, tenant_mobile);
        }
 
        String tenant_intro = entity.getTenant_intro();
        if (tenant_intro != null) {
            stmt.bindString(23, tenant_intro);
        }
 
        String tenant_tags = entity.getTenant_tags();
        if (tenant_tags != null) {
            stmt.bindString(24, tenant_tags);
        }
 
        String tenant_industry_name = entity.getTenant_industry_name();
        if (tenant_industry_name != null) {
            stmt.bindString(25, tenant_industry_name);
        }
 
        String tenant_position_name = entity.getTenant_position_name();
        if (tenant_position_name != null) {
            stmt.bindString(26, tenant_position_name);
        }
 
        String tenant_time_begin = entity.getTenant_time_begin();
        if (tenant_time_begin != null) {
            stmt.bindString(27, tenant_time_begin);
        }
 
        String tenant_time_end = entity.getTenant_time_end();
        if (tenant_time_end != null) {
            stmt.bindString(28, tenant_time_end);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key, so there is no key value to read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HouseReserveModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Offset is where this table's first column
        // sits in the cursor: 0 for a plain query, larger when the columns follow another table's
        // in a join. For example, offset 5 puts uid at 5 and tenant_time_end at 32.
        HouseReserveModel entity = new HouseReserveModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uimg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // umobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subtitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tip
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // money
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pay_deposit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lease
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // is_recommend_enable
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // community_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // building_no
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // unit_no
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // room_no
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // room_name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // house_intro
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // begin_time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // end_time
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tenant_name
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tenant_img
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // tenant_mobile
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tenant_intro
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // tenant_tags
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // tenant_industry_name
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // tenant_position_name
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // tenant_time_begin
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // tenant_time_end
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HouseReserveModel entity, int offset) {
        // Fills an existing instance using the same offsets as the constructor form. Both must
        // change together when a column is added or moved.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUimg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUmobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubtitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTip(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMoney(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPay_deposit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLease(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The isNull check keeps a NULL column as null instead of turning it into a number.
        entity.setIs_recommend_enable(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCommunity_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBuilding_no(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnit_no(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRoom_no(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRoom_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHouse_intro(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBegin_time(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEnd_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTenant_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTenant_img(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTenant_mobile(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTenant_intro(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTenant_tags(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTenant_industry_name(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTenant_position_name(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTenant_time_begin(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTenant_time_end(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HouseReserveModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(HouseReserveModel entity) {
        // Every entity yields a null key, so operations that find a row by key have nothing to
        // match on.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
