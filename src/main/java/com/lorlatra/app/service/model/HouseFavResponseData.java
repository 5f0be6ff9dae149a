package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailModel;

import java.util.List;

/**
 * Reply of favitorList: one page of favourite houses.
 */
public class HouseFavResponseData extends ResponseData {

    /**
     * Null when the reply has no data; guard before adding to the list.
     */
    private List<HouseDetailModel> data;

    public List<HouseDetailModel> getData() {
        return data;
    }
}
