package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SEARCH_HOUSE_PARAMS_REGION".
 */
public class SearchHouseParamsRegion implements Serializable {

    /**
     * id is the row key. city_id ties the region to its SearchHouseParams parent, and a null
     * city_id keeps the region out of every parent's regionlist.
     */
    private String id;
    private String name;
    private String city_id;

    public SearchHouseParamsRegion() {
    }

    public SearchHouseParamsRegion(String id, String name, String city_id) {
        this.id = id;
        this.name = name;
        this.city_id = city_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
