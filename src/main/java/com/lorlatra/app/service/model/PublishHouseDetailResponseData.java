/*
 * Extends ResponseData with one PublishHouseDetail payload, kept by reference; getData returns
 * null before setData is called.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.PublishHouseDetail;

/**
 * 获取发布房源细节返回实体HTTP模型
 */
public class PublishHouseDetailResponseData extends ResponseData {

    private PublishHouseDetail data;

    public PublishHouseDetail getData() {
        return data;
    }

    public void setData(PublishHouseDetail data) {
        this.data = data;
    }
}
