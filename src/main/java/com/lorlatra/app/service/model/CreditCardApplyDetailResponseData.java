/*
 * Extends ResponseData with a CreditCardOrderInfoModel payload for the application detail query;
 * data stays null until setData is called.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CreditCardOrderInfoModel;

/*
 * 信用卡申请详情查询返回值
 */
public class CreditCardApplyDetailResponseData extends ResponseData {

    private CreditCardOrderInfoModel data;

    public CreditCardOrderInfoModel getData() {
        return data;
    }

    public void setData(CreditCardOrderInfoModel data) {
        this.data = data;
    }

}
