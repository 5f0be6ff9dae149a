package com.lorlatra.app.service.model;

/**
 * Reply of sendVcode and checkVcode: the code kept for a registered number, empty for a new one.
 */
public class SendVCodeResponseData extends ResponseData {

    /**
     * Empty for a new number and null if the field is absent, so check both.
     */
    private String data;

    public String getData() {
        return data;
    }
}
