/*
 * Extends ResponseData with one HouseDetailAuditModel payload; getData returns null until setData
 * has been called on this instance.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailAuditModel;

/**
 * 房源审核数据详情返回值
 *
 */
public class HouseDetailAuditResponseData extends ResponseData {

    private HouseDetailAuditModel data;

    public HouseDetailAuditModel getData() {
        return data;
    }

    public void setData(HouseDetailAuditModel data) {
        this.data = data;
    }

}
