/*
 * Extends ResponseData with a PublishHouseDetailStatus payload; the class adds no logic beyond
 * storing and returning that reference, which is null until set.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.PublishHouseDetailStatus;

/**
 * 获取发布房源状态返回信息Http实体模型
 *
 */
public class PublishHouseDetailStatusResponseData extends ResponseData {

    private PublishHouseDetailStatus data;

    public PublishHouseDetailStatus getData() {
        return data;
    }

    public void setData(PublishHouseDetailStatus data) {
        this.data = data;
    }

}
