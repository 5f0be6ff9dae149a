package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * 长期预订订单填写实体类
 */
public class MonthOrderInformation implements Serializable {
	/**
	 * None of the fields is transient, so Java serialization writes every one of them. Numeric
	 * values use boxed Integer, so each stays null until set instead of defaulting to zero.
	 */
	private String alert;
	private String active_time;
	private String bedroom;
	private String community_id;
	private String community_name;
	/**
	 * deposit_money and pay_deposit are held as String while day_money and price are Integer, so
	 * any arithmetic combining them needs the strings parsed first.
	 */
	private String deposit_money;
	private String hint_info;
	private String img;
	private String local_name;
	private String mobile;
	private String pay_deposit;
	private String room_name;
	/**
	 * Unboxing any of these Integer fields into a primitive, as in int d = getDay_money(), throws
	 * NullPointerException when the value was never set.
	 */
	private Integer day_money;
	private Integer day_money_half;
	private Integer has_server;
	private Integer show_server;
	private Integer is_loan;
	private Integer server_fee;
	private Integer identity;
	private Integer local_id;
	private Integer pay_num;
	private Integer pay_type;
	private Integer price;
	private Integer person_num;
	private Integer is_half;
	private Integer sign_mode_id;
	/**
	 * Both times are kept as raw strings with no parsing or ordering check, so nothing here
	 * ensures start_time comes before end_time.
	 */
	private String start_time;
	private String end_time;
	private String name;
	
	private String oid;
	private String torch_id;//火炬ID
	private String tagArr;
	private String icon;
	
	/**
	 * Leaves every field null; callers fill values through the setters.
	 */
	public MonthOrderInformation() {
	   super();
    }

	/**
	 * Only torch_id is set; all other fields stay null until their setters run.
	 */
	public MonthOrderInformation(String torchId) {
	   super();
	   this.torch_id=torchId;
    }
	/**
	 * 长期预定订单
	 */
	
	public MonthOrderInformation(String torchId,String active_time,Integer has_server,Integer show_server,Integer server_fee,String alert,String bedroom,String community_id,
			                      String community_name,Integer day_money,Integer day_money_half,String deposit_money,String hint_info,String img,Integer is_half,Integer is_loan,
			                      Integer identity,Integer local_id,String local_name,String mobile,String pay_deposit,Integer pay_num,Integer pay_type,String room_name,Integer price,Integer person_num,
			                      Integer sign_mode_id,String start_time,String end_time,String name,String oid,String icon,String tagArr) {
		// Arguments are positional and many neighbours share a type, so swapping two same-typed
		// values compiles silently and stores them in the wrong fields. For example, start_time
		// and end_time are adjacent Strings. The parameter order also differs from field
		// declaration order: icon comes before tagArr here but after it among the fields.
		super();
		// Each parameter is assigned directly with no null check or conversion, so a null argument
		// leaves the matching field null.
		this.torch_id=torchId;
		this.active_time=active_time;
		this.has_server=has_server;
		this.show_server=show_server;
		this.server_fee=server_fee;
		this.alert=alert;
		this.bedroom=bedroom;
		this.community_id=community_id;
		this.community_name=community_name;
		this.day_money=day_money;
		this.day_money_half=day_money_half;
		this.deposit_money=deposit_money;
		this.hint_info=hint_info;
		this.img=img;
		this.is_half=is_half;
		this.is_loan=is_loan;
		this.identity=identity;
		this.local_id=local_id;
		this.local_name=local_name;
		this.mobile=mobile;
		this.pay_deposit=pay_deposit;
		this.pay_num=pay_num;
		this.pay_type=pay_type;
		this.room_name=room_name;
		this.price=price;
		this.person_num=person_num;
		this.sign_mode_id=sign_mode_id;
		this.start_time=start_time;
		this.end_time=end_time;
		this.name=name;
		this.oid=oid;
		this.icon=icon;
		this.tagArr=tagArr;
		
    }
	
	
	/**
	 * Accessors follow the JavaBeans get/set pattern with the underscore kept, so bean
	 * introspection sees a property named torch_id, not torchId.
	 */
	public String getTorch_id() {
		return torch_id;
	}
	/**
	 * Setters do no validation; the last value written, including null, is exactly what the
	 * matching getter returns later.
	 */
	public void setTorch_id(String torch_id) {
		this.torch_id = torch_id;
	}
	public String getActive_time() {
		return active_time;
	}
	public void setActive_time(String active_time) {
		this.active_time = active_time;
	}
	public Integer getHas_server() {
		return has_server;
	}
	public void setHas_server(Integer has_server) {
		this.has_server = has_server;
	}
	public Integer getShow_server() {
		return show_server;
	}
	public void setShow_server(Integer show_server) {
		this.show_server = show_server;
	}
	public Integer getServer_fee() {
		return server_fee;
	}
	public void setServer_fee(Integer server_fee) {
		this.server_fee = server_fee;
	}
	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getBedroom() {
		return bedroom;
	}

	public void setBedroom(String bedroom) {
		this.bedroom = bedroom;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}

	/**
	 * Returns the stored Integer as is, possibly null; callers comparing values should use equals,
	 * since == on Integer compares references outside the small cached range.
	 */
	public Integer getDay_money() {
		return day_money;
	}

	public void setDay_money(Integer day_money) {
		this.day_money = day_money;
	}

	public Integer getDay_money_half() {
		return day_money_half;
	}

	public void setDay_money_half(Integer day_money_half) {
		this.day_money_half = day_money_half;
	}

	public String getDeposit_money() {
		return deposit_money;
	}

	public void setDeposit_money(String deposit_money) {
		this.deposit_money = deposit_money;
	}

	public String getHint_info() {
		return hint_info;
	}

	public void setHint_info(String hint_info) {
		this.hint_info = hint_info;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Integer getIs_half() {
		return is_half;
	}

	public void setIs_half(Integer is_half) {
		this.is_half = is_half;
	}

	public Integer getIs_loan() {
		return is_loan;
	}

	public void setIs_loan(Integer is_loan) {
		this.is_loan = is_loan;
	}

	

	public Integer getIdentity() {
		return identity;
	}

	public void setIdentity(Integer identity) {
		this.identity = identity;
	}

	public Integer getLocal_id() {
		return local_id;
	}

	public void setLocal_id(Integer local_id) {
		this.local_id = local_id;
	}

	public String getLocal_name() {
		return local_name;
	}

	public void setLocal_name(String local_name) {
		this.local_name = local_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPay_deposit() {
		return pay_deposit;
	}

	public void setPay_deposit(String pay_deposit) {
		this.pay_deposit = pay_deposit;
	}

	public Integer getPay_num() {
		return pay_num;
	}

	public void setPay_num(Integer pay_num) {
		this.pay_num = pay_num;
	}

	public Integer getPay_type() {
		return pay_type;
	}

	public void setPay_type(Integer pay_type) {
		this.pay_type = pay_type;
	}

	public String getRoom_name() {
		return room_name;
	}

	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}

	/**
	 * price and day_money are set independently; nothing in this class derives one from the other,
	 * so callers must keep them consistent.
	 */
	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getPerson_num() {
		return person_num;
	}

	public void setPerson_num(Integer person_num) {
		this.person_num = person_num;
	}

	

	public Integer getSign_mode_id() {
		return sign_mode_id;
	}

	public void setSign_mode_id(Integer sign_mode_id) {
		this.sign_mode_id = sign_mode_id;
	}

	/**
	 * Returns the stored string unchanged; its format depends entirely on whatever code called
	 * setStart_time or the full constructor.
	 */
	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	


	/**
	 * oid is set only by the full constructor or this setter; the no-argument and torchId
	 * constructors leave it null.
	 */
	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * tagArr is a single String, not an array or list, so any set of tags must be encoded into it
	 * and decoded from it by callers.
	 */
	public String getTagArr() {
		return tagArr;
	}

	/**
	 * Replaces the whole string at once; there is no method here to add or remove a single tag.
	 */
	public void setTagArr(String tagArr) {
		this.tagArr = tagArr;
	}
	
	
	
}
