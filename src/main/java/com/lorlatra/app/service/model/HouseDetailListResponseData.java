package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailModel;

import java.util.List;

/**
 * Reply of the house list actions (proposals, a user's products).
 */
public class HouseDetailListResponseData extends ResponseData {

    /**
     * Null when the reply carries no data field; check before iterating.
     */
    private List<HouseDetailModel> data;

    public List<HouseDetailModel> getData() {
        return data;
    }
}
