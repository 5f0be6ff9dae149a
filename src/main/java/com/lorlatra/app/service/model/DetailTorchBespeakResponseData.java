/*
 * Extends ResponseData with one DetailTorchBespeakModel payload; getData returns the model last
 * given to setData, or null before that.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.DetailTorchBespeakModel;

/*
 * 看房信息详情 返回值
 */
public class DetailTorchBespeakResponseData extends ResponseData {
    private DetailTorchBespeakModel data;

    public DetailTorchBespeakModel getData() {
        return data;
    }

    public void setData(DetailTorchBespeakModel data) {
        this.data = data;
    }

}
