/*
 * Response envelope that adds a GallaryShareModel payload to ResponseData. getData returns
 * whatever setData last stored, or null.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.GallaryShareModel;

/**
 * ShareArticleResponseData
 */
public class ShareArticleResponseData extends ResponseData {
    private GallaryShareModel data;

    public GallaryShareModel getData() {
        return data;
    }

    public void setData(GallaryShareModel data) {
        this.data = data;
    }
}
