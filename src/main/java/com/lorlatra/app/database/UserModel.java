package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "USER_MODEL".
 */
public class UserModel implements Serializable {

    /**
     * Fields follow the column order of USER_MODEL. id is the primary key and must be non-null
     * when the row is inserted.
     */
    private String id;
    private String mobile;
    private String email;
    private String nickname;
    private String photo;
    /**
     * gender and industry_id are held as text here, while UserInformationModel keeps the
     * same-named values as Integer. Moving values between the two entities needs an explicit parse
     * or format.
     */
    private String gender;
    private String intro;
    private String industry_id;
    private String industry_name;
    private String company_position;
    private String type;
    /**
     * is_landlord and is_email_accreditation are boxed so an unset or NULL column stays null
     * instead of reading as 0.
     */
    private Integer is_landlord;
    private Integer is_email_accreditation;
    private String system;
    private String work;
    private String night;

    public UserModel() {
    }

    /**
     * The sixteen arguments are in column order. UserModelDao.readEntity passes cursor columns 0
     * to 15 in this exact sequence, so reordering parameters would silently swap fields of the
     * same type.
     */
    public UserModel(String id, String mobile, String email, String nickname, String photo, String gender, String intro, String industry_id, String industry_name, String company_position, String type, Integer is_landlord, Integer is_email_accreditation, String system, String work, String night) {
        this.id = id;
        this.mobile = mobile;
        this.email = email;
        this.nickname = nickname;
        this.photo = photo;
        this.gender = gender;
        this.intro = intro;
        this.industry_id = industry_id;
        this.industry_name = industry_name;
        this.company_position = company_position;
        this.type = type;
        this.is_landlord = is_landlord;
        this.is_email_accreditation = is_email_accreditation;
        this.system = system;
        this.work = work;
        this.night = night;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getCompany_position() {
        return company_position;
    }

    public void setCompany_position(String company_position) {
        this.company_position = company_position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getIs_landlord() {
        return is_landlord;
    }

    public void setIs_landlord(Integer is_landlord) {
        this.is_landlord = is_landlord;
    }

    public Integer getIs_email_accreditation() {
        return is_email_accreditation;
    }

    public void setIs_email_accreditation(Integer is_email_accreditation) {
        this.is_email_accreditation = is_email_accreditation;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getNight() {
        return night;
    }

    public void setNight(String night) {
        this.night = night;
    }
}
