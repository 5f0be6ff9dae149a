/*
 * Extends ResponseData with a ChooseSignModeData payload; the data field is public, so using the
 * accessors is optional.
 */
package com.lorlatra.app.service.model;

/**
 * 选择签约方式 返回实体Http模型
 */
public class ChooseSignModeResponseData extends ResponseData {
    public ChooseSignModeData getData() {
        return data;
    }

    public void setData(ChooseSignModeData data) {
        this.data = data;
    }

    public ChooseSignModeData data;
}
