package com.lorlatra.app.service.model;

/**
 * Reply of phone_400: the number to dial.
 */
public class PhoneCallResponseData extends ResponseData {

    /**
     * Null when the reply carries no data field; check before dialling.
     */
    private String data;

    public String getData() {
        return data;
    }
}
