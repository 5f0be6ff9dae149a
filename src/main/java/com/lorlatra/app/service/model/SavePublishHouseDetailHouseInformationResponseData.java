/*
 * Extends ResponseData with a SavePublishHouseDetailHouseInformationResponseHttpModel payload
 * carrying the save outcome; data is null until setData stores a model on this instance.
 */
package com.lorlatra.app.service.model;

public class SavePublishHouseDetailHouseInformationResponseData extends ResponseData {

    private SavePublishHouseDetailHouseInformationResponseHttpModel data;

    public SavePublishHouseDetailHouseInformationResponseHttpModel getData() {
        return data;
    }

    public void setData(SavePublishHouseDetailHouseInformationResponseHttpModel data) {
        this.data = data;
    }
}
