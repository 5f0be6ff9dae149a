package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "CANCEL_RENT_BALANCE_MODEL".
 */
public class CancelRentBalanceModel implements Serializable {

    /**
     * All fields are Strings stored as TEXT and may be null. Dates and prices are not parsed here.
     */
    private String rent_cycle;
    private String end_date;
    private String date_str;
    /**
     * As text, prices order by characters: "100" sorts before "20".
     */
    private String price;
    private String default_price;
    private String pay_price;

    public CancelRentBalanceModel() {
    }

    /**
     * Argument order equals column order, from rent_cycle at index 0 to pay_price at index 5. The
     * DAO's readEntity depends on it.
     */
    public CancelRentBalanceModel(String rent_cycle, String end_date, String date_str, String price, String default_price, String pay_price) {
        this.rent_cycle = rent_cycle;
        this.end_date = end_date;
        this.date_str = date_str;
        this.price = price;
        this.default_price = default_price;
        this.pay_price = pay_price;
    }

    public String getRent_cycle() {
        return rent_cycle;
    }

    public void setRent_cycle(String rent_cycle) {
        this.rent_cycle = rent_cycle;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDefault_price() {
        return default_price;
    }

    public void setDefault_price(String default_price) {
        this.default_price = default_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }
}
