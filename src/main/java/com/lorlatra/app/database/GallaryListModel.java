package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "GALLARY_LIST_MODEL".
 */
public class GallaryListModel implements Serializable {

    /**
     * Every field is a String, ids included, so comparing or sorting id, article_id or page_id
     * numerically needs a parse first.
     */
    private String id;
    private String title;
    private String subtitle;
    private String img;
    private String article_id;
    private String page_id;

    public GallaryListModel() {
    }

    /**
     * Values are assigned in parameter order; since all six are Strings, swapped arguments still
     * compile, so callers must follow the field order above.
     */
    public GallaryListModel(String id, String title, String subtitle, String img, String article_id, String page_id) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.img = img;
        this.article_id = article_id;
        this.page_id = page_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }
}
