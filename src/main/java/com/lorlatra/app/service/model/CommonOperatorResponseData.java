/*
 * Extends ResponseData with one ImageOpResultModel payload, which stays null until setData is
 * called.
 */
package com.lorlatra.app.service.model;

public class CommonOperatorResponseData extends ResponseData {

    private ImageOpResultModel data;

    public ImageOpResultModel getData() {
        return data;
    }

    public void setData(ImageOpResultModel data) {
        this.data = data;
    }

}
