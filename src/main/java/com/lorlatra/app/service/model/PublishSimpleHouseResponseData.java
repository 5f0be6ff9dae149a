/*
 * Extends ResponseData with a PublishSimpleHouseResponseHttpModel payload; getData returns the
 * stored model, or null if setData was never called.
 */
package com.lorlatra.app.service.model;

/**
 * 发布（简单）房源返回实体HTTP模型
 *
 */
public class PublishSimpleHouseResponseData extends ResponseData {

    private PublishSimpleHouseResponseHttpModel data;

    public PublishSimpleHouseResponseHttpModel getData() {
        return data;
    }

    public void setData(PublishSimpleHouseResponseHttpModel data) {
        this.data = data;
    }
}
