package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SEARCH_HOUSE_PARAMS_STATION".
 */
public class SearchHouseParamsStation implements Serializable {

    /**
     * id is the primary key of its table and must be set before the row is inserted; the other
     * three fields may stay null.
     */
    private String id;
    private String station_name;
    private String line_id;
    private String city_id;

    public SearchHouseParamsStation() {
    }

    /**
     * Arguments follow column order, so the three adjacent Strings after id can be swapped without
     * a compile error.
     */
    public SearchHouseParamsStation(String id, String station_name, String line_id, String city_id) {
        this.id = id;
        this.station_name = station_name;
        this.line_id = line_id;
        this.city_id = city_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
