package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "TAG_MODEL".
 */
public class TagModel implements Serializable {

    /**
     * id is a boxed Long so an unsaved tag can hold null. TagModelDao then lets SQLite assign the
     * key and copies it back after insert.
     */
    private Long id;
    private String name;
    private String uid;

    public TagModel() {
    }

    public TagModel(Long id, String name, String uid) {
        this.id = id;
        this.name = name;
        this.uid = uid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
