package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "CONFIG_MODEL".
 */
public class ConfigModel implements Serializable {

    /**
     * The text id is the row's only column and its primary key.
     */
    private String id;

    public ConfigModel() {
    }

    public ConfigModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
