package com.lorlatra.app.service.model;

/**
 * Reply of getNewTorchNum: how many houses were added today.
 */
public class NewAddHouseNumResponseData extends ResponseData {

    /**
     * Integer, not int, so a missing count stays null rather than zero.
     */
    private Integer data;

    public Integer getData() {
        return data;
    }
}
