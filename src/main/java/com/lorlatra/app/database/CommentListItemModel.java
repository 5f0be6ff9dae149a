package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "COMMENT_LIST_ITEM_MODEL".
 */
public class CommentListItemModel implements Serializable {

    /**
     * A row of COMMENT_LIST_ITEM_MODEL. Every field is boxed so it can be null, and a null field
     * is stored as SQL NULL. The three comment scores and is_update are plain integers with no
     * range limit here. create_time is text as given and is not parsed.
     */
    private Integer id;
    private String user_name;
    private String create_time;
    private String comment_summary;
    private Integer comment_comfort;
    private Integer comment_service;
    private Integer comment_cp_ratio;
    private Integer is_update;

    public CommentListItemModel() {
    }

    /**
     * Argument order matches the column order readEntity reads in. Swapping two Integer or two
     * String arguments still compiles.
     */
    public CommentListItemModel(Integer id, String user_name, String create_time, String comment_summary, Integer comment_comfort, Integer comment_service, Integer comment_cp_ratio, Integer is_update) {
        this.id = id;
        this.user_name = user_name;
        this.create_time = create_time;
        this.comment_summary = comment_summary;
        this.comment_comfort = comment_comfort;
        this.comment_service = comment_service;
        this.comment_cp_ratio = comment_cp_ratio;
        this.is_update = is_update;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getComment_summary() {
        return comment_summary;
    }

    public void setComment_summary(String comment_summary) {
        this.comment_summary = comment_summary;
    }

    public Integer getComment_comfort() {
        return comment_comfort;
    }

    public void setComment_comfort(Integer comment_comfort) {
        this.comment_comfort = comment_comfort;
    }

    public Integer getComment_service() {
        return comment_service;
    }

    public void setComment_service(Integer comment_service) {
        this.comment_service = comment_service;
    }

    public Integer getComment_cp_ratio() {
        return comment_cp_ratio;
    }

    public void setComment_cp_ratio(Integer comment_cp_ratio) {
        this.comment_cp_ratio = comment_cp_ratio;
    }

    public Integer getIs_update() {
        return is_update;
    }

    public void setIs_update(Integer is_update) {
        this.is_update = is_update;
    }
}
