/*
 * Extends ResponseData with a PublishHouseFinishResultModel payload, which is null until setData
 * assigns it on this instance.
 */
package com.lorlatra.app.service.model;

public class PublishHouseFinishResponseData extends ResponseData {

    private PublishHouseFinishResultModel data;

    public PublishHouseFinishResultModel getData() {
        return data;
    }

    public void setData(PublishHouseFinishResultModel data) {
        this.data = data;
    }
}
