package com.lorlatra.app.database;

import java.io.Serializable;
import java.util.List;

/**
 * Entity mapped to table "INDEX_DIC_MODEL".
 */
public class IndexDicModel implements Serializable {

    private String date;
    private List<IndexDicItem> list;

    public IndexDicModel() {
    }

    public IndexDicModel(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<IndexDicItem> getList() {
        return list;
    }

    public void setList(List<IndexDicItem> list) {
        this.list = list;
    }
}
