package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "USER_CERT_MODEL".
 */
public class UserCertModel implements Serializable {

    /**
     * uid is the primary key of USER_CERT_MODEL. It must be set before insert, because the DAO
     * never generates it.
     */
    private String uid;
    /**
     * is_career and is_accreditation are Integer flags and may be null. Unboxing them without a
     * check throws NullPointerException.
     */
    private Integer is_career;
    private Integer is_accreditation;
    private String business_card;
    private String career_msg;
    private String company_name;
    private String company_logo;

    public UserCertModel() {
    }

    public UserCertModel(String uid, Integer is_career, Integer is_accreditation, String business_card, String career_msg, String company_name, String company_logo) {
        this.uid = uid;
        this.is_career = is_career;
        this.is_accreditation = is_accreditation;
        this.business_card = business_card;
        this.career_msg = career_msg;
        this.company_name = company_name;
        this.company_logo = company_logo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getBusiness_card() {
        return business_card;
    }

    public void setBusiness_card(String business_card) {
        this.business_card = business_card;
    }

    public String getCareer_msg() {
        return career_msg;
    }

    public void setCareer_msg(String career_msg) {
        this.career_msg = career_msg;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }
}
