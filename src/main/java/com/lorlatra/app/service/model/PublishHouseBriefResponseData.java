/*
 * Extends ResponseData with a HouseBriefModel payload; the model is stored by reference and is
 * null until set.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseBriefModel;

/**
 * 获取房源信息返回实体HTTP模型
 *
 */
public class PublishHouseBriefResponseData extends ResponseData {

    private HouseBriefModel data;

    public HouseBriefModel getData() {
        return data;
    }

    public void setData(HouseBriefModel data) {
        this.data = data;
    }
}
