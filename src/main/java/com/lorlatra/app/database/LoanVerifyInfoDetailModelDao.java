package com.lorlatra.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOAN_VERIFY_INFO_DETAIL_MODEL".
 */
public class LoanVerifyInfoDetailModelDao extends AbstractDao<LoanVerifyInfoDetailModel, Void> {

    public static final String TABLENAME = "LOAN_VERIFY_INFO_DETAIL_MODEL";

    /**
     * Properties of entity LoanVerifyInfoDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Card_name = new Property(0, String.class, "card_name", false, "CARD_NAME");
        public final static Property Card_no = new Property(1, String.class, "card_no", false, "CARD_NO");
        public final static Property Card_bank = new Property(2, String.class, "card_bank", false, "CARD_BANK");
        public final static Property Appl_rpym_ac_bank = new Property(3, String.class, "appl_rpym_ac_bank", false, "APPL_RPYM_AC_BANK");
        public final static Property Appl_rpym_ac_nam = new Property(4, String.class, "appl_rpym_ac_nam", false, "APPL_RPYM_AC_NAM");
        public final static Property Bank_mobile = new Property(5, String.class, "bank_mobile", false, "BANK_MOBILE");
        public final static Property Appl_rpym_ac_no = new Property(6, String.class, "appl_rpym_ac_no", false, "APPL_RPYM_AC_NO");
        public final static Property Cust_name = new Property(7, String.class, "cust_name", false, "CUST_NAME");
        public final static Property Id_no = new Property(8, String.class, "id_no", false, "ID_NO");
        public final static Property Id_type = new Property(9, String.class, "id_type", false, "ID_TYPE");
        public final static Property Indiv_degree = new Property(10, String.class, "indiv_degree", false, "INDIV_DEGREE");
        public final static Property Indiv_emp = new Property(11, String.class, "indiv_emp", false, "INDIV_EMP");
        public final static Property Indiv_emp_addr = new Property(12, String.class, "indiv_emp_addr", false, "INDIV_EMP_ADDR");
        public final static Property Indiv_emp_tel_no = new Property(13, String.class, "indiv_emp_tel_no", false, "INDIV_EMP_TEL_NO");
        public final static Property Indiv_emp_type = new Property(14, String.class, "indiv_emp_type", false, "INDIV_EMP_TYPE");
        public final static Property Indiv_emp_zone = new Property(15, String.class, "indiv_emp_zone", false, "INDIV_EMP_ZONE");
        public final static Property Indiv_live_addr = new Property(16, String.class, "indiv_live_addr", false, "INDIV_LIVE_ADDR");
        public final static Property Indiv_marital = new Property(17, String.class, "indiv_marital", false, "INDIV_MARITAL");
        public final static Property Indiv_mobile = new Property(18, String.class, "indiv_mobile", false, "INDIV_MOBILE");
        public final static Property Indiv_position = new Property(19, String.class, "indiv_position", false, "INDIV_POSITION");
        public final static Property Indiv_rel_mobile = new Property(20, String.class, "indiv_rel_mobile", false, "INDIV_REL_MOBILE");
        public final static Property Indiv_rel_name = new Property(21, String.class, "indiv_rel_name", false, "INDIV_REL_NAME");
        public final static Property Indiv_relation = new Property(22, String.class, "indiv_relation", false, "INDIV_RELATION");
        public final static Property Indiv_work_yrs = new Property(23, String.class, "indiv_work_yrs", false, "INDIV_WORK_YRS");
        public final static Property Indiv_mth_inc = new Property(24, Integer.class, "indiv_mth_inc", false, "INDIV_MTH_INC");
        public final static Property Bespeak_id = new Property(25, Integer.class, "bespeak_id", false, "BESPEAK_ID");
        public final static Property Gender = new Property(26, Integer.class, "gender", false, "GENDER");
        public final static Property Indiv_emp_num = new Property(27, String.class, "indiv_emp_num", false, "INDIV_EMP_NUM");
        public final static Property Province = new Property(28, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(29, String.class, "city", false, "CITY");
        public final static Property District = new Property(30, String.class, "district", false, "DISTRICT");
        public final static Property Indiv_oth_name = new Property(31, String.class, "indiv_oth_name", false, "INDIV_OTH_NAME");
        public final static Property Indiv_oth_rel = new Property(32, String.class, "indiv_oth_rel", false, "INDIV_OTH_REL");
        public final static Property Indiv_oth_mobile = new Property(33, String.class, "indiv_oth_mobile", false, "INDIV_OTH_MOBILE");
    }

    public LoanVerifyInfoDetailModelDao(DaoConfig config) {
        super(config);
    }

    public LoanVerifyInfoDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LOAN_VERIFY_INFO_DETAIL_MODEL' (" + //
                "'CARD_NAME' TEXT," + // 0: card_name
                "'CARD_NO' TEXT," + // 1: card_no
                "'CARD_BANK' TEXT," + // 2: card_bank
                "'APPL_RPYM_AC_BANK' TEXT," + // 3: appl_rpym_ac_bank
                "'APPL_RPYM_AC_NAM' TEXT," + // 4: appl_rpym_ac_nam
                "'BANK_MOBILE' TEXT," + // 5: bank_mobile
                "'APPL_RPYM_AC_NO' TEXT," + // 6: appl_rpym_ac_no
                "'CUST_NAME' TEXT," + // 7: cust_name
                "'ID_NO' TEXT," + // 8: id_no
                "'ID_TYPE' TEXT," + // 9: id_type
                "'INDIV_DEGREE' TEXT," + // 10: indiv_degree
                "'INDIV_EMP' TEXT," + // 11: indiv_emp
                "'INDIV_EMP_ADDR' TEXT," + // 12: indiv_emp_addr
                "'INDIV_EMP_TEL_NO' TEXT," + // 13: indiv_emp_tel_no
                "'INDIV_EMP_TYPE' TEXT," + // 14: indiv_emp_type
                "'INDIV_EMP_ZONE' TEXT," + // 15: indiv_emp_zone
                "'INDIV_LIVE_ADDR' TEXT," + // 16: indiv_live_addr
                "'INDIV_MARITAL' TEXT," + // 17: indiv_marital
                "'INDIV_MOBILE' TEXT," + // 18: indiv_mobile
                "'INDIV_POSITION' TEXT," + // 19: indiv_position
                "'INDIV_REL_MOBILE' TEXT," + // 20: indiv_rel_mobile
                "'INDIV_REL_NAME' TEXT," + // 21: indiv_rel_name
                "'INDIV_RELATION' TEXT," + // 22: indiv_relation
                "'INDIV_WORK_YRS' TEXT," + // 23: indiv_work_yrs
                "'INDIV_MTH_INC' INTEGER," + // 24: indiv_mth_inc
                "'BESPEAK_ID' INTEGER," + // 25: bespeak_id
                "'GENDER' INTEGER," + // 26: gender
                "'INDIV_EMP_NUM' TEXT," + // 27: indiv_emp_num
                "'PROVINCE' TEXT," + // 28: province
                "'CITY' TEXT," + // 29: city
                "'DISTRICT' TEXT," + // 30: district
                "'INDIV_OTH_NAME' TEXT," + // 31: indiv_oth_name
                "'INDIV_OTH_REL' TEXT," + // 32: indiv_oth_rel
                "'INDIV_OTH_MOBILE' TEXT);"); // 33: indiv_oth_mobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOAN_VERIFY_INFO_DETAIL_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoanVerifyInfoDetailModel entity) {
        stmt.clearBindings();
 
        String card_name = entity.getCard_name();
        if (card_name != null) {
            stmt.bindString(1, card_name);
        }
 
        String card_no = entity.getCard_no();
        if (card_no != null) {
            stmt.bindString(2, card_no);
        }
 
        String card_bank = entity.getCard_bank();
        if (card_bank != null) {
            stmt.bindString(3, card_bank);
        }
 
        String appl_rpym_ac_bank = entity.getAppl_rpym_ac_bank();
        if (appl_rpym_ac_bank != null) {
            stmt.bindString(4, appl_rpym_ac_bank);
        }
 
        String appl_rpym_ac_nam = entity.getAppl_rpym_ac_nam();
        if (appl_rpym_ac_nam != null) {
            stmt.bindString(5, appl_rpym_ac_nam);
        }
 
        String bank_mobile = entity.getBank_mobile();
        if (bank_mobile != null) {
            stmt.bindString(6, bank_mobile);
        }
 
        String appl_rpym_ac_no = entity.getAppl_rpym_ac_no();
        if (appl_rpym_ac_no != null) {
            stmt.bindString(7, appl_rpym_ac_no);
        }
 
        String cust_name = entity.getCust_name();
        if (cust_name != null) {
            stmt.bindString(8, cust_name);
        }
 
        String id_no = entity.getId_no();
        if (id_no != null) {
            stmt.bindString(9, id_no);
        }
 
        String id_type = entity.getId_type();
        if (id_type != null) {
            stmt.bindString(10, id_type);
        }
 
        String indiv_degree = entity.getIndiv_degree();
        if (indiv_degree != null) {
            stmt.bindString(11, indiv_degree);
        }
 
        String indiv_emp = entity.getIndiv_emp();
        if (indiv_emp != null) {
            stmt.bindString(12, indiv_emp);
        }
 
        String indiv_emp_addr = entity.getIndiv_emp_addr();
        if (indiv_emp_addr != null) {
            stmt.bindString(13, indiv_emp_addr);
        }
 
        String indiv_emp_tel_no = entity.getIndiv_emp_tel_no();
        if (indiv_emp_tel_no != null) {
            stmt.bindString(14, indiv_emp_tel_no);
        }
 
        String indiv_emp_type = entity.getIndiv_emp_type();
        if (indiv_emp_type != null) {
            stmt.bindString(15, indiv_emp_type);
        }
 
        String indiv_emp_zone = entity.getIndiv_emp_zone();
        if (indiv_emp_zone != null) {
            stmt.bindString(16, indiv_emp_zone);
        }
 
        String indiv_live_addr = entity.getIndiv_live_addr();
        if (indiv_live_addr != null) {
            stmt.bindString(17, indiv_live_addr);
        }
 
        String indiv_marital = entity.getIndiv_marital();
        if (indiv_marital != null) {
            stmt.bindString(18, indiv_marital);
        }
 
        String indiv_mobile = entity.getIndiv_mobile();
        if (indiv_mobile != null) {
            stmt.bindString(19, indiv_mobile);
        }
 
        String indiv_position = entity.getIndiv_position();
        if (indiv_position != null) {
            stmt.bindString(20, indiv_position);
        }
 
        String indiv_rel_mobile = entity.getIndiv_rel_mobile();
        if (indiv_rel_mobile != null) {
            stmt.bindString(21, indiv_rel_mobile);
        }
 
        String indiv_rel_name = entity.getIndiv_rel_name();
        if (indiv_rel_name != null) {
            stmt.bindString(22, indiv_rel_name);
        }
 
        String indiv_relation = entity.getIndiv_relation();
        if (indiv_relation != null) {
            stmt.bindString(23, indiv_relation);
        }
 
        String indiv_work_yrs = entity.getIndiv_work_yrs();
        if (indiv_work_yrs != null) {
            stmt.bindString(24, indiv_work_yrs);
        }
 
        Integer indiv_mth_inc = entity.getIndiv_mth_inc();
        if (indiv_mth_inc != null) {
            stmt.bindLong(25, indiv_mth_inc);
        }
 
        Integer bespeak_id = entity.getBespeak_id();
        if (bespeak_id != null) {
            stmt.bindLong(26, bespeak_id);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(27, gender);
        }
 
        String indiv_emp_num = entity.getIndiv_emp_num();
        if (indiv_emp_num != null) {
            stmt.bindString(28, indiv_emp_num);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(29, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(30, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(31, district);
        }
 
        String indiv_oth_name = entity.getIndiv_oth_name();
        if (indiv_oth_name != null) {
            stmt.bindString(32, indiv_oth_name);
        }
 
        String indiv_oth_rel = entity.getIndiv_oth_rel();
        if (indiv_oth_rel != null) {
            stmt.bindString(33, indiv_oth_rel);
        }
 
        String indiv_oth_mobile = entity.getIndiv_oth_mobile();
        if (indiv_oth_mobile != null) {
            stmt.bindString(34, indiv_oth_mobile);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LoanVerifyInfoDetailModel readEntity(Cursor cursor, int offset) {
        LoanVerifyInfoDetailModel entity = new LoanVerifyInfoDetailModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // card_name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // card_no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // card_bank
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appl_rpym_ac_bank
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appl_rpym_ac_nam
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bank_mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // appl_rpym_ac_no
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cust_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // id_no
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // id_type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // indiv_degree
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // indiv_emp
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // indiv_emp_addr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // indiv_emp_tel_no
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // indiv_emp_type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // indiv_emp_zone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // indiv_live_addr
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // indiv_marital
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // indiv_mobile
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // indiv_position
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // indiv_rel_mobile
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // indiv_rel_name
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // indiv_relation
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // indiv_work_yrs
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // indiv_mth_inc
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // bespeak_id
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // gender
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // indiv_emp_num
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // province
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // city
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // district
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // indiv_oth_name
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // indiv_oth_rel
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // indiv_oth_mobile
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoanVerifyInfoDetailModel entity, int offset) {
        entity.setCard_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCard_no(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCard_bank(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppl_rpym_ac_bank(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppl_rpym_ac_nam(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBank_mobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppl_rpym_ac_no(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCust_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setId_no(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setId_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIndiv_degree(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIndiv_emp(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIndiv_emp_addr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIndiv_emp_tel_no(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIndiv_emp_type(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIndiv_emp_zone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIndiv_live_addr(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIndiv_marital(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIndiv_mobile(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIndiv_position(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIndiv_rel_mobile(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIndiv_rel_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIndiv_relation(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIndiv_work_yrs(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIndiv_mth_inc(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setBespeak_id(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setGender(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setIndiv_emp_num(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setProvince(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCity(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDistrict(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIndiv_oth_name(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIndiv_oth_rel(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIndiv_oth_mobile(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(LoanVerifyInfoDetailModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(LoanVerifyInfoDetailModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
