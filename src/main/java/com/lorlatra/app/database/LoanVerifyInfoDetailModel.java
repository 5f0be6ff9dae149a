/*
 * Holds one loan applicant's detail data as a mutable bean. It covers the payment card and
 * repayment account, personal identity, education, employer, home address, marital status, a
 * relative and one more contact, income and region. Values go in through the positional
 * all-argument constructor or one at a time through setters, and come out through matching
 * getters. No method checks, converts or copies a value, so whatever is stored is handed back as
 * is.
 */
package com.lorlatra.app.database;

/**
 * Plain holder for the detail fields of a loan verification record, carried as
 * LoanVerifyInfoModel.loanApply and mapped by LoanVerifyInfoDetailModelDao. Every field may be
 * null.
 */
public class LoanVerifyInfoDetailModel {

	/**
	 * The first seven fields describe the card and the repayment account; all are strings, so card
	 * and account numbers keep any leading zeros and are never range checked.
	 */
	private String card_name;
	private String card_no;
	private String card_bank;
	private String appl_rpym_ac_bank;
	private String appl_rpym_ac_nam;
	private String bank_mobile;
	private String appl_rpym_ac_no;
	/**
	 * Identity fields of the customer; id_type is stored as a string beside id_no, so callers
	 * compare it as text rather than as a number.
	 */
	private String cust_name;
	private String id_no;
	private String id_type;
	/**
	 * From here through indiv_work_yrs every field is text, including indiv_work_yrs, which keeps
	 * years of work as a string rather than a number.
	 */
	private String indiv_degree;
	private String indiv_emp;
	private String indiv_emp_addr;
	private String indiv_emp_tel_no;
	private String indiv_emp_type;
	private String indiv_emp_zone;
	private String indiv_live_addr;
	private String indiv_marital;
	private String indiv_mobile;
	private String indiv_position;
	private String indiv_rel_mobile;
	private String indiv_rel_name;
	private String indiv_relation;
	private String indiv_work_yrs;
	/**
	 * Monthly income is the only boxed Integer in the first block; it may be null, and unboxing it
	 * into an int at a call site throws NullPointerException in that case.
	 */
	private Integer indiv_mth_inc;
	
	/**
	 * bespeak_id and gender are boxed Integers like indiv_mth_inc, so a missing value is null
	 * rather than zero; nothing in this class gives a meaning to particular gender numbers.
	 */
	private Integer bespeak_id;
	private Integer gender;
	private String indiv_emp_num;
	/**
	 * province, city and district are three independent strings; nothing ties them together, so
	 * one can be set while the others stay null.
	 */
	private String province;
	private String city;
	private String district;
	/**
	 * A second contact beside the indiv_rel_* relative, with its own name, relation and mobile,
	 * each set and read separately.
	 */
	private String indiv_oth_name;
	private String indiv_oth_rel;
	private String indiv_oth_mobile;

	/**
	 * Leaves every field null; suited to filling values in later through setters.
	 */
	public LoanVerifyInfoDetailModel() {
	}

	/**
	 * Takes all 34 values in the same order as the fields are declared. Since most are String,
	 * swapping two neighbouring arguments still compiles and silently stores each value in the
	 * wrong field, so any change to the field list must be matched here and at every caller.
	 */
	public LoanVerifyInfoDetailModel(String card_name, String card_no, String card_bank,
			String appl_rpym_ac_bank, String appl_rpym_ac_nam,
			String bank_mobile, String appl_rpym_ac_no, String cust_name,
			String id_no, String id_type, String indiv_degree,
			String indiv_emp, String indiv_emp_addr, String indiv_emp_tel_no,
			String indiv_emp_type, String indiv_emp_zone,
			String indiv_live_addr, String indiv_marital, String indiv_mobile,
			String indiv_position, String indiv_rel_mobile,
			String indiv_rel_name, String indiv_relation,
			String indiv_work_yrs, Integer indiv_mth_inc, Integer bespeak_id,
			Integer gender, String indiv_emp_num, String province, String city,
			String district, String indiv_oth_name, String indiv_oth_rel,
			String indiv_oth_mobile) {
		// Explicit call to Object's constructor; it does nothing beyond what the implicit call
		// would do.
		super();
		this.card_name = card_name;
		this.card_no = card_no;
		this.card_bank = card_bank;
		this.appl_rpym_ac_bank = appl_rpym_ac_bank;
		this.appl_rpym_ac_nam = appl_rpym_ac_nam;
		this.bank_mobile = bank_mobile;
		this.appl_rpym_ac_no = appl_rpym_ac_no;
		this.cust_name = cust_name;
		this.id_no = id_no;
		this.id_type = id_type;
		this.indiv_degree = indiv_degree;
		this.indiv_emp = indiv_emp;
		this.indiv_emp_addr = indiv_emp_addr;
		this.indiv_emp_tel_no = indiv_emp_tel_no;
		this.indiv_emp_type = indiv_emp_type;
		this.indiv_emp_zone = indiv_emp_zone;
		this.indiv_live_addr = indiv_live_addr;
		this.indiv_marital = indiv_marital;
		this.indiv_mobile = indiv_mobile;
		this.indiv_position = indiv_position;
		this.indiv_rel_mobile = indiv_rel_mobile;
		this.indiv_rel_name = indiv_rel_name;
		this.indiv_relation = indiv_relation;
		this.indiv_work_yrs = indiv_work_yrs;
		// Stored as the boxed Integer given, so a null argument stays null instead of becoming
		// zero.
		this.indiv_mth_inc = indiv_mth_inc;
		this.bespeak_id = bespeak_id;
		this.gender = gender;
		this.indiv_emp_num = indiv_emp_num;
		this.province = province;
		this.city = city;
		this.district = district;
		this.indiv_oth_name = indiv_oth_name;
		this.indiv_oth_rel = indiv_oth_rel;
		this.indiv_oth_mobile = indiv_oth_mobile;
	}

	public String getCard_name() {
		return card_name;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getCard_bank() {
		return card_bank;
	}

	public void setCard_bank(String card_bank) {
		this.card_bank = card_bank;
	}

	public String getAppl_rpym_ac_bank() {
		return appl_rpym_ac_bank;
	}

	public void setAppl_rpym_ac_bank(String appl_rpym_ac_bank) {
		this.appl_rpym_ac_bank = appl_rpym_ac_bank;
	}

	public String getAppl_rpym_ac_nam() {
		return appl_rpym_ac_nam;
	}

	public void setAppl_rpym_ac_nam(String appl_rpym_ac_nam) {
		this.appl_rpym_ac_nam = appl_rpym_ac_nam;
	}

	public String getBank_mobile() {
		return bank_mobile;
	}

	public void setBank_mobile(String bank_mobile) {
		this.bank_mobile = bank_mobile;
	}

	public String getAppl_rpym_ac_no() {
		return appl_rpym_ac_no;
	}

	public void setAppl_rpym_ac_no(String appl_rpym_ac_no) {
		this.appl_rpym_ac_no = appl_rpym_ac_no;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public String getId_type() {
		return id_type;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public String getIndiv_degree() {
		return indiv_degree;
	}

	public void setIndiv_degree(String indiv_degree) {
		this.indiv_degree = indiv_degree;
	}

	public String getIndiv_emp() {
		return indiv_emp;
	}

	public void setIndiv_emp(String indiv_emp) {
		this.indiv_emp = indiv_emp;
	}

	public String getIndiv_emp_addr() {
		return indiv_emp_addr;
	}

	public void setIndiv_emp_addr(String indiv_emp_addr) {
		this.indiv_emp_addr = indiv_emp_addr;
	}

	public String getIndiv_emp_tel_no() {
		return indiv_emp_tel_no;
	}

	public void setIndiv_emp_tel_no(String indiv_emp_tel_no) {
		this.indiv_emp_tel_no = indiv_emp_tel_no;
	}

	public String getIndiv_emp_type() {
		return indiv_emp_type;
	}

	public void setIndiv_emp_type(String indiv_emp_type) {
		this.indiv_emp_type = indiv_emp_type;
	}

	public String getIndiv_emp_zone() {
		return indiv_emp_zone;
	}

	public void setIndiv_emp_zone(String indiv_emp_zone) {
		this.indiv_emp_zone = indiv_emp_zone;
	}

	public String getIndiv_live_addr() {
		return indiv_live_addr;
	}

	public void setIndiv_live_addr(String indiv_live_addr) {
		this.indiv_live_addr = indiv_live_addr;
	}

	public String getIndiv_marital() {
		return indiv_marital;
	}

	public void setIndiv_marital(String indiv_marital) {
		this.indiv_marital = indiv_marital;
	}

	public String getIndiv_mobile() {
		return indiv_mobile;
	}

	public void setIndiv_mobile(String indiv_mobile) {
		this.indiv_mobile = indiv_mobile;
	}

	public String getIndiv_position() {
		return indiv_position;
	}

	public void setIndiv_position(String indiv_position) {
		this.indiv_position = indiv_position;
	}

	public String getIndiv_rel_mobile() {
		return indiv_rel_mobile;
	}

	public void setIndiv_rel_mobile(String indiv_rel_mobile) {
		this.indiv_rel_mobile = indiv_rel_mobile;
	}

	public String getIndiv_rel_name() {
		return indiv_rel_name;
	}

	public void setIndiv_rel_name(String indiv_rel_name) {
		this.indiv_rel_name = indiv_rel_name;
	}

	public String getIndiv_relation() {
		return indiv_relation;
	}

	public void setIndiv_relation(String indiv_relation) {
		this.indiv_relation = indiv_relation;
	}

	public String getIndiv_work_yrs() {
		return indiv_work_yrs;
	}

	public void setIndiv_work_yrs(String indiv_work_yrs) {
		this.indiv_work_yrs = indiv_work_yrs;
	}

	/**
	 * Returns the boxed value, possibly null; check for null before unboxing it into an int.
	 */
	public Integer getIndiv_mth_inc() {
		return indiv_mth_inc;
	}

	public void setIndiv_mth_inc(Integer indiv_mth_inc) {
		this.indiv_mth_inc = indiv_mth_inc;
	}

	/**
	 * Returns null when no booking id was stored.
	 */
	public Integer getBespeak_id() {
		return bespeak_id;
	}

	public void setBespeak_id(Integer bespeak_id) {
		this.bespeak_id = bespeak_id;
	}

	/**
	 * Returns the stored code unchanged, or null when none was set.
	 */
	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getIndiv_emp_num() {
		return indiv_emp_num;
	}

	public void setIndiv_emp_num(String indiv_emp_num) {
		this.indiv_emp_num = indiv_emp_num;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getIndiv_oth_name() {
		return indiv_oth_name;
	}

	public void setIndiv_oth_name(String indiv_oth_name) {
		this.indiv_oth_name = indiv_oth_name;
	}

	public String getIndiv_oth_rel() {
		return indiv_oth_rel;
	}

	public void setIndiv_oth_rel(String indiv_oth_rel) {
		this.indiv_oth_rel = indiv_oth_rel;
	}

	/**
	 * Like every accessor in this class, these are plain field reads and writes: none trims,
	 * validates or copies, and passing null clears the value.
	 */
	public String getIndiv_oth_mobile() {
		return indiv_oth_mobile;
	}

	public void setIndiv_oth_mobile(String indiv_oth_mobile) {
		this.indiv_oth_mobile = indiv_oth_mobile;
	}

}
