/*
 * Extends ResponseData with a ConfigData payload; getData hands back exactly the object last
 * passed to setData.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.ConfigData;

public class ConfigDataResponseData extends ResponseData {
    private ConfigData data;

    public ConfigData getData() {
        return data;
    }

    public void setData(ConfigData data) {
        this.data = data;
    }
}
