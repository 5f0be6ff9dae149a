package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "USER_INDEX_MODEL".
 */
public class UserIndexModel implements Serializable {

    /**
     * uid is the primary key of USER_INDEX_MODEL. The DAO never generates it, so set it before
     * insert.
     */
    private String uid;
    private String nick_name;
    private String photo;
    private String describe;
    /**
     * is_career and is_accreditation are Integer flags that may be null. Unboxing them unchecked
     * throws NullPointerException.
     */
    private Integer is_career;
    private Integer is_accreditation;
    /**
     * tags is stored as one string. Neither this class nor its DAO splits or interprets its
     * contents.
     */
    private String tags;

    public UserIndexModel() {
    }

    public UserIndexModel(String uid, String nick_name, String photo, String describe, Integer is_career, Integer is_accreditation, String tags) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.photo = photo;
        this.describe = describe;
        this.is_career = is_career;
        this.is_accreditation = is_accreditation;
        this.tags = tags;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Integer getIs_career() {
        return is_career;
    }

    public void setIs_career(Integer is_career) {
        this.is_career = is_career;
    }

    public Integer getIs_accreditation() {
        return is_accreditation;
    }

    public void setIs_accreditation(Integer is_accreditation) {
        this.is_accreditation = is_accreditation;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
