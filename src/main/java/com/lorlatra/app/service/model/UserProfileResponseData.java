/*
 * Response envelope that adds a landlordUserInfoModel payload to ResponseData. getData returns
 * whatever setData last stored, or null if nothing was set.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.landlordUserInfoModel;

/**
 * UserProfileResponseData
 */
public class UserProfileResponseData extends ResponseData {

    private landlordUserInfoModel data;

    public landlordUserInfoModel getData() {
        return data;
    }

    public void setData(landlordUserInfoModel data) {
        this.data = data;
    }
}
