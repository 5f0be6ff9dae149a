package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "WORK_CERTIFICATE_MODEL".
 */
public class WorkCertificateModel implements Serializable {

    /**
     * This is the sole column and primary key; it must be non-null to insert.
     */
    private String id;

    public WorkCertificateModel() {
    }

    public WorkCertificateModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
