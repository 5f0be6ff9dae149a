/*
 * Serializable holder for one payment-cycle row: a pay amount kept as a String, a deposit, a money
 * amount and a period count held as Integers, each of which may be null. PayCycleByModelDao builds
 * it through the four-argument constructor and refills it through the setters.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * 订单支付周期数据
 */
public class PayCycleByModel implements Serializable{
    private String pay_money;
    private Integer deposit_money;
    private Integer money;
    /**
     * 支付期数
     */
    private Integer pay_num;
    public PayCycleByModel() {
    }
    /**
     * Argument order matches the table's column order, so PayCycleByModelDao.readEntity can pass
     * cursor columns 0 to 3 straight through.
     */
    public PayCycleByModel(String pay_money,Integer deposit_money,Integer money,Integer pay_num) {
        this.pay_money = pay_money;
        this.deposit_money= deposit_money;
        this.money=money;
        this.pay_num=pay_num;
    }
    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
    public Integer getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(Integer deposit_money) {
        this.deposit_money = deposit_money;
    }
    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }
    /** 支付期数 */
    public Integer getPay_num() {
        return pay_num;
    }

    public void setPay_num(Integer pay_num) {
        this.pay_num = pay_num;
    }
    
}
