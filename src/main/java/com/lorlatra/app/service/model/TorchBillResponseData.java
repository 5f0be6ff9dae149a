/*
 * Response envelope that adds a TorchBillModel payload to ResponseData. getData returns null until
 * setData is called.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.TorchBillModel;

/**
 * 订单收据相应
 */
public class TorchBillResponseData extends ResponseData {
    private TorchBillModel data;

    public TorchBillModel getData() {
        return data;
    }

    public void setData(TorchBillModel data) {
        this.data = data;
    }
}
