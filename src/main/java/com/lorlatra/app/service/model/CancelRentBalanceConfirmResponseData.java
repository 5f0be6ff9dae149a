/*
 * Extends ResponseData with a CancelRentBalanceConfirmModel payload for the first,
 * agreement-choice step of a balance or deposit cancellation; data is null until set.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CancelRentBalanceConfirmModel;

/*
 * 余额退租（或押金）,第一步：是否同意协议选择 返回值
 */
public class CancelRentBalanceConfirmResponseData extends ResponseData {

    private CancelRentBalanceConfirmModel data;

    public CancelRentBalanceConfirmModel getData() {
        return data;
    }

    public void setData(CancelRentBalanceConfirmModel data) {
        this.data = data;
    }

}
