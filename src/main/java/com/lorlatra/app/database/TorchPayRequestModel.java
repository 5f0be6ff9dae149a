package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "TORCH_PAY_REQUEST_MODEL".
 */
public class TorchPayRequestModel implements Serializable {

    /**
     * The full constructor takes parameters in this field order. Most are Strings in a row, so a
     * swap still compiles and misplaces values.
     */
    private String orderId;
    private String body;
    private String channel;
    private String coupon_id;
    private String orderNo;
    private String parentOrderId;
    private String parentOrderNo;
    /**
     * price is a boxed Double and may be null. Unboxing it without a check throws
     * NullPointerException.
     */
    private Double price;
    private String subject;
    private String tid;
    /**
     * is_cancel is an Integer flag rather than a boolean. No value range is enforced here, and it
     * may be null.
     */
    private Integer is_cancel;
    /**
     * id is an Integer, not a Long like TagModel's key, so values beyond Integer.MAX_VALUE cannot
     * be held.
     */
    private Integer id;

    public TorchPayRequestModel() {
    }

    public TorchPayRequestModel(String orderId, String body, String channel, String coupon_id, String orderNo, String parentOrderId, String parentOrderNo, Double price, String subject, String tid, Integer is_cancel, Integer id) {
        this.orderId = orderId;
        this.body = body;
        this.channel = channel;
        this.coupon_id = coupon_id;
        this.orderNo = orderNo;
        this.parentOrderId = parentOrderId;
        this.parentOrderNo = parentOrderNo;
        this.price = price;
        this.subject = subject;
        this.tid = tid;
        this.is_cancel = is_cancel;
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public String getParentOrderNo() {
        return parentOrderNo;
    }

    public void setParentOrderNo(String parentOrderNo) {
        this.parentOrderNo = parentOrderNo;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public Integer getIs_cancel() {
        return is_cancel;
    }

    public void setIs_cancel(Integer is_cancel) {
        this.is_cancel = is_cancel;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
