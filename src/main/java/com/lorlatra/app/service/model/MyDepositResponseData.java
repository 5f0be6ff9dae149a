/*
 * Extends ResponseData with a List of MyDepositModel entries; the list passed in is kept by
 * reference, and the field is null before setData.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.MyDepositModel;

import java.util.List;

/*
 * 我的押金列表返回值
 */
public class MyDepositResponseData extends ResponseData {

    private List<MyDepositModel> data;

    public List<MyDepositModel> getData() {
        return data;
    }

    public void setData(List<MyDepositModel> data) {
        this.data = data;
    }
}
