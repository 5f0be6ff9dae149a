package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "USER_INFORMATION_MODEL".
 */
public class UserInformationModel implements Serializable {

    /**
     * Fields follow the column order of USER_INFORMATION_MODEL. uid is the primary key and must be
     * set before the entity is inserted.
     */
    private String uid;
    private String nick_name;
    private String photo;
    /**
     * Numeric fields are boxed so that a NULL column reads back as null rather than 0.
     */
    private Integer gender;
    private Integer year;
    private Integer degree;
    private Integer marital;
    private Integer industry_id;
    private String tags;

    public UserInformationModel() {
    }

    /**
     * Argument order matches the column order. The DAO's readEntity passes cursor columns 0 to 8
     * in exactly this sequence.
     */
    public UserInformationModel(String uid, String nick_name, String photo, Integer gender, Integer year, Integer degree, Integer marital, Integer industry_id, String tags) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.photo = photo;
        this.gender = gender;
        this.year = year;
        this.degree = degree;
        this.marital = marital;
        this.industry_id = industry_id;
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

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getDegree() {
        return degree;
    }

    public void setDegree(Integer degree) {
        this.degree = degree;
    }

    public Integer getMarital() {
        return marital;
    }

    public void setMarital(Integer marital) {
        this.marital = marital;
    }

    public Integer getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(Integer industry_id) {
        this.industry_id = industry_id;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
