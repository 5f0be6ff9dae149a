package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "HOUSE_IMG_MODEL".
 */
public class HouseImgModel implements Serializable {

    private String id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public HouseImgModel() {
    }

    public HouseImgModel(String id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // daoSession is transient, so after Java deserialization it is null until this is called
        // again.
        this.daoSession = daoSession;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
