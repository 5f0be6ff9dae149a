package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "INDUSTRY_MODEL".
 */
public class IndustryModel implements Serializable {

    private String id;
    private String name;

    public IndustryModel() {
    }

    public IndustryModel(String id, String name) {
        this.id = id;
        this.name = name;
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
}
