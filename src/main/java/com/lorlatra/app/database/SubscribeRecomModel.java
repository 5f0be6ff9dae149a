package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SUBSCRIBE_RECOM_MODEL".
 */
public class SubscribeRecomModel implements Serializable {

    /**
     * Every field may be null; the numeric fields are boxed Integers, so null stays distinct from
     * 0.
     */
    private String torch_id;
    private String user_id;
    private String user_img;
    private String user_nick;
    /**
     * tagArr holds a single String, not a list, and this class does not split it.
     */
    private String tagArr;
    private String room_name;
    private String region_name;
    private Integer price;
    private Integer pay_type;
    /**
     * is_half, is_online and is_loan are Integers, not Booleans, so any whole number is accepted;
     * nothing here limits them to 0 or 1.
     */
    private Integer is_half;
    private Integer is_online;
    private Integer is_loan;
    /**
     * pay_deposit and deposit_money are Strings while price is an Integer, so deposit amounts are
     * held as text and are not checked as numbers here.
     */
    private String pay_deposit;
    private Integer order_num;
    private String local_name;
    private Integer local_id;
    private String img;
    private String torch_img;
    private Integer identity;
    private String deposit_money;
    /**
     * date is a plain String; this class neither parses nor validates it.
     */
    private String date;
    private String community_name;
    private Integer community_id;
    private String bedroom;
    private String icon;

    /**
     * Leaves every field null; the setters fill it afterwards.
     */
    public SubscribeRecomModel() {
    }

    /**
     * Takes all 25 fields in declaration order. Many neighbours share a type, such as user_id,
     * user_img and user_nick, or is_half, is_online and is_loan, so swapped arguments compile
     * without error.
     */
    public SubscribeRecomModel(String torch_id, String user_id, String user_img, String user_nick, String tagArr, String room_name, String region_name, Integer price, Integer pay_type, Integer is_half, Integer is_online, Integer is_loan, String pay_deposit, Integer order_num, String local_name, Integer local_id, String img, String torch_img, Integer identity, String deposit_money, String date, String community_name, Integer community_id, String bedroom, String icon) {
        this.torch_id = torch_id;
        this.user_id = user_id;
        this.user_img = user_img;
        this.user_nick = user_nick;
        this.tagArr = tagArr;
        this.room_name = room_name;
        this.region_name = region_name;
        this.price = price;
        this.pay_type = pay_type;
        this.is_half = is_half;
        this.is_online = is_online;
        this.is_loan = is_loan;
        this.pay_deposit = pay_deposit;
        this.order_num = order_num;
        this.local_name = local_name;
        this.local_id = local_id;
        this.img = img;
        this.torch_img = torch_img;
        this.identity = identity;
        this.deposit_money = deposit_money;
        this.date = date;
        this.community_name = community_name;
        this.community_id = community_id;
        this.bedroom = bedroom;
        this.icon = icon;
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

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getTagArr() {
        return tagArr;
    }

    public void setTagArr(String tagArr) {
        this.tagArr = tagArr;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Integer getIs_half() {
        return is_half;
    }

    public void setIs_half(Integer is_half) {
        this.is_half = is_half;
    }

    public Integer getIs_online() {
        return is_online;
    }

    public void setIs_online(Integer is_online) {
        this.is_online = is_online;
    }

    public Integer getIs_loan() {
        return is_loan;
    }

    public void setIs_loan(Integer is_loan) {
        this.is_loan = is_loan;
    }

    public String getPay_deposit() {
        return pay_deposit;
    }

    public void setPay_deposit(String pay_deposit) {
        this.pay_deposit = pay_deposit;
    }

    public Integer getOrder_num() {
        return order_num;
    }

    public void setOrder_num(Integer order_num) {
        this.order_num = order_num;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public Integer getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Integer local_id) {
        this.local_id = local_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTorch_img() {
        return torch_img;
    }

    public void setTorch_img(String torch_img) {
        this.torch_img = torch_img;
    }

    public Integer getIdentity() {
        return identity;
    }

    public void setIdentity(Integer identity) {
        this.identity = identity;
    }

    public String getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(String deposit_money) {
        this.deposit_money = deposit_money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public Integer getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(Integer community_id) {
        this.community_id = community_id;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
