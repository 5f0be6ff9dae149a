/*
 * Extends ResponseData with one LoanVerifyInfoModel payload; getData yields null until setData
 * stores a model on this instance.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.LoanVerifyInfoModel;

/**
 * 查询贷款验证信息详情返回值
 *
 */
public class LoanVerifyInfoResponseData extends ResponseData {
    private LoanVerifyInfoModel data;

    public LoanVerifyInfoModel getData() {
        return data;
    }

    public void setData(LoanVerifyInfoModel data) {
        this.data = data;
    }

}
