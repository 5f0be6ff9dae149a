/*
 * A serializable holder for ten values: community and local names, deposit amount and id, a
 * bespeak id, a numeric status with its display text, and bank card bank, name and number. It has
 * only fields, a no-arg and an all-args constructor, and plain getters and setters, with no
 * validation and no logic linking the fields. Every numeric field is a nullable Integer, so a
 * missing value stays null instead of turning into 0.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

public class MyDepositModel implements Serializable {

    private String community_name;
    private Integer deposit_money;
    private Integer bespeak_id;
    private String local_name;
    /**
     * status and status_str are stored separately and nothing here keeps them consistent; setting
     * one leaves the other as it was.
     */
    private Integer status;
    private Integer deposit_id;
    private String status_str;
    private String card_bank;
    private String card_name;
    private String card_no;

    /**
     * Leaves every field null until the setters are called.
     */
    public MyDepositModel() {
    }

    /**
     * The parameters are assigned in order, and several neighbours share a type (bespeak_id,
     * status and deposit_id are all Integer, and the last three are all String), so arguments
     * passed in the wrong order still compile but land in the wrong fields.
     */
    public MyDepositModel(String community_name, Integer deposit_money, Integer bespeak_id, String local_name, Integer status,
            Integer deposit_id, String status_str, String card_bank, String card_name, String card_no) {
        super();
        this.community_name = community_name;
        this.deposit_money = deposit_money;
        this.bespeak_id = bespeak_id;
        this.local_name = local_name;
        this.status = status;
        this.deposit_id = deposit_id;
        this.status_str = status_str;
        this.card_bank = card_bank;
        this.card_name = card_name;
        this.card_no = card_no;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public Integer getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(Integer deposit_money) {
        this.deposit_money = deposit_money;
    }

    public Integer getBespeak_id() {
        return bespeak_id;
    }

    public void setBespeak_id(Integer bespeak_id) {
        this.bespeak_id = bespeak_id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDeposit_id() {
        return deposit_id;
    }

    public void setDeposit_id(Integer deposit_id) {
        this.deposit_id = deposit_id;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getCard_bank() {
        return card_bank;
    }

    public void setCard_bank(String card_bank) {
        this.card_bank = card_bank;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }
}
