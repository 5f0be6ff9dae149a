package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "LANDLORD_USER_INFO_MODEL".
 */
public class landlordUserInfoModel implements Serializable {

    /**
     * Primary key of the table; the DAO needs it non-null to insert a row.
     */
    private String uid;
    private String nick_name;
    private String photo;
    private String gender;
    private String year;
    private String degree;
    private String marital;
    private String industry;
    private String tags;

    public landlordUserInfoModel() {
    }

    /**
     * The argument order matches the column order the DAO reads in readEntity; keep the two
     * aligned when adding a field.
     */
    public landlordUserInfoModel(String uid, String nick_name, String photo, String gender, String year, String degree, String marital, String industry, String tags) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.photo = photo;
        this.gender = gender;
        this.year = year;
        this.degree = degree;
        this.marital = marital;
        this.industry = industry;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
