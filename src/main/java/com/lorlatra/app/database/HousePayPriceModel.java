/*
 * Carries ten values of one record as a Serializable bean: three text fields and seven Integer
 * fields, each with a getter and setter, plus a no-argument constructor and a full constructor.
 * HousePayPriceModelDao stores each field in its own column of HOUSE_PAY_PRICE_MODEL and rebuilds
 * instances through the full constructor.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * 用途:支付信息
 */

public class HousePayPriceModel implements Serializable {

    /**
     * Kept as text; the DAO reads and writes it with getString and bindString, so no time parsing
     * happens here.
     */
    private String active_time;
    /**
     * Boxed Integer rather than int, so a missing value stays null and maps to SQL NULL instead of
     * being stored as 0. The same holds for every Integer field here.
     */
    private Integer deposit_num;
    private Integer landlord_supply;
    private Integer money;
    private Integer pay_num;
    private Integer square_now;
    private String orientation;
    private String room_name;
    private Integer washroom_num;
    private Integer rent_type;

    public HousePayPriceModel() {
    }

    /**
     * Parameter order matches the DAO's column ordinals 0 to 9, which readEntity relies on when it
     * passes cursor values by position. Reordering parameters of the same type would swap values
     * without a compile error.
     */
    public HousePayPriceModel(String active_time, Integer deposit_num, Integer landlord_supply, Integer money, Integer pay_num, Integer square_now, String orientation, String room_name, Integer washroom_num, Integer rent_type) {
        this.active_time = active_time;
        this.deposit_num = deposit_num;
        this.landlord_supply = landlord_supply;
        this.money = money;
        this.pay_num = pay_num;
        this.square_now = square_now;
        this.orientation = orientation;
        this.room_name = room_name;
        this.washroom_num = washroom_num;
        this.rent_type = rent_type;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public Integer getDeposit_num() {
        return deposit_num;
    }

    public void setDeposit_num(Integer deposit_num) {
        this.deposit_num = deposit_num;
    }

    public Integer getLandlord_supply() {
        return landlord_supply;
    }

    public void setLandlord_supply(Integer landlord_supply) {
        this.landlord_supply = landlord_supply;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public Integer getPay_num() {
        return pay_num;
    }

    public void setPay_num(Integer pay_num) {
        this.pay_num = pay_num;
    }

    public Integer getSquare_now() {
        return square_now;
    }

    public void setSquare_now(Integer square_now) {
        this.square_now = square_now;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public Integer getWashroom_num() {
        return washroom_num;
    }

    public void setWashroom_num(Integer washroom_num) {
        this.washroom_num = washroom_num;
    }

    public Integer getRent_type() {
        return rent_type;
    }

    public void setRent_type(Integer rent_type) {
        this.rent_type = rent_type;
    }
}
