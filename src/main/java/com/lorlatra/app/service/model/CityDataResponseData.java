package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CityModel;

import java.util.List;

/**
 * Reply of passCityList: the cities the service covers.
 */
public class CityDataResponseData extends ResponseData {

    /**
     * Null when the reply carries no data field; check before iterating.
     */
    private List<CityModel> data;

    public List<CityModel> getData() {
        return data;
    }
}
