/*
 * Extends ResponseData with a SubscribeSearchModel payload, so the edit result reuses the search
 * model type; data is null until set.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SubscribeSearchModel;

/**
 * 修改一个预订 Http返回模型
 *
 */
public class EditSubscribeResponseData extends ResponseData {

    private SubscribeSearchModel data;

    public SubscribeSearchModel getData() {
        return data;
    }

    public void setData(SubscribeSearchModel data) {
        this.data = data;
    }

}
