package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "LIVING_AREA_MODEL".
 */
public class LivingAreaModel implements Serializable {

    private String local_name;

    public LivingAreaModel() {
    }

    public LivingAreaModel(String local_name) {
        this.local_name = local_name;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }
}
