package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "CANCEL_RENT_BALANCE_CONFIRM_MODEL".
 */
public class CancelRentBalanceConfirmModel implements Serializable {

    /**
     * Every field, prices and dates included, is a String stored as TEXT, so no numeric or date
     * parsing happens here. Any field may be null.
     */
    private String orderId;
    private String orderNo;
    private String rent_cycle;
    private String local_name;
    private String community_name;
    private String bedroom;
    private String room_name;
    private String cancel_end_date;
    /**
     * Price values are kept as text. Comparing or sorting them as strings orders "100" before
     * "20".
     */
    private String price;
    private String default_price;
    private String deposit_price;
    private String pay_price;

    public CancelRentBalanceConfirmModel() {
    }

    /**
     * Twelve arguments in column order, from orderId at index 0 to pay_price at index 11.
     * readEntity passes them positionally, so reordering parameters silently swaps values.
     */
    public CancelRentBalanceConfirmModel(String orderId, String orderNo, String rent_cycle, String local_name, String community_name, String bedroom, String room_name, String cancel_end_date, String price, String default_price, String deposit_price, String pay_price) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.rent_cycle = rent_cycle;
        this.local_name = local_name;
        this.community_name = community_name;
        this.bedroom = bedroom;
        this.room_name = room_name;
        this.cancel_end_date = cancel_end_date;
        this.price = price;
        this.default_price = default_price;
        this.deposit_price = deposit_price;
        this.pay_price = pay_price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRent_cycle() {
        return rent_cycle;
    }

    public void setRent_cycle(String rent_cycle) {
        this.rent_cycle = rent_cycle;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getCancel_end_date() {
        return cancel_end_date;
    }

    public void setCancel_end_date(String cancel_end_date) {
        this.cancel_end_date = cancel_end_date;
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

    public String getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }
}
