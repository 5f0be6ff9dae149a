/*
 * Extends ResponseData with one ArticleDetailModel payload; data stays null until setData is
 * called on the instance.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.ArticleDetailModel;

public class ArticleDetailResponseData extends ResponseData {

    private ArticleDetailModel data;

    public ArticleDetailModel getData() {
        return data;
    }

    public void setData(ArticleDetailModel data) {
        this.data = data;
    }
}
