package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SEARCH_HOUSE_PARAMS_LINE".
 */
public class SearchHouseParamsLine implements Serializable {

    /**
     * id is the row key. city_id links the line to the SearchHouseParams with the same city_id;
     * when it is null, no parent's linelist includes the line.
     */
    private String id;
    private String line_name;
    private String city_id;

    public SearchHouseParamsLine() {
    }

    public SearchHouseParamsLine(String id, String line_name, String city_id) {
        this.id = id;
        this.line_name = line_name;
        this.city_id = city_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
