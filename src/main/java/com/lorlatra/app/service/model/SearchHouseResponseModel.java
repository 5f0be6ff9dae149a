/*
 * Response envelope for a house search. It adds two lists of HouseDetailModel, one main and one
 * recommended, to ResponseData. Alongside them sit int flags and start positions, a message
 * string, an Integer show_box and three Page objects: one general, and one for each list. Every
 * accessor reads or writes its field directly, with no checks or copying.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseDetailModel;

import java.util.List;

/**
 * 包含所有相应字段
 */
public class SearchHouseResponseModel extends ResponseData {

    private List<HouseDetailModel> data_main;

    private List<HouseDetailModel> data_recomm;
    /**
     * Typed Integer, unlike the int fields below, so it can be null when no value was set.
     */
    private Integer show_box;

    public Integer getShow_box() {
        return show_box;
    }

    public void setShow_box(Integer show_box) {
        this.show_box = show_box;
    }

    public List<HouseDetailModel> getData_main() {
        return data_main;
    }

    public void setData_main(List<HouseDetailModel> data_main) {
        this.data_main = data_main;
    }

    public List<HouseDetailModel> getData_recomm() {
        return data_recomm;
    }

    public void setData_recomm(List<HouseDetailModel> data_recomm) {
        this.data_recomm = data_recomm;
    }

    /**
     * These int fields default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int region_type;
    private int is_recomm;
    private int recomm_start;
    private int is_pay2;
    private int pay2_start;
    private String recomm_message;

    public int getRegion_type() {
        return region_type;
    }

    public void setRegion_type(int region_type) {
        this.region_type = region_type;
    }

    public int getIs_recomm() {
        return is_recomm;
    }

    public void setIs_recomm(int is_recomm) {
        this.is_recomm = is_recomm;
    }

    public int getRecomm_start() {
        return recomm_start;
    }

    public void setRecomm_start(int recomm_start) {
        this.recomm_start = recomm_start;
    }

    public int getPay2_start() {
        return pay2_start;
    }

    public void setPay2_start(int pay2_start) {
        this.pay2_start = pay2_start;
    }

    public int getIs_pay2() {
        return is_pay2;
    }

    public void setIs_pay2(int is_pay2) {
        this.is_pay2 = is_pay2;
    }

    public String getRecomm_message() {
        return recomm_message;
    }

    public void setRecomm_message(String recomm_message) {
        this.recomm_message = recomm_message;
    }

    private Page page;

    public Page getPage() {
        return this.page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    private Page page_main;

    public Page getPage_main() {
        return this.page_main;
    }

    /**
     * The parameter is named page, but it is assigned to page_main and leaves the page field
     * untouched.
     */
    public void setPage_main(Page page) {
        this.page_main = page;
    }

    private Page page_recomm;

    public Page getPage_recomm() {
        return this.page_recomm;
    }

    /**
     * Assigns page_recomm. The general page and page_main fields are not changed.
     */
    public void setPage_recomm(Page page) {
        this.page_recomm = page;
    }
}
