/*
 * Holds one rental listing record as a plain mutable bean that HouseRentItemModelDao stores in and
 * reads from SQLite. Text, money and date values are Strings. Flags and counts are nullable
 * Integers, so an unset value is null rather than 0. The all-arguments constructor takes its 29
 * parameters in the same order as the DAO's column indexes 0 to 28, and readEntity calls it
 * positionally. The setters let the DAO refill an existing instance. Every field is a String or an
 * Integer, so the class can be written with Java serialization through Serializable.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * 租房属性
 * 
 * 
 */
public class HouseRentItemModel implements Serializable {
	/**
	 * The table's primary key (TEXT PRIMARY KEY NOT NULL in the DAO), so it must be non-null
	 * before an insert. The DAO returns this value as the key after insert instead of a SQLite row
	 * id.
	 */
	private String torch_bespeak_id;
	private String bedroom;
	private String community_name;
	private String community_id;
	private String deposit_money;

	private String img;
	/**
	 * Kept as Integer rather than int so that a NULL column reads back as null; a primitive field
	 * could not hold that and would show 0.
	 */
	private Integer is_bright;
	private Integer is_online;
	private Integer is_half;
	private String local_name;
	private String local_id;
	/**
	 * Kept as text both here and in the MONEY column, so this class does no numeric parsing or
	 * arithmetic on it.
	 */
	private String money;
	private String pay_deposit;
	private String pub_date;
	private String room_name;
	private String start_date;
	private Integer room_no;
	private String status;
	/**
	 * A single String despite its name, stored as the TAG_ARR TEXT column.
	 */
	private String tagArr;
	private String icon;
	private Integer status_type;
	private Integer is_loan;
	private String torch_id;
	private String user_id;
	private String user_img;
	private String user_identity;
	private String user_mobile;
	private String user_nick;

	/**
	 * Last column (index 28) and last constructor parameter; a new field must be added at the same
	 * position in the constructor, Properties, createTable, bindValues and both readEntity
	 * methods.
	 */
	private Integer pay_type;

	/**
	 * Leaves every field null, including the key; the DAO's in-place readEntity can fill such an
	 * instance from a cursor.
	 */
	public HouseRentItemModel() {

	}

	/**
	 * Sets only the key and leaves the other 28 fields null.
	 */
	public HouseRentItemModel(String torch_bespeak_id) {
		super();
		this.torch_bespeak_id = torch_bespeak_id;
	}

	/**
	 * Parameter order is the DAO's column order: index 0 is torch_bespeak_id and index 28 is
	 * pay_type. Many neighbours share a type, for example community_name and community_id are both
	 * Strings. Swapping two of them would still compile and would silently store each value in the
	 * other's field.
	 */
	public HouseRentItemModel(String torch_bespeak_id, String bedroom,
			String community_name, String community_id, String deposit_money,
			String img, Integer is_bright, Integer is_online, Integer is_half,
			String local_name, String local_id, String money,
			String pay_deposit, String pub_date, String room_name,
			String start_date, Integer room_no, String status, String tagArr,
			String icon, Integer status_type, Integer is_loan, String torch_id,
			String user_id, String user_img, String user_identity,
			String user_mobile, String user_nick,Integer pay_type) {
		super();
		this.torch_bespeak_id = torch_bespeak_id;
		this.bedroom = bedroom;
		this.community_name = community_name;
		this.community_id = community_id;
		this.deposit_money = deposit_money;
		this.img = img;
		this.is_bright = is_bright;
		this.is_online = is_online;
		this.is_half = is_half;
		this.local_name = local_name;
		this.local_id = local_id;
		this.money = money;
		this.pay_deposit = pay_deposit;
		this.pub_date = pub_date;
		this.room_name = room_name;
		this.start_date = start_date;
		this.room_no = room_no;
		this.status = status;
		this.tagArr = tagArr;
		this.icon = icon;
		this.status_type = status_type;
		this.is_loan = is_loan;
		this.torch_id = torch_id;
		this.user_id = user_id;
		this.user_img = user_img;
		this.user_identity = user_identity;
		this.user_mobile = user_mobile;
		this.user_nick = user_nick;
		this.pay_type = pay_type;
	}

	public String getTorch_bespeak_id() {
		return torch_bespeak_id;
	}

	/**
	 * The DAO takes the key from this field. Changing it on an entity that is already stored makes
	 * later key-based operations target the row with the new key.
	 */
	public void setTorch_bespeak_id(String torch_bespeak_id) {
		this.torch_bespeak_id = torch_bespeak_id;
	}

	public String getBedroom() {
		return bedroom;
	}

	public void setBedroom(String bedroom) {
		this.bedroom = bedroom;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getDeposit_money() {
		return deposit_money;
	}

	public void setDeposit_money(String deposit_money) {
		this.deposit_money = deposit_money;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Integer getIs_bright() {
		return is_bright;
	}

	public void setIs_bright(Integer is_bright) {
		this.is_bright = is_bright;
	}

	public Integer getIs_online() {
		return is_online;
	}

	public void setIs_online(Integer is_online) {
		this.is_online = is_online;
	}

	public Integer getIs_half() {
		return is_half;
	}

	public void setIs_half(Integer is_half) {
		this.is_half = is_half;
	}

	public String getLocal_name() {
		return local_name;
	}

	public void setLocal_name(String local_name) {
		this.local_name = local_name;
	}

	public String getLocal_id() {
		return local_id;
	}

	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPay_deposit() {
		return pay_deposit;
	}

	public void setPay_deposit(String pay_deposit) {
		this.pay_deposit = pay_deposit;
	}

	public String getPub_date() {
		return pub_date;
	}

	public void setPub_date(String pub_date) {
		this.pub_date = pub_date;
	}

	public String getRoom_name() {
		return room_name;
	}

	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public Integer getRoom_no() {
		return room_no;
	}

	public void setRoom_no(Integer room_no) {
		this.room_no = room_no;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTagArr() {
		return tagArr;
	}

	public void setTagArr(String tagArr) {
		this.tagArr = tagArr;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Integer getStatus_type() {
		return status_type;
	}

	public void setStatus_type(Integer status_type) {
		this.status_type = status_type;
	}

	public Integer getIs_loan() {
		return is_loan;
	}

	public void setIs_loan(Integer is_loan) {
		this.is_loan = is_loan;
	}

	public String getTorch_id() {
		return torch_id;
	}

	public void setTorch_id(String torch_id) {
		this.torch_id = torch_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_img() {
		return user_img;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	public String getUser_identity() {
		return user_identity;
	}

	public void setUser_identity(String user_identity) {
		this.user_identity = user_identity;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	public String getUser_nick() {
		return user_nick;
	}

	public void setUser_nick(String user_nick) {
		this.user_nick = user_nick;
	}

	public Integer getPay_type() {
		return pay_type;
	}

	/**
	 * pay_type is written with bindLong at parameter 29 and read with getInt at offset 28.
	 */
	public void setPay_type(Integer pay_type) {
		this.pay_type = pay_type;
	}
	
}
