package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "CREDIT_CARD_ORDER_ITEM".
 */
public class CreditCardOrderItem implements Serializable {

    /**
     * All fields are boxed, so each can be null to mean unset. The id here is Integer, whereas
     * CreditCardOrderInfoModel uses Long.
     */
    private Integer id;
    private String create_time;
    private Integer price;
    private Integer status;
    private Integer total_price;
    private Integer pay_count;

    public CreditCardOrderItem() {
    }

    /**
     * Arguments run id, create_time, price, status, total_price, pay_count. Five of these are
     * Integer, so swapped arguments still compile.
     */
    public CreditCardOrderItem(Integer id, String create_time, Integer price, Integer status, Integer total_price, Integer pay_count) {
        this.id = id;
        this.create_time = create_time;
        this.price = price;
        this.status = status;
        this.total_price = total_price;
        this.pay_count = pay_count;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Integer total_price) {
        this.total_price = total_price;
    }

    public Integer getPay_count() {
        return pay_count;
    }

    public void setPay_count(Integer pay_count) {
        this.pay_count = pay_count;
    }
}
