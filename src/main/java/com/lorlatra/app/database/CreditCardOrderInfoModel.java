package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "CREDIT_CARD_ORDER_INFO_MODEL".
 */
public class CreditCardOrderInfoModel implements Serializable {

    /**
     * id stays null until the entity is inserted, after which the DAO copies the SQLite row id
     * into it. The other fields follow column order 1 to 19.
     */
    private Long id;
    private String account_name;
    private String account_no;
    private String address;
    private String bank;
    private String bank_no;
    private String province;
    private String city;
    private String district;
    private String community;
    private String img_id;
    private String mobile;
    private String user_name;
    private String user_mobile;
    private String start_time;
    private String end_time;
    /**
     * pay_cycle, price and other_price are Integer, so any fractional amount has to be scaled to
     * whole units before it is stored here.
     */
    private Integer pay_cycle;
    private Integer price;
    private Integer other_price;
    /**
     * The lowercase v prefix gives the accessors getVNumber and setVNumber. The DAO maps the field
     * to the column V_NUMBER.
     */
    private String vNumber;

    public CreditCardOrderInfoModel() {
    }

    /**
     * Argument order follows columns 0 to 19, and readEntity passes cursor values by position.
     * Sixteen of the parameters are String, so swapping two of them compiles and silently
     * exchanges fields.
     */
    public CreditCardOrderInfoModel(Long id, String account_name, String account_no, String address, String bank, String bank_no, String province, String city, String district, String community, String img_id, String mobile, String user_name, String user_mobile, String start_time, String end_time, Integer pay_cycle, Integer price, Integer other_price, String vNumber) {
        this.id = id;
        this.account_name = account_name;
        this.account_no = account_no;
        this.address = address;
        this.bank = bank;
        this.bank_no = bank_no;
        this.province = province;
        this.city = city;
        this.district = district;
        this.community = community;
        this.img_id = img_id;
        this.mobile = mobile;
        this.user_name = user_name;
        this.user_mobile = user_mobile;
        this.start_time = start_time;
        this.end_time = end_time;
        this.pay_cycle = pay_cycle;
        this.price = price;
        this.other_price = other_price;
        this.vNumber = vNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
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

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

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

    public Integer getPay_cycle() {
        return pay_cycle;
    }

    public void setPay_cycle(Integer pay_cycle) {
        this.pay_cycle = pay_cycle;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getOther_price() {
        return other_price;
    }

    public void setOther_price(Integer other_price) {
        this.other_price = other_price;
    }

    public String getVNumber() {
        return vNumber;
    }

    public void setVNumber(String vNumber) {
        this.vNumber = vNumber;
    }
}
