/*
 * Wraps one AppUpdateModel as the data payload of a ResponseData, exposed through a plain getter
 * and setter pair.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.AppUpdateModel;

public class AppUpdateResponseData extends ResponseData {

    private AppUpdateModel data;

    public AppUpdateModel getData() {
        return data;
    }

    public void setData(AppUpdateModel data) {
        this.data = data;
    }
}
