/*
 * Holds eighteen nullable Integer values, with a no-argument constructor, an all-arguments
 * constructor and a getter and setter for each field. Its fields are those of HouseConfigModel,
 * with wifi added and wmater_heater in place of wmater_eater, so an instance of one class cannot
 * stand in for the other. Each field is a boxed Integer, so null marks a value that was never set,
 * as distinct from zero. The class implements Serializable, so instances can be written with Java
 * object serialization.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

public class HouseConfigureModel implements Serializable {

    /**
     * Fields default to null, and nothing in the class checks for negative or missing values. A
     * caller unboxing a getter's result to int must handle null first, or the unboxing throws
     * NullPointerException.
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
    private Integer wifi;
    private Integer wmater_heater;
    private Integer equipment;
    private Integer furniture;

    /**
     * Leaves all eighteen fields null, to be filled through the setters.
     */
    public HouseConfigureModel() {
    }



    /**
     * Positional order runs from airconditioning_num first to furniture last, with wifi fifteenth
     * and wmater_heater sixteenth. Every parameter is an Integer, so a call with arguments out of
     * order still compiles but stores values in the wrong fields.
     */
    public HouseConfigureModel(Integer airconditioning_num, Integer bed_num, Integer booktable_num, Integer chair_num, Integer cupboard, Integer diningtable_num, Integer gas_stove, Integer microwave, Integer range_hood, Integer refrigerator_num, Integer sofa_num, Integer tv_num, Integer wardrobe_num, Integer washing_num, Integer wifi, Integer wmater_heater, Integer equipment, Integer furniture) {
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
        this.wifi = wifi;
        this.wmater_heater = wmater_heater;
        this.equipment = equipment;
        this.furniture = furniture;
    }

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

    /**
     * wifi has no counterpart in HouseConfigModel, so a value copied across from that class leaves
     * it null unless it is set separately.
     */
    public Integer getWifi() {
        return wifi;
    }

    public void setWifi(Integer wifi) {
        this.wifi = wifi;
    }

    /**
     * HouseConfigModel keeps the corresponding value under the name wmater_eater, so the two
     * classes' getters differ here.
     */
    public Integer getWmater_heater() {
        return wmater_heater;
    }

    public void setWmater_heater(Integer wmater_heater) {
        this.wmater_heater = wmater_heater;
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
     * Accepts null, which clears the stored value.
     */
    public void setFurniture(Integer furniture) {
        this.furniture = furniture;
    }
}
