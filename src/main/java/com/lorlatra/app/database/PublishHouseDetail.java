/*
 * Holds one house listing's details as plain fields, mostly strings and nullable Integers, and
 * copies parts of them into two other models. toHousePayPriceModel moves the pricing fields
 * across, parsing the numeric strings through ValueUtil and deriving a rent type from room_name.
 * toHouseConfigureModel copies the furniture counts and turns bit flags in equipment and furniture
 * into 0/1 values through itemSelected. Neither conversion changes this object: callers fill it
 * first, through the full constructor or the setters, then pass in a target model whose fields get
 * overwritten.
 */
package com.lorlatra.app.database;

import com.lorlatra.app.util.ValueUtil;

import java.io.Serializable;

/**
 * Every field is a String or Integer, both serializable, so an instance can be serialized whole;
 * with no serialVersionUID declared, changing the fields changes the default serialized form.
 */
public class PublishHouseDetail implements Serializable{
	
	/**
	 * Identifier taken by the single-argument constructor; nothing in this class reads it apart
	 * from its getter.
	 */
	private String tid;
	/*最高楼层*/
	private String floor_max;
	/*当前楼层*/
	private String floor_now;
	private String person_num;
	/*放租房屋*/
	private String room_name;
	/**
	 * Kept as text here but handed to the pay-price model as an Integer after
	 * ValueUtil.parseInteger, like deposit_num, money and pay_num.
	 */
	private String square_now;
	/*洗衣服费用*/
	private String wash_use;
	/*是否显示洗衣费用*/
	private String is_show_wash;
	/**
	 * Copied unchanged, still as a string, into the pay-price model.
	 */
	private String active_time;
	/*押金数量*/
	private String deposit_num;
	/*租金*/
	private String money;
	/*付款方式*/
	private String pay_num;
	
	/**
	 * toHouseConfigureModel copies this and the other nine *_num count fields straight across,
	 * nulls included.
	 */
	private Integer airconditioning_num;
	private Integer bed_num;
	private Integer booktable_num;
	private Integer build_type;
	private String building_no;
	private Integer chair_num;
	private Integer decorate;
	private Integer diningtable_num;
	/**
	 * Bit mask read by toHouseConfigureModel: bits 8, 16, 64, 128 and 256 become the microwave,
	 * water-heater, wifi, range-hood and gas-stove flags, and a null mask counts as 0.
	 */
	private Integer equipment;
	/**
	 * Bit mask from which toHouseConfigureModel reads only bit 512, as the cupboard flag.
	 */
	private Integer furniture;
	/**
	 * Passed unchanged to the pay-price model.
	 */
	private Integer landlord_supply;
	private String orientation;
	private Integer refrigerator_num;
	private Integer renter_info;
	private String renter_note;
	private Integer renter_sex;
	private String room_no;
	private Integer sofa_num;
	private String summary;
	private Integer tv_num;
	private String unit_no;
	private Integer wardrobe_num;
	private Integer washing_num;
	/**
	 * This field and the ones below it through microwave have setters here, but
	 * toHouseConfigureModel does not read them; the values it writes for them come from the
	 * equipment and furniture bit masks instead.
	 */
	private Integer wifi;
	private Integer wmater_heater;
	private Integer range_hood;
	private Integer gas_stove;
	private Integer cupboard;
	private Integer microwave;
	
	private String contract_endtime;
	private String contract_starttime;
	
	private String tcList1;
	private String tcList2;
	private String tcList3;
	
	private Integer identity;
	/**
	 * Not read by toHousePayPriceModel, which computes the rent type it sets from room_name
	 * instead.
	 */
	private Integer rent_type;
	private Integer career_tenant;

	/**
	 * Leaves every field null; the conversion methods then pass those nulls on, or in itemSelected
	 * read them as 0.
	 */
	public PublishHouseDetail() {
	}

	public PublishHouseDetail(String tid) {
		this.tid = tid;
	}

	/**
	 * Sets each field from the parameter of the same name; many adjacent parameters share a type,
	 * so arguments given in the wrong order still compile and call sites must follow the
	 * declaration order exactly.
	 */
	public PublishHouseDetail(String tid, String floor_max, String floor_now, String person_num, String room_name, 
			String square_now, String wash_use, String is_show_wash, String active_time, String deposit_num, String money, 
			String pay_num,
			Integer airconditioning_num, Integer bed_num, Integer booktable_num, Integer build_type, String building_no, 
			Integer chair_num, Integer decorate, Integer diningtable_num, Integer equipment, Integer furniture, Integer landlord_supply, 
			String orientation, Integer refrigerator_num, Integer renter_info, String renter_note, Integer renter_sex, String room_no, 
			Integer sofa_num, String summary, Integer tv_num, String unit_no, Integer wardrobe_num, Integer washing_num, Integer wifi, 
			Integer wmater_heater, Integer range_hood, Integer gas_stove, Integer cupboard, Integer microwave,
			String contract_endtime, String contract_starttime, 
			String tcList1, String tcList2, String tcList3, Integer identity, Integer rent_type, Integer career_tenant ) {
		this.tid = tid;
		this.floor_max = floor_max;
		this.floor_now = floor_now;
		this.person_num = person_num;
		this.room_name = room_name;
		this.square_now = square_now;
		this.wash_use = wash_use;
		this.is_show_wash = is_show_wash;
		this.active_time = active_time;
		this.deposit_num = deposit_num;
		this.money = money;
		this.pay_num = pay_num;
		
		this.airconditioning_num = airconditioning_num;
		this.bed_num = bed_num;
		this.booktable_num = booktable_num;
		this.build_type = build_type;
		this.building_no = building_no;
		this.chair_num = chair_num;
		this.decorate = decorate;
		this.diningtable_num = diningtable_num;
		this.equipment = equipment;
		this.furniture = furniture;
		this.landlord_supply = landlord_supply;
		this.orientation = orientation;
		this.refrigerator_num = refrigerator_num;
		this.renter_info = renter_info;
		this.renter_note = renter_note;
		this.renter_sex = renter_sex;
		this.room_no = room_no;
		this.sofa_num = sofa_num;
		this.summary = summary;
		this.tv_num = tv_num;
		this.unit_no = unit_no;
		this.wardrobe_num = wardrobe_num;
		this.washing_num = washing_num;
		this.wifi = wifi;
		this.wmater_heater = wmater_heater;
		this.range_hood = range_hood;
		this.gas_stove = gas_stove;
		this.cupboard = cupboard;
		this.microwave = microwave;
		
		this.contract_endtime = contract_endtime;
		this.contract_starttime = contract_starttime;

		this.tcList1 = tcList1;
		this.tcList2 = tcList2;
		this.tcList3 = tcList3;
		
		this.identity = identity;
		this.rent_type = rent_type;
		this.career_tenant = career_tenant;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getFloor_max() {
		return floor_max;
	}

	public void setFloor_max(String floor_max) {
		this.floor_max = floor_max;
	}

	public String getFloor_now() {
		return floor_now;
	}

	public void setFloor_now(String floor_now) {
		this.floor_now = floor_now;
	}

	public String getPerson_num() {
		return person_num;
	}

	public void setPerson_num(String person_num) {
		this.person_num = person_num;
	}

	public String getRoom_name() {
		return room_name;
	}

	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}

	public String getSquare_now() {
		return square_now;
	}

	public void setSquare_now(String square_now) {
		this.square_now = square_now;
	}

	public String getWash_use() {
		return wash_use;
	}

	public void setWash_use(String wash_use) {
		this.wash_use = wash_use;
	}

	public String getIs_show_wash() {
		return is_show_wash;
	}

	public void setIs_show_wash(String is_show_wash) {
		this.is_show_wash = is_show_wash;
	}

	public String getActive_time() {
		return active_time;
	}

	public void setActive_time(String active_time) {
		this.active_time = active_time;
	}

	public String getDeposit_num() {
		return deposit_num;
	}

	public void setDeposit_num(String deposit_num) {
		this.deposit_num = deposit_num;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPay_num() {
		return pay_num;
	}

	public void setPay_num(String pay_num) {
		this.pay_num = pay_num;
	}

	public Integer getAirconditioning_num() {
		return airconditioning_num;
	}

	public void setAirconditioning_num(Integer airconditioning_num) {
		this.airconditioning_num = airconditioning_num;
	}

	public Integer getBed_num() {
		return bed_num;
	}

	public void setBed_num(Integer bed_num) {
		this.bed_num = bed_num;
	}

	public Integer getBooktable_num() {
		return booktable_num;
	}

	public void setBooktable_num(Integer booktable_num) {
		this.booktable_num = booktable_num;
	}

	public Integer getBuild_type() {
		return build_type;
	}

	public void setBuild_type(Integer build_type) {
		this.build_type = build_type;
	}

	public String getBuilding_no() {
		return building_no;
	}

	public void setBuilding_no(String building_no) {
		this.building_no = building_no;
	}

	public Integer getChair_num() {
		return chair_num;
	}

	public void setChair_num(Integer chair_num) {
		this.chair_num = chair_num;
	}

	public Integer getDecorate() {
		return decorate;
	}

	public void setDecorate(Integer decorate) {
		this.decorate = decorate;
	}

	public Integer getDiningtable_num() {
		return diningtable_num;
	}

	public void setDiningtable_num(Integer diningtable_num) {
		this.diningtable_num = diningtable_num;
	}

	public Integer getEquipment() {
		return equipment;
	}

	public void setEquipment(Integer equipment) {
		this.equipment = equipment;
	}

	public Integer getFurniture() {
		return furniture;
	}

	public void setFurniture(Integer furniture) {
		this.furniture = furniture;
	}

	public Integer getLandlord_supply() {
		return landlord_supply;
	}

	public void setLandlord_supply(Integer landlord_supply) {
		this.landlord_supply = landlord_supply;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public Integer getRefrigerator_num() {
		return refrigerator_num;
	}

	public void setRefrigerator_num(Integer refrigerator_num) {
		this.refrigerator_num = refrigerator_num;
	}

	public Integer getRenter_info() {
		return renter_info;
	}

	public void setRenter_info(Integer renter_info) {
		this.renter_info = renter_info;
	}

	public String getRenter_note() {
		return renter_note;
	}

	public void setRenter_note(String renter_note) {
		this.renter_note = renter_note;
	}

	public Integer getRenter_sex() {
		return renter_sex;
	}

	public void setRenter_sex(Integer renter_sex) {
		this.renter_sex = renter_sex;
	}

	public String getRoom_no() {
		return room_no;
	}

	public void setRoom_no(String room_no) {
		this.room_no = room_no;
	}

	public Integer getSofa_num() {
		return sofa_num;
	}

	public void setSofa_num(Integer sofa_num) {
		this.sofa_num = sofa_num;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Integer getTv_num() {
		return tv_num;
	}

	public void setTv_num(Integer tv_num) {
		this.tv_num = tv_num;
	}

	public String getUnit_no() {
		return unit_no;
	}

	public void setUnit_no(String unit_no) {
		this.unit_no = unit_no;
	}

	public Integer getWardrobe_num() {
		return wardrobe_num;
	}

	public void setWardrobe_num(Integer wardrobe_num) {
		this.wardrobe_num = wardrobe_num;
	}

	public Integer getWashing_num() {
		return washing_num;
	}

	public void setWashing_num(Integer washing_num) {
		this.washing_num = washing_num;
	}

	public Integer getWifi() {
		return wifi;
	}

	public void setWifi(Integer wifi) {
		this.wifi = wifi;
	}

	public Integer getWmater_heater() {
		return wmater_heater;
	}

	public void setWmater_heater(Integer wmater_heater) {
		this.wmater_heater = wmater_heater;
	}

	public Integer getRange_hood() {
		return range_hood;
	}

	public void setRange_hood(Integer range_hood) {
		this.range_hood = range_hood;
	}

	public Integer getGas_stove() {
		return gas_stove;
	}

	public void setGas_stove(Integer gas_stove) {
		this.gas_stove = gas_stove;
	}

	public Integer getCupboard() {
		return cupboard;
	}

	public void setCupboard(Integer cupboard) {
		this.cupboard = cupboard;
	}

	public Integer getMicrowave() {
		return microwave;
	}

	public void setMicrowave(Integer microwave) {
		this.microwave = microwave;
	}

	public String getContract_endtime() {
		return contract_endtime;
	}

	public void setContract_endtime(String contract_endtime) {
		this.contract_endtime = contract_endtime;
	}

	public String getContract_starttime() {
		return contract_starttime;
	}

	public void setContract_starttime(String contract_starttime) {
		this.contract_starttime = contract_starttime;
	}

	public String getTcList1() {
		return tcList1;
	}

	public void setTcList1(String tcList1) {
		this.tcList1 = tcList1;
	}

	public String getTcList2() {
		return tcList2;
	}

	public void setTcList2(String tcList2) {
		this.tcList2 = tcList2;
	}

	public String getTcList3() {
		return tcList3;
	}

	public void setTcList3(String tcList3) {
		this.tcList3 = tcList3;
	}

	public Integer getIdentity() {
		return identity;
	}

	public void setIdentity(Integer identity) {
		this.identity = identity;
	}

	public Integer getRent_type() {
		return rent_type;
	}

	public void setRent_type(Integer rent_type) {
		this.rent_type = rent_type;
	}

	public Integer getCareer_tenant() {
		return career_tenant;
	}

	public void setCareer_tenant(Integer career_tenant) {
		this.career_tenant = career_tenant;
	}
	
	/**
	 * Overwrites the pricing fields of dataModel from this object and sets its rent type; the
	 * target's room name is only written when a rent type other than 0 is chosen, so an earlier
	 * value there survives when room_name here is null or "-1".
	 */
	public void toHousePayPriceModel(HousePayPriceModel dataModel) {
		dataModel.setActive_time(getActive_time());
		// The deposit, rent, area and payment strings go through ValueUtil.parseInteger before
		// being set, because the target takes them as Integers.
		dataModel.setDeposit_num(ValueUtil.parseInteger(getDeposit_num()));
		dataModel.setLandlord_supply(getLandlord_supply());
		dataModel.setMoney(ValueUtil.parseInteger(getMoney()));
		dataModel.setSquare_now(ValueUtil.parseInteger(getSquare_now()));
		dataModel.setOrientation(getOrientation());
		dataModel.setPay_num(ValueUtil.parseInteger(getPay_num()));
		/*放租方式*/
		if (getRoom_name() != null && !getRoom_name().equalsIgnoreCase("-1")) {
			// Rent type 1 is chosen only when room_name is exactly 整租.
			if (getRoom_name().equalsIgnoreCase("整租")) {
				dataModel.setRent_type(1);
			} else {
				// Any other non-null value apart from "-1" gives rent type 2; for example "A" ends
				// up as rent type 2 with room name "A".
				dataModel.setRent_type(2);
			}
			// Copied only in the two non-zero branches.
			dataModel.setRoom_name(getRoom_name());
		} else {
			// Null or "-1" gives rent type 0 and leaves the target's room name untouched.
			dataModel.setRent_type(0);
		}
	}
	
	/**
	 * Returns 1 when every bit of itemValue is set in the mask in, else 0; a null mask is read as
	 * 0, so all flags come out 0. With in = 72 (64 + 8), itemValue 8 gives 1, 64 gives 1 and 16
	 * gives 0.
	 */
	private int itemSelected(Integer in, int itemValue) {
		int value = 0;
		if (in == null) {
			in = 0;
		}
		// Comparing against itemValue rather than against non-zero means a multi-bit itemValue
		// would need all its bits set; each call here passes a single power of two, so the two
		// readings agree.
		if ((in.intValue() & itemValue) == itemValue) {
			value = 1;
		}
		
		return value;
	}
	
	/**
	 * Copies the ten counts as they are and derives the six appliance flags from bit masks, so the
	 * target's flags are always 0 or 1 even when the masks are null.
	 */
	public void toHouseConfigureModel(HouseConfigureModel dataModel) {
		dataModel.setAirconditioning_num(this.airconditioning_num);
		dataModel.setBed_num(this.bed_num);
		dataModel.setBooktable_num(this.booktable_num);
		dataModel.setChair_num(this.chair_num);
		dataModel.setDiningtable_num(this.diningtable_num);
		dataModel.setRefrigerator_num(this.refrigerator_num);
		dataModel.setSofa_num(this.sofa_num);
		dataModel.setTv_num(this.tv_num);
		dataModel.setWardrobe_num(this.wardrobe_num);
		dataModel.setWashing_num(this.washing_num);
		
		//equipment bits: Microwave[8] Heater[16] wifi[64] Rangehood[128] GasStove[256]
		dataModel.setMicrowave(itemSelected(this.equipment, 8));
		dataModel.setWmater_heater(itemSelected(this.equipment, 16));
		dataModel.setWifi(itemSelected(this.equipment, 64));
		dataModel.setRange_hood(itemSelected(this.equipment, 128));
		dataModel.setGas_stove(itemSelected(this.equipment, 256));
		
		//Cupboard[512]
		dataModel.setCupboard(itemSelected(this.furniture, 512));
	}
}
