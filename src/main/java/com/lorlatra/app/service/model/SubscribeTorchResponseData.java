/*
 * Response envelope that adds a SubscribeTorchResultModel payload to ResponseData. The payload
 * stays null until setData is called.
 */
package com.lorlatra.app.service.model;

public class SubscribeTorchResponseData extends ResponseData {
    private SubscribeTorchResultModel data;

    public SubscribeTorchResultModel getData() {
        return data;
    }

    public void setData(SubscribeTorchResultModel data) {
        this.data = data;
    }
}
