/*
 * Response envelope that adds a UserInformationModel payload to ResponseData. getData returns
 * whatever setData last stored, or null if nothing was set.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.UserInformationModel;

/**
 * UserInformationResponseData
 */
public class UserInformationResponseData extends ResponseData {

    private UserInformationModel data;

    public UserInformationModel getData() {
        return data;
    }

    public void setData(UserInformationModel data) {
        this.data = data;
    }
}
