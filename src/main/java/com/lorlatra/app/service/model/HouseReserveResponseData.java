package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseReserveModel;

import java.util.List;

/**
 * Reply of the steward lists: one page of tenants who booked a house.
 */
public class HouseReserveResponseData extends ResponseData {

    /**
     * Null when the reply carries no data field; check before iterating.
     */
    private List<HouseReserveModel> data;

    public List<HouseReserveModel> getData() {
        return data;
    }
}
