package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SYSTEM_MSG_MODEL".
 */
public class SystemMsgModel implements Serializable {

    /**
     * id is the primary key and must be non-null before insert; every other field may be null.
     */
    private String id;
    private String title;
    private String summary;
    private String img;
    private String url;
    private String article_id;
    private Integer action_type;
    /**
     * readed and delete are stored as INTEGER 1 or 0, and null is kept distinct from false.
     */
    private Boolean readed;
    private Boolean delete;

    public SystemMsgModel() {
    }

    /**
     * Arguments follow column order; title, summary, img, url and article_id are adjacent Strings,
     * so a misordered call still compiles.
     */
    public SystemMsgModel(String id, String title, String summary, String img, String url, String article_id, Integer action_type, Boolean readed, Boolean delete) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.img = img;
        this.url = url;
        this.article_id = article_id;
        this.action_type = action_type;
        this.readed = readed;
        this.delete = delete;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public Integer getAction_type() {
        return action_type;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public Boolean getReaded() {
        return readed;
    }

    public void setReaded(Boolean readed) {
        this.readed = readed;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }
}
