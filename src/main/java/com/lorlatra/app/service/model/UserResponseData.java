/*
 * Response envelope that adds a UserHttpModel payload to ResponseData. The payload stays null
 * until setData is called.
 */
package com.lorlatra.app.service.model;

/**
 * UserResponseData
 */
public class UserResponseData extends ResponseData {

    private UserHttpModel data;

    public UserHttpModel getData() {
        return data;
    }

    public void setData(UserHttpModel data) {
        this.data = data;
    }
}
