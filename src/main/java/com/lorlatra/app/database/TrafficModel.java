package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "TRAFFIC_MODEL".
 */
public class TrafficModel implements Serializable {

    /**
     * This is the primary key. TrafficModelDao never assigns it, so it must be set before insert.
     */
    private String id;

    public TrafficModel() {
    }

    public TrafficModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
