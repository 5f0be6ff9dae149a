package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SEARCH_HOUSE_HOT_LOCAL".
 */
public class SearchHouseHotLocal implements Serializable {

    private String id;
    private String name;
    /**
     * The ids are held as strings, so comparisons are textual: "01" and "1" are different values.
     */
    private String region_id;
    private String city_id;

    /**
     * Every field stays null until it is set.
     */
    public SearchHouseHotLocal() {
    }

    /**
     * Positional callers depend on the argument order id, name, region_id, city_id; adding a field
     * changes this signature.
     */
    public SearchHouseHotLocal(String id, String name, String region_id, String city_id) {
        this.id = id;
        this.name = name;
        this.region_id = region_id;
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

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
