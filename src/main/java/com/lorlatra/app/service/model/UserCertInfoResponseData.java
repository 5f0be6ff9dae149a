/*
 * Response envelope that adds a UserCertModel payload to ResponseData. getData returns whatever
 * setData last stored, or null.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.UserCertModel;

/**
 * UserCertInfoResponseData
 */
public class UserCertInfoResponseData extends ResponseData {

    private UserCertModel data;

    public UserCertModel getData() {
        return data;
    }

    public void setData(UserCertModel data) {
        this.data = data;
    }
}
