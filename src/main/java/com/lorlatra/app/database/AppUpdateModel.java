package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "APP_UPDATE_MODEL".
 */
public class AppUpdateModel implements Serializable {

    /**
     * Boxed type so a NULL VERSION column reads back as null rather than a number. The table has
     * no key column.
     */
    private Integer version;
    private String log;

    public AppUpdateModel() {
    }

    /**
     * Argument order must match column order, because the DAO's readEntity passes cursor columns
     * positionally.
     */
    public AppUpdateModel(Integer version, String log) {
        this.version = version;
        this.log = log;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
