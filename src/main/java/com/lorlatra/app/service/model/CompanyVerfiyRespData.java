/*
 * Extends ResponseData with one CompanyNameModel payload, which is null until setData stores it.
 */
package com.lorlatra.app.service.model;

public class CompanyVerfiyRespData extends ResponseData {
    private CompanyNameModel data;

    public CompanyNameModel getData() {
        return data;
    }

    public void setData(CompanyNameModel data) {
        this.data = data;
    }
}
