/*
 * Extends ResponseData with a List of CouponItemModel entries; the list reference is stored and
 * returned as is, without copying.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CouponItemModel;

import java.util.List;

/*
 * 红包列表返回值
 */
public class CouponListResponseData extends ResponseData {

    private List<CouponItemModel> data;

    public List<CouponItemModel> getData() {
        return data;
    }

    public void setData(List<CouponItemModel> data) {
        this.data = data;
    }
}
