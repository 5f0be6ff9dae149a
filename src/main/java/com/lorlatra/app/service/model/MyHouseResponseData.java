package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailModel;

import java.util.List;

/**
 * Reply of userTorchList and publishSimple: the user's houses.
 */
public class MyHouseResponseData extends ResponseData {

    /**
     * Null when the reply has no data field; check before iterating.
     */
    private List<HouseDetailModel> data;

    public List<HouseDetailModel> getData() {
        return data;
    }
}
