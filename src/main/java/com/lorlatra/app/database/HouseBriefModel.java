package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "HOUSE_BRIEF_MODEL".
 */
public class HouseBriefModel implements Serializable {

    /**
     * There is no key field; HouseBriefModelDao reports a null key for every row, so entities are
     * told apart only by their column values.
     */
    private Integer community_id;
    private String community_name;
    /**
     * Counts are boxed Integers so an unknown value stays null rather than 0; the DAO then leaves
     * the column NULL.
     */
    private Integer bedroom_num;
    private Integer drawingroom_num;
    private Integer washroom_num;
    private Integer identity;
    private Integer rent_type;

    public HouseBriefModel() {
    }

    /**
     * Parameter order follows the HOUSE_BRIEF_MODEL column order that
     * HouseBriefModelDao.readEntity passes positionally.
     */
    public HouseBriefModel(Integer community_id, String community_name, Integer bedroom_num, Integer drawingroom_num, Integer washroom_num, Integer identity, Integer rent_type) {
        this.community_id = community_id;
        this.community_name = community_name;
        this.bedroom_num = bedroom_num;
        this.drawingroom_num = drawingroom_num;
        this.washroom_num = washroom_num;
        this.identity = identity;
        this.rent_type = rent_type;
    }

    public Integer getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(Integer community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public Integer getBedroom_num() {
        return bedroom_num;
    }

    public void setBedroom_num(Integer bedroom_num) {
        this.bedroom_num = bedroom_num;
    }

    public Integer getDrawingroom_num() {
        return drawingroom_num;
    }

    public void setDrawingroom_num(Integer drawingroom_num) {
        this.drawingroom_num = drawingroom_num;
    }

    public Integer getWashroom_num() {
        return washroom_num;
    }

    public void setWashroom_num(Integer washroom_num) {
        this.washroom_num = washroom_num;
    }

    public Integer getIdentity() {
        return identity;
    }

    public void setIdentity(Integer identity) {
        this.identity = identity;
    }

    public Integer getRent_type() {
        return rent_type;
    }

    public void setRent_type(Integer rent_type) {
        this.rent_type = rent_type;
    }
}
