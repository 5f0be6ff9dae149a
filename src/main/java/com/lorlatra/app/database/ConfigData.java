package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "CONFIG_DATA".
 */
public class ConfigData implements Serializable {

    /**
     * The id is the row's only column and its primary key. It is text.
     */
    private String id;

    public ConfigData() {
    }

    public ConfigData(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
