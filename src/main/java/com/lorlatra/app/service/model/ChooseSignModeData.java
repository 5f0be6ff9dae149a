/*
 * Holds the sign-mode choice: a list of SignModeModel options plus the booking id and listing id
 * it applies to.
 */
package com.lorlatra.app.service.model;

import java.util.ArrayList;

/**
 * 选择签约方式 数据实体Http模型
 */
public class ChooseSignModeData {

    /**
     * The fields are public, so they can be read or written directly as well as through these
     * accessors; this getter returns the stored list itself, not a copy.
     */
    public ArrayList<SignModeModel> getSign_mode() {
        return sign_mode;
    }

    public void setSign_mode(ArrayList<SignModeModel> sign_mode) {
        this.sign_mode = sign_mode;
    }

    public Integer getTorch_bespeak_id() {
        return torch_bespeak_id;
    }

    public void setTorch_bespeak_id(Integer torch_bespeak_id) {
        this.torch_bespeak_id = torch_bespeak_id;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

    // 签约方式列表
    public ArrayList<SignModeModel> sign_mode;
    // 本次预约id
    public Integer torch_bespeak_id;
    // 房源id
    public String torch_id;

}
