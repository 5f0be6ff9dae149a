/*
 * Extends ResponseData with a MonthOrderInformation payload, which is held by reference and is
 * null until setData is called.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.MonthOrderInformation;

public class MonthOrderResponseData extends ResponseData{
    private MonthOrderInformation data;

    public MonthOrderInformation getData() {
        return data;
    }

    public void setData(MonthOrderInformation data) {
        this.data = data;
    }
}
