package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "CONTRACT_DETAIL".
 */
public class ContractDetail implements Serializable {

    /**
     * A row of CONTRACT_DETAIL. There is no id field and the table has no primary key, so nothing
     * in the entity tells two rows apart. Money, deposit, date and id-number values are all text
     * as given, with no parsing, format or range check here. Every field is boxed and may be null,
     * which is stored as SQL NULL.
     */
    private Integer type;
    private String fd_name;
    private String fd_mobile;
    private String fd_id_no;
    private String server_mobile;
    private String pay_deposit;
    private String name;
    private String id_no;
    private String mobile;
    private String address;
    private String date;
    private String deposit_money;
    private String money;

    public ContractDetail() {
    }

    /**
     * Argument order must match the column order readEntity reads in. The twelve String parameters
     * are adjacent, so swapping any two of them still compiles.
     */
    public ContractDetail(Integer type, String fd_name, String fd_mobile, String fd_id_no, String server_mobile, String pay_deposit, String name, String id_no, String mobile, String address, String date, String deposit_money, String money) {
        this.type = type;
        this.fd_name = fd_name;
        this.fd_mobile = fd_mobile;
        this.fd_id_no = fd_id_no;
        this.server_mobile = server_mobile;
        this.pay_deposit = pay_deposit;
        this.name = name;
        this.id_no = id_no;
        this.mobile = mobile;
        this.address = address;
        this.date = date;
        this.deposit_money = deposit_money;
        this.money = money;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getFd_name() {
        return fd_name;
    }

    public void setFd_name(String fd_name) {
        this.fd_name = fd_name;
    }

    public String getFd_mobile() {
        return fd_mobile;
    }

    public void setFd_mobile(String fd_mobile) {
        this.fd_mobile = fd_mobile;
    }

    public String getFd_id_no() {
        return fd_id_no;
    }

    public void setFd_id_no(String fd_id_no) {
        this.fd_id_no = fd_id_no;
    }

    public String getServer_mobile() {
        return server_mobile;
    }

    public void setServer_mobile(String server_mobile) {
        this.server_mobile = server_mobile;
    }

    public String getPay_deposit() {
        return pay_deposit;
    }

    public void setPay_deposit(String pay_deposit) {
        this.pay_deposit = pay_deposit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(String deposit_money) {
        this.deposit_money = deposit_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
