/*
 * Serializable holder for a payment-cycle result: text fields for the bedroom, house info, icon,
 * image, deposit, room name and tagArr, and Integer fields for bespeak_id, is_loan and money. Any
 * field may be null, and PayCycleResultModelDao writes a null as SQL NULL and reads it back as
 * null.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * 支付周期结果
 */
public class PayCycleResultModel implements Serializable {

    private String bedroom;
    private Integer bespeak_id;
    private String house_info;
    private String icon;
    private String img;
    private Integer is_loan;
    private Integer money;
    private String pay_deposit;
    private String room_name;
    /**
     * Kept as a single String, and the DAO stores it as one TEXT column.
     */
    private String tagArr;

    public PayCycleResultModel() {
    }

    /**
     * The ten parameters follow the table's column order, bedroom first and tagArr last, which
     * PayCycleResultModelDao.readEntity relies on when it passes cursor columns 0 to 9 in
     * sequence; swapping two same-typed parameters would compile and silently put values into the
     * wrong fields.
     */
    public PayCycleResultModel(String bedroom, Integer bespeak_id, String house_info, String icon, String img,
            Integer is_loan, Integer money, String pay_deposit, String room_name, String tagArr) {
        this.bedroom = bedroom;
        this.bespeak_id = bespeak_id;
        this.house_info = house_info;
        this.icon = icon;
        this.img = img;
        this.is_loan = is_loan;
        this.money = money;
        this.pay_deposit = pay_deposit;
        this.room_name = room_name;
        this.tagArr = tagArr;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public Integer getBespeak_id() {
        return bespeak_id;
    }

    public void setBespeak_id(Integer bespeak_id) {
        this.bespeak_id = bespeak_id;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getIs_loan() {
        return is_loan;
    }

    public void setIs_loan(Integer is_loan) {
        this.is_loan = is_loan;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public String getPay_deposit() {
        return pay_deposit;
    }

    public void setPay_deposit(String pay_deposit) {
        this.pay_deposit = pay_deposit;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getTagArr() {
        return tagArr;
    }

    public void setTagArr(String tagArr) {
        this.tagArr = tagArr;
    }

}
