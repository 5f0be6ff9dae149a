/*
 * Extends ResponseData with two independent payloads, a HouseDetailModel in data and a
 * HouseExtension in extension.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.HouseExtension;

public class HouseDetailResponseData extends ResponseData {

    private HouseDetailModel data;

    /**
     * extension is set separately from data, so either one can be null while the other is present,
     * and callers must check each on its own.
     */
    private HouseExtension extension;



    public HouseExtension getExtension() {
        return extension;
    }

    public void setExtension(HouseExtension extension) {
        this.extension = extension;
    }



    public HouseDetailModel getData() {
        return data;
    }

    public void setData(HouseDetailModel data) {
        this.data = data;
    }
}
