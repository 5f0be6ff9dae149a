package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SEARCH_POI_HISTORY".
 */
public class SearchPoiHistory implements Serializable {

    /**
     * uid is the primary key and must be set before insert; every other field is boxed, so null
     * means no value and is stored as NULL.
     */
    private String uid;
    private String name;
    private String address;
    private String city;
    private String phoneNum;
    private String postCode;
    private Integer type;
    private Double lat;
    private Double lng;
    /**
     * Both Booleans are kept as INTEGER 1 or 0 in the table, and null stays distinct from false.
     */
    private Boolean hasCaterDetails;
    private Boolean isPano;
    /**
     * Stored as INTEGER; null is kept apart from 0.
     */
    private Long timestamp;
    private String cityid;

    public SearchPoiHistory() {
    }

    /**
     * Arguments follow column order; lat and lng are adjacent Doubles, so swapping them compiles
     * silently and stores the coordinates reversed.
     */
    public SearchPoiHistory(String uid, String name, String address, String city, String phoneNum, String postCode, Integer type, Double lat, Double lng, Boolean hasCaterDetails, Boolean isPano, Long timestamp, String cityid) {
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.city = city;
        this.phoneNum = phoneNum;
        this.postCode = postCode;
        this.type = type;
        this.lat = lat;
        this.lng = lng;
        this.hasCaterDetails = hasCaterDetails;
        this.isPano = isPano;
        this.timestamp = timestamp;
        this.cityid = cityid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Boolean getHasCaterDetails() {
        return hasCaterDetails;
    }

    public void setHasCaterDetails(Boolean hasCaterDetails) {
        this.hasCaterDetails = hasCaterDetails;
    }

    public Boolean getIsPano() {
        return isPano;
    }

    public void setIsPano(Boolean isPano) {
        this.isPano = isPano;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }
}
