/*
 * Holds one set of seventeen nullable Integer values, stored as one row of the HOUSE_CONFIG_MODEL
 * table by HouseConfigModelDao. When reading a row, the DAO builds an instance through the
 * all-arguments constructor. When binding an insert or update, it reads every field back through
 * the getters. The fields, getters and constructor parameters therefore move in step with that
 * table's column order. Because each field is a boxed Integer, null stands for an SQL NULL column
 * rather than zero. Instances can be written with Java object serialization, since the class
 * implements Serializable.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

public class HouseConfigModel implements Serializable {

    /**
     * Every field is boxed so it can hold null. HouseConfigModelDao.bindValues skips binding a
     * null field, which leaves that column NULL, and readEntity turns a NULL column back into null
     * instead of a number.
     */
    private Integer airconditioning_num;
    private Integer bed_num;
    private Integer booktable_num;
    private Integer chair_num;
    private Integer cupboard;
    private Integer diningtable_num;
    private Integer gas_stove;
    private Integer microwave;
    private Integer range_hood;
    private Integer refrigerator_num;
    private Integer sofa_num;
    private Integer tv_num;
    private Integer wardrobe_num;
    private Integer washing_num;
    private Integer wmater_eater;
    private Integer equipment;
    private Integer furniture;

    /**
     * Leaves every field null. A caller can fill it through the setters, or
     * HouseConfigModelDao.readEntity(Cursor, HouseConfigModel, int) can fill it from a cursor row.
     */
    public HouseConfigModel() {
    }



    /**
     * Parameter order must match the column order HouseConfigModelDao.readEntity passes, from
     * airconditioning_num at column offset+0 to furniture at offset+16. All parameters are
     * Integer, so swapping two of them would still compile but put values in the wrong fields.
     */
    public HouseConfigModel(Integer airconditioning_num, Integer bed_num, Integer booktable_num, Integer chair_num, Integer cupboard, Integer diningtable_num, Integer gas_stove, Integer microwave, Integer range_hood, Integer refrigerator_num, Integer sofa_num, Integer tv_num, Integer wardrobe_num, Integer washing_num, Integer wmater_eater, Integer equipment, Integer furniture) {
        this.airconditioning_num = airconditioning_num;
        this.bed_num = bed_num;
        this.booktable_num = booktable_num;
        this.chair_num = chair_num;
        this.cupboard = cupboard;
        this.diningtable_num = diningtable_num;
        this.gas_stove = gas_stove;
        this.microwave = microwave;
        this.range_hood = range_hood;
        this.refrigerator_num = refrigerator_num;
        this.sofa_num = sofa_num;
        this.tv_num = tv_num;
        this.wardrobe_num = wardrobe_num;
        this.washing_num = washing_num;
        this.wmater_eater = wmater_eater;
        this.equipment = equipment;
        this.furniture = furniture;
    }

    /**
     * Read by HouseConfigModelDao.bindValues for bind index 1; a null return leaves that column
     * NULL in the stored row.
     */
    public Integer getAirconditioning_num() {
        return airconditioning_num;
    }

    public void setAirconditioning_num(Integer airconditioning_num) {
        this.airconditioning_num = airconditioning_num;
    }

    public Integer getBed_num() {
        return bed_num;
    }

    public void setBed_num(Integer bed_num) {
        this.bed_num = bed_num;
    }

    public Integer getBooktable_num() {
        return booktable_num;
    }

    public void setBooktable_num(Integer booktable_num) {
        this.booktable_num = booktable_num;
    }

    public Integer getChair_num() {
        return chair_num;
    }

    public void setChair_num(Integer chair_num) {
        this.chair_num = chair_num;
    }

    public Integer getCupboard() {
        return cupboard;
    }

    public void setCupboard(Integer cupboard) {
        this.cupboard = cupboard;
    }

    public Integer getDiningtable_num() {
        return diningtable_num;
    }

    public void setDiningtable_num(Integer diningtable_num) {
        this.diningtable_num = diningtable_num;
    }

    public Integer getGas_stove() {
        return gas_stove;
    }

    public void setGas_stove(Integer gas_stove) {
        this.gas_stove = gas_stove;
    }

    public Integer getMicrowave() {
        return microwave;
    }

    public void setMicrowave(Integer microwave) {
        this.microwave = microwave;
    }

    public Integer getRange_hood() {
        return range_hood;
    }

    public void setRange_hood(Integer range_hood) {
        this.range_hood = range_hood;
    }

    public Integer getRefrigerator_num() {
        return refrigerator_num;
    }

    public void setRefrigerator_num(Integer refrigerator_num) {
        this.refrigerator_num = refrigerator_num;
    }

    public Integer getSofa_num() {
        return sofa_num;
    }

    public void setSofa_num(Integer sofa_num) {
        this.sofa_num = sofa_num;
    }

    public Integer getTv_num() {
        return tv_num;
    }

    public void setTv_num(Integer tv_num) {
        this.tv_num = tv_num;
    }

    public Integer getWardrobe_num() {
        return wardrobe_num;
    }

    public void setWardrobe_num(Integer wardrobe_num) {
        this.wardrobe_num = wardrobe_num;
    }

    public Integer getWashing_num() {
        return washing_num;
    }

    public void setWashing_num(Integer washing_num) {
        this.washing_num = washing_num;
    }

    public Integer getWmater_eater() {
        return wmater_eater;
    }

    public void setWmater_eater(Integer wmater_eater) {
        this.wmater_eater = wmater_eater;
    }

    public Integer getEquipment() {
        return equipment;
    }

    public void setEquipment(Integer equipment) {
        this.equipment = equipment;
    }

    public Integer getFurniture() {
        return furniture;
    }

    /**
     * Written by HouseConfigModelDao.readEntity from column offset+16, the last column of the row;
     * null clears the value.
     */
    public void setFurniture(Integer furniture) {
        this.furniture = furniture;
    }
}
