/*
 * Flat holder for the fields of a confirmation screen. It mixes String text fields with boxed
 * Integer amounts, and each field is read and written through its own getter and setter with no
 * validation or conversion.
 */
package com.lorlatra.app.service.model;

public class ConfirmInfoModel {
    /**
     * The Integer fields cash_deposit, deposit_money, money and price stay null when they are
     * never set, rather than 0, so callers that unbox them must check for null first.
     */
    private String alert;
    /**
     * begin_time is kept as a String, so no date parsing or format check happens here.
     */
    private String begin_time;
    private Integer cash_deposit;
    /**
     * cycle is free text as well, and nothing here restricts its values.
     */
    private String cycle;
    private Integer deposit_money;
    private String house_info;
    private Integer money;
    private String nick_name;
    private String note;
    /**
     * person_num is a String, not a number, so it is stored exactly as given and any numeric use
     * needs parsing by the caller.
     */
    private String person_num;
    private Integer price;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public Integer getCash_deposit() {
        return cash_deposit;
    }

    public void setCash_deposit(Integer cash_deposit) {
        this.cash_deposit = cash_deposit;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public Integer getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(Integer deposit_money) {
        this.deposit_money = deposit_money;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPerson_num() {
        return person_num;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
