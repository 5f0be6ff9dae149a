package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Plain model read from the server's JSON.
 */
public class GallaryShareModel implements Serializable {

    /**
     * article_id is an Integer here but a String in GallaryListModel, so moving an id between them
     * needs a conversion and a null check.
     */
    private Integer article_id;
    private String title;
    private String subtitle;
    private String thumbnail;
    /**
     * is_show is kept as text, not a boolean, so callers compare string values.
     */
    private String is_show;

    public GallaryShareModel() {
    }

    public Integer getArticle_id() {
        return article_id;
    }

    public void setArticle_id(Integer article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }
}
