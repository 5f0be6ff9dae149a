/*
 * Extends ResponseData with a SaveSubscribeResultModel payload; getData returns null until setData
 * has been called.
 */
package com.lorlatra.app.service.model;

/**
 * 保存订阅条件返回实体HTTP模型
 *
 */
public class SaveSubscribeResponseData extends ResponseData {

    private SaveSubscribeResultModel data;

    public SaveSubscribeResultModel getData() {
        return data;
    }

    public void setData(SaveSubscribeResultModel data) {
        this.data = data;
    }

}
