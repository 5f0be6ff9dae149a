/*
 * Extends ResponseData with the CancelRentBalanceModel payload that describes the cancellation
 * outcome; data is null until setData stores a model.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CancelRentBalanceModel;

/*
 * 余额退租（或押金）结果返回值
 */
public class CancelRentBalanceResponseData extends ResponseData {

    private CancelRentBalanceModel data;

    public CancelRentBalanceModel getData() {
        return data;
    }

    public void setData(CancelRentBalanceModel data) {
        this.data = data;
    }

}
