package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "BIND_BANK_RESULT_MODEL".
 */
public class BindBankResultModel implements Serializable {

    /**
     * Boxed so a NULL NO_PASS_TIME column survives the round trip instead of reading as 0.
     */
    private Integer no_pass_time;
    private String no_pass_msg;

    public BindBankResultModel() {
    }

    /**
     * Argument order matches the column order used by the DAO's readEntity.
     */
    public BindBankResultModel(Integer no_pass_time, String no_pass_msg) {
        this.no_pass_time = no_pass_time;
        this.no_pass_msg = no_pass_msg;
    }

    public Integer getNo_pass_time() {
        return no_pass_time;
    }

    public void setNo_pass_time(Integer no_pass_time) {
        this.no_pass_time = no_pass_time;
    }

    public String getNo_pass_msg() {
        return no_pass_msg;
    }

    public void setNo_pass_msg(String no_pass_msg) {
        this.no_pass_msg = no_pass_msg;
    }
}
