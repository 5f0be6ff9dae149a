package com.lorlatra.app.service.model;

/**
 * Reply of check_card_no: true when the ID card matches the name.
 */
public class CheckCardNoResponseData extends ResponseData {

    /**
     * A primitive boolean, so a missing field reads as false, meaning no match.
     */
    private boolean data;

    public boolean getData() {
        return data;
    }
}
