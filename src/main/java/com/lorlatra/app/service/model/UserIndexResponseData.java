/*
 * Response envelope that adds a UserIndexModel payload to ResponseData. The payload stays null
 * until setData is called.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.UserIndexModel;

/**
 * UserIndexResponseData
 */
public class UserIndexResponseData extends ResponseData {

    private UserIndexModel data;

    public UserIndexModel getData() {
        return data;
    }

    public void setData(UserIndexModel data) {
        this.data = data;
    }
}
