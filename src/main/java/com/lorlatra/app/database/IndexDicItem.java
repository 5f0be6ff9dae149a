package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "INDEX_DIC_ITEM".
 */
public class IndexDicItem implements Serializable {

    private String index_id;
    private String content;

    public IndexDicItem() {
    }

    /**
     * Argument order matches the column order read by IndexDicItemDao.readEntity: index_id at
     * offset 0, content at 1.
     */
    public IndexDicItem(String index_id, String content) {
        this.index_id = index_id;
        this.content = content;
    }

    public String getIndex_id() {
        return index_id;
    }

    public void setIndex_id(String index_id) {
        this.index_id = index_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
