/*
 * Holds six nullable text values as a plain bean with a no-argument constructor, a full
 * constructor and one getter and setter per field; three of the values are paired with a companion
 * whose name ends in _enable. HouseExtensionDao copies each field to and from a TEXT column with
 * the same name in upper case. Every value therefore stays a String here, whatever it encodes.
 */
package com.lorlatra.app.database;

/**
 * 基本信息扩展属性。
 */

public class HouseExtension {

    public HouseExtension() {
    }

    /**
     * Parameter order matches the DAO's property ordinals 0 to 5. HouseExtensionDao.readEntity
     * passes cursor columns by position, so reordering these parameters would swap values without
     * any compile error.
     */
    public HouseExtension(String option_distance_enable, String option_distance, String option_decorate_enable, String option_decorate, String option_tags_enable, String option_tags) {
        this.option_distance_enable = option_distance_enable;
        this.option_distance = option_distance;
        this.option_decorate_enable = option_decorate_enable;
        this.option_decorate = option_decorate;
        this.option_tags_enable = option_tags_enable;
        this.option_tags = option_tags;
    }

    /**
     * Every field may be null; the DAO writes a null as SQL NULL and reads it back as null.
     */
    private String option_distance_enable;
    private String option_distance;
    private String option_decorate_enable;
    private String option_decorate;
    private String option_tags_enable;
    private String option_tags;

    public String getOption_distance_enable() {
        return option_distance_enable;
    }

    public void setOption_distance_enable(String option_distance_enable) {
        this.option_distance_enable = option_distance_enable;
    }

    public String getOption_distance() {
        return option_distance;
    }

    public void setOption_distance(String option_distance) {
        this.option_distance = option_distance;
    }

    public String getOption_decorate_enable() {
        return option_decorate_enable;
    }

    public void setOption_decorate_enable(String option_decorate_enable) {
        this.option_decorate_enable = option_decorate_enable;
    }

    public String getOption_decorate() {
        return option_decorate;
    }

    public void setOption_decorate(String option_decorate) {
        this.option_decorate = option_decorate;
    }

    public String getOption_tags_enable() {
        return option_tags_enable;
    }

    public void setOption_tags_enable(String option_tags_enable) {
        this.option_tags_enable = option_tags_enable;
    }

    public String getOption_tags() {
        return option_tags;
    }

    public void setOption_tags(String option_tags) {
        this.option_tags = option_tags;
    }
}
