/*
 * Extends ResponseData with one ConfirmInfoModel payload, which is null until setData assigns it.
 */
package com.lorlatra.app.service.model;

public class ConfirmInfoResponseData extends ResponseData {
    private ConfirmInfoModel data;

    public ConfirmInfoModel getData() {
        return data;
    }

    public void setData(ConfirmInfoModel data) {
        this.data = data;
    }
}
