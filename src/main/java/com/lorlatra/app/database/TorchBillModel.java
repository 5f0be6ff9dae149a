package com.lorlatra.app.database;

import java.io.Serializable;
import java.util.List;

/**
 * Entity mapped to table "TORCH_BILL_MODEL".
 */
public class TorchBillModel implements Serializable {

    /**
     * The full constructor takes parameters in this field order. Keep the two in step: most
     * neighbours share a type, so a swapped pair still compiles and silently stores values in the
     * wrong fields.
     */
    private String orderId;
    private String bedroom_num;
    private String bill_name;
    private String community_id;
    private String community_name;
    /**
     * Counts and money amounts are boxed Integers, so a missing value stays null. Unboxing one
     * without a check throws NullPointerException.
     */
    private Integer deposit_num;
    private Integer deposit_price;
    private Integer drawingroom_num;
    private Integer washroom_num;
    private String floor_now;
    /**
     * nextBillDate and floor_now are plain strings; nothing in this class parses or checks them.
     */
    private String nextBillDate;
    private Integer oid;
    private String orderNo;
    private String parentOrderId;
    private String parentOrderNo;
    private Integer pay_num;
    /**
     * price is a Double while the other amounts are Integer. Arithmetic that mixes them is carried
     * out in double.
     */
    private Double price;
    private String room_name;
    private String room_no;
    private String tid;
    private String uid;
    private String unit_no;
    private String building_no;
    private String title;
    private Integer days;
    /**
     * is_half is an Integer flag rather than a boolean. No range is enforced here, and it may be
     * null.
     */
    private Integer is_half;
    private Integer day_money_half;
    private Integer day_money;
    private Integer server_fee;
    /**
     * mUserCoupon is not a constructor parameter, so an entity built with the full constructor has
     * it null until setMUserCoupon is called.
     */
    private List<CouponItemModel> mUserCoupon;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public TorchBillModel() {
    }

    /**
     * This takes all 29 fields except mUserCoupon and daoSession, positionally. The order must
     * match the field list above.
     */
    public TorchBillModel(String orderId, String bedroom_num, String bill_name, String community_id, String community_name, Integer deposit_num, Integer deposit_price, Integer drawingroom_num, Integer washroom_num, String floor_now, String nextBillDate, Integer oid, String orderNo, String parentOrderId, String parentOrderNo, Integer pay_num, Double price, String room_name, String room_no, String tid, String uid, String unit_no, String building_no, String title, Integer days, Integer is_half, Integer day_money_half, Integer day_money, Integer server_fee) {
        this.orderId = orderId;
        this.bedroom_num = bedroom_num;
        this.bill_name = bill_name;
        this.community_id = community_id;
        this.community_name = community_name;
        this.deposit_num = deposit_num;
        this.deposit_price = deposit_price;
        this.drawingroom_num = drawingroom_num;
        this.washroom_num = washroom_num;
        this.floor_now = floor_now;
        this.nextBillDate = nextBillDate;
        this.oid = oid;
        this.orderNo = orderNo;
        this.parentOrderId = parentOrderId;
        this.parentOrderNo = parentOrderNo;
        this.pay_num = pay_num;
        this.price = price;
        this.room_name = room_name;
        this.room_no = room_no;
        this.tid = tid;
        this.uid = uid;
        this.unit_no = unit_no;
        this.building_no = building_no;
        this.title = title;
        this.days = days;
        this.is_half = is_half;
        this.day_money_half = day_money_half;
        this.day_money = day_money;
        this.server_fee = server_fee;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // daoSession is transient, so a deserialized copy comes back with it null. It has to be
        // set again before anything resolves relations through it.
        this.daoSession = daoSession;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBedroom_num() {
        return bedroom_num;
    }

    public void setBedroom_num(String bedroom_num) {
        this.bedroom_num = bedroom_num;
    }

    public String getBill_name() {
        return bill_name;
    }

    public void setBill_name(String bill_name) {
        this.bill_name = bill_name;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public Integer getDeposit_num() {
        return deposit_num;
    }

    public void setDeposit_num(Integer deposit_num) {
        this.deposit_num = deposit_num;
    }

    public Integer getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(Integer deposit_price) {
        this.deposit_price = deposit_price;
    }

    public Integer getDrawingroom_num() {
        return drawingroom_num;
    }

    public void setDrawingroom_num(Integer drawingroom_num) {
        this.drawingroom_num = drawingroom_num;
    }

    public Integer getWashroom_num() {
        return washroom_num;
    }

    public void setWashroom_num(Integer washroom_num) {
        this.washroom_num = washroom_num;
    }

    public String getFloor_now() {
        return floor_now;
    }

    public void setFloor_now(String floor_now) {
        this.floor_now = floor_now;
    }

    public String getNextBillDate() {
        return nextBillDate;
    }

    public void setNextBillDate(String nextBillDate) {
        this.nextBillDate = nextBillDate;
    }

    public Integer getOid() {
        return oid;
    }

    public void setOid(Integer oid) {
        this.oid = oid;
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

    public Integer getPay_num() {
        return pay_num;
    }

    public void setPay_num(Integer pay_num) {
        this.pay_num = pay_num;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getIs_half() {
        return is_half;
    }

    public void setIs_half(Integer is_half) {
        this.is_half = is_half;
    }

    public Integer getDay_money_half() {
        return day_money_half;
    }

    public void setDay_money_half(Integer day_money_half) {
        this.day_money_half = day_money_half;
    }

    public Integer getDay_money() {
        return day_money;
    }

    public void setDay_money(Integer day_money) {
        this.day_money = day_money;
    }

    public Integer getServer_fee() {
        return server_fee;
    }

    public void setServer_fee(Integer server_fee) {
        this.server_fee = server_fee;
    }

    /**
     * This returns the stored list itself, or null if none was set. Changes the caller makes to
     * the list change this entity.
     */
    public List<CouponItemModel> getMUserCoupon() {
        return mUserCoupon;
    }

    /**
     * The caller's list is kept as is, not copied, so later edits to it show through this entity.
     */
    public void setMUserCoupon(List<CouponItemModel> mUserCoupon) {
        this.mUserCoupon = mUserCoupon;
    }
}
