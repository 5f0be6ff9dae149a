/*
 * Holds a sign mode's id, name and note. The fields are public as well as having accessors, so any
 * code may read or write them directly and bypass the getters and setters.
 */
package com.lorlatra.app.service.model;

public class SignModeModel {

    /**
     * Typed Integer, so an absent id stays null rather than 0.
     */
    public Integer sign_mode_id;
    public String sign_mode_name;
    public String sign_mode_note;

    public Integer getSign_mode_id() {
        return sign_mode_id;
    }

    public void setSign_mode_id(Integer sign_mode_id) {
        this.sign_mode_id = sign_mode_id;
    }

    public String getSign_mode_name() {
        return sign_mode_name;
    }

    public void setSign_mode_name(String sign_mode_name) {
        this.sign_mode_name = sign_mode_name;
    }

    public String getSign_mode_note() {
        return sign_mode_note;
    }

    public void setSign_mode_note(String sign_mode_note) {
        this.sign_mode_note = sign_mode_note;
    }
}
