package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "COUPON_ITEM_MODEL".
 */
public class CouponItemModel implements Serializable {

    /**
     * Fields follow the table's column order 0 to 10. ID is the primary key and the table declares
     * it NOT NULL, so a row can only be stored once id is set.
     */
    private String id;
    private String coupon_name;
    private Integer type;
    private String tag;
    private String status;
    /**
     * Amounts and the valid date are kept as text both here and in the table. Arithmetic or date
     * comparison therefore needs parsing first.
     */
    private String money;
    private String use_money;
    private String valid_date;
    private Integer is_use;
    private String is_multi;
    private Integer selected;

    public CouponItemModel() {
    }

    /**
     * Argument order matches columns 0 to 10, and readEntity passes cursor values by position.
     * Most parameters are String, so a reordering would still compile and silently swap fields.
     */
    public CouponItemModel(String id, String coupon_name, Integer type, String tag, String status, String money, String use_money, String valid_date, Integer is_use, String is_multi, Integer selected) {
        this.id = id;
        this.coupon_name = coupon_name;
        this.type = type;
        this.tag = tag;
        this.status = status;
        this.money = money;
        this.use_money = use_money;
        this.valid_date = valid_date;
        this.is_use = is_use;
        this.is_multi = is_multi;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUse_money() {
        return use_money;
    }

    public void setUse_money(String use_money) {
        this.use_money = use_money;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public Integer getIs_use() {
        return is_use;
    }

    public void setIs_use(Integer is_use) {
        this.is_use = is_use;
    }

    public String getIs_multi() {
        return is_multi;
    }

    public void setIs_multi(String is_multi) {
        this.is_multi = is_multi;
    }

    public Integer getSelected() {
        return selected;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }
}
