/*
 * Holds four optional text values in a Serializable object with getters and setters and no checks
 * of its own. HouseContactModelDao stores each field in the TEXT column of the same name.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

public class HouseContactModel implements Serializable{

    private String house_certificate;
    private String house_certificate_descibe;
    private String identity;
    private String invite_code;

    /**
     * Leaves every field null until the setters fill it in.
     */
    public HouseContactModel() {
    }

    /**
     * The argument order matches the column order that HouseContactModelDao reads, so swapping
     * parameters would shuffle values between columns when rows are loaded.
     */
    public HouseContactModel(String house_certificate, String house_certificate_descibe, String identity,
            String invite_code) {
        this.house_certificate = house_certificate;
        this.house_certificate_descibe = house_certificate_descibe;
        this.identity = identity;
        this.invite_code = invite_code;
    }

    public String getHouse_certificate() {
        return house_certificate;
    }

    public void setHouse_certificate(String house_certificate) {
        this.house_certificate = house_certificate;
    }

    public String getHouse_certificate_descibe() {
        return house_certificate_descibe;
    }

    public void setHouse_certificate_descibe(String house_certificate_descibe) {
        this.house_certificate_descibe = house_certificate_descibe;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
