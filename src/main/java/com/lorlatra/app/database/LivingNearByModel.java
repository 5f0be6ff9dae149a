package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "LIVING_NEAR_BY_MODEL".
 */
public class LivingNearByModel implements Serializable {

    private String id;

    public LivingNearByModel() {
    }

    public LivingNearByModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
