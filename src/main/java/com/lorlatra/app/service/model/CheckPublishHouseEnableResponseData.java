/*
 * Extends ResponseData with a CheckPublishHouseEnableResponseHttpModel payload that tells whether
 * a locked listing may be published; data is null until set.
 */
package com.lorlatra.app.service.model;

/**
 * 获取锁定一个房源是否可以发布返回值
 *
 */
public class CheckPublishHouseEnableResponseData extends ResponseData {

    private CheckPublishHouseEnableResponseHttpModel data;

    public CheckPublishHouseEnableResponseHttpModel getData() {
        return data;
    }

    public void setData(CheckPublishHouseEnableResponseHttpModel data) {
        this.data = data;
    }
}
