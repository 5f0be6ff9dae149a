/*
 * Extends ResponseData with a ContractDetail payload; getData returns whatever was last stored, or
 * null if nothing was.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.ContractDetail;

/*
 * 合同详情返回值
 */
public class ContractDetailResponseData extends ResponseData {

    private ContractDetail data;

    public ContractDetail getData() {
        return data;
    }

    public void setData(ContractDetail data) {
        this.data = data;
    }

}
