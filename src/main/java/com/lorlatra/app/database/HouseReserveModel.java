package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "HOUSE_RESERVE_MODEL".
 */
public class HouseReserveModel implements Serializable {

    /**
     * uname, uimg and umobile parallel tenant_name, tenant_img and tenant_mobile; code copying
     * between the two sets must keep each pair matched. With no serialVersionUID, adding or
     * removing a field changes the default one and older serialized instances no longer load.
     */
    private String uid;
    private String uname;
    private String uimg;
    private String umobile;
    private String img;
    private String subtitle;
    private String tip;
    /**
     * money and pay_deposit are text, so arithmetic on them needs a parse and a rule for empty or
     * malformed values.
     */
    private String money;
    private String pay_deposit;
    private String lease;
    /**
     * is_recommend_enable is the only non-String field; being a boxed Integer it can be null, and
     * unboxing it directly would then throw NullPointerException.
     */
    private Integer is_recommend_enable;
    private String community_name;
    /**
     * building_no, unit_no and room_no are Strings, so leading zeros and letters survive but
     * values sort as text, with "10" before "9".
     */
    private String building_no;
    private String unit_no;
    private String room_no;
    private String room_name;
    private String house_intro;
    /**
     * begin_time, end_time, tenant_time_begin and tenant_time_end are plain Strings; nothing here
     * checks their format or that a start precedes its end.
     */
    private String begin_time;
    private String end_time;
    private String tenant_name;
    private String tenant_img;
    private String tenant_mobile;
    private String tenant_intro;
    /**
     * tenant_tags is one String, not a collection; nothing here splits it.
     */
    private String tenant_tags;
    private String tenant_industry_name;
    private String tenant_position_name;
    private String tenant_time_begin;
    private String tenant_time_end;

    /**
     * The no-argument constructor leaves every field null, including is_recommend_enable.
     */
    public HouseReserveModel() {
    }

    /**
     * Twenty-eight positional arguments, all but one String: swapping neighbours such as
     * begin_time and end_time still compiles, so callers must follow the field order above
     * exactly.
     */
    public HouseReserveModel(String uid, String uname, String uimg, String umobile, String img, String subtitle, String tip, String money, String pay_deposit, String lease, Integer is_recommend_enable, String community_name, String building_no, String unit_no, String room_no, String room_name, String house_intro, String begin_time, String end_time, String tenant_name, String tenant_img, String tenant_mobile, String tenant_intro, String tenant_tags, String tenant_industry_name, String tenant_position_name, String tenant_time_begin, String tenant_time_end) {
        this.uid = uid;
        this.uname = uname;
        this.uimg = uimg;
        this.umobile = umobile;
        this.img = img;
        this.subtitle = subtitle;
        this.tip = tip;
        this.money = money;
        this.pay_deposit = pay_deposit;
        this.lease = lease;
        this.is_recommend_enable = is_recommend_enable;
        this.community_name = community_name;
        this.building_no = building_no;
        this.unit_no = unit_no;
        this.room_no = room_no;
        this.room_name = room_name;
        this.house_intro = house_intro;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.tenant_name = tenant_name;
        this.tenant_img = tenant_img;
        this.tenant_mobile = tenant_mobile;
        this.tenant_intro = tenant_intro;
        this.tenant_tags = tenant_tags;
        this.tenant_industry_name = tenant_industry_name;
        this.tenant_position_name = tenant_position_name;
        this.tenant_time_begin = tenant_time_begin;
        this.tenant_time_end = tenant_time_end;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUimg() {
        return uimg;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public String getUmobile() {
        return umobile;
    }

    public void setUmobile(String umobile) {
        this.umobile = umobile;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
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

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public Integer getIs_recommend_enable() {
        return is_recommend_enable;
    }

    public void setIs_recommend_enable(Integer is_recommend_enable) {
        this.is_recommend_enable = is_recommend_enable;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getHouse_intro() {
        return house_intro;
    }

    public void setHouse_intro(String house_intro) {
        this.house_intro = house_intro;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    public String getTenant_img() {
        return tenant_img;
    }

    public void setTenant_img(String tenant_img) {
        this.tenant_img = tenant_img;
    }

    public String getTenant_mobile() {
        return tenant_mobile;
    }

    public void setTenant_mobile(String tenant_mobile) {
        this.tenant_mobile = tenant_mobile;
    }

    public String getTenant_intro() {
        return tenant_intro;
    }

    public void setTenant_intro(String tenant_intro) {
        this.tenant_intro = tenant_intro;
    }

    public String getTenant_tags() {
        return tenant_tags;
    }

    public void setTenant_tags(String tenant_tags) {
        this.tenant_tags = tenant_tags;
    }

    public String getTenant_industry_name() {
        return tenant_industry_name;
    }

    public void setTenant_industry_name(String tenant_industry_name) {
        this.tenant_industry_name = tenant_industry_name;
    }

    public String getTenant_position_name() {
        return tenant_position_name;
    }

    public void setTenant_position_name(String tenant_position_name) {
        this.tenant_position_name = tenant_position_name;
    }

    public String getTenant_time_begin() {
        return tenant_time_begin;
    }

    public void setTenant_time_begin(String tenant_time_begin) {
        this.tenant_time_begin = tenant_time_begin;
    }

    public String getTenant_time_end() {
        return tenant_time_end;
    }

    public void setTenant_time_end(String tenant_time_end) {
        this.tenant_time_end = tenant_time_end;
    }
}
