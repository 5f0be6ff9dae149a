/*
 * Extends ResponseData with one CheckPaymentResult payload, which is null until setData is called.
 */
package com.lorlatra.app.service.model;

public class CheckPaymentResponseData extends ResponseData {
    private CheckPaymentResult data;

    public CheckPaymentResult getData() {
        return data;
    }

    public void setData(CheckPaymentResult data) {
        this.data = data;
    }
}
