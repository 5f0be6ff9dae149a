package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "ARTICLE_DETAIL_MODEL".
 */
public class ArticleDetailModel implements Serializable {

    /**
     * Both fields may be null. They map to TEXT columns without NOT NULL.
     */
    private String title;
    private String summary;

    public ArticleDetailModel() {
    }

    /**
     * Argument order is the column order readEntity relies on.
     */
    public ArticleDetailModel(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
