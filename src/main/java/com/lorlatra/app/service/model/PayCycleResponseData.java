/*
 * Extends ResponseData with a PayCycleResultModel payload; getData returns null until setData has
 * stored one.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.PayCycleResultModel;

public class PayCycleResponseData extends ResponseData {
    private PayCycleResultModel data;

    public PayCycleResultModel getData() {
        return data;
    }

    public void setData(PayCycleResultModel data) {
        this.data = data;
    }
}
