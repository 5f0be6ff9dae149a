/*
 * Extends ResponseData with a single BindBankResultModel payload; getData returns null until
 * setData has been called on this instance.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.BindBankResultModel;

/*
 * 绑定结果查询返回值
 */
public class BindBankResultResponseData extends ResponseData {
    private BindBankResultModel data;

    public BindBankResultModel getData() {
        return data;
    }

    public void setData(BindBankResultModel data) {
        this.data = data;
    }

}
