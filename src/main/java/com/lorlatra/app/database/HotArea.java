package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "HOT_AREA".
 */
public class HotArea implements Serializable {

    /**
     * id is a boxed Long so it can be null before insert; HotAreaDao.updateKeyAfterInsert then
     * sets it to the SQLite row id.
     */
    private Long id;
    private String city_id;
    private Integer region_id;
    private String region_name;
    private Integer local_id;
    private String local_name;

    public HotArea() {
    }

    /**
     * Parameter order matches the HOT_AREA column order, which HotAreaDao.readEntity relies on
     * when it passes cursor values positionally.
     */
    public HotArea(Long id, String city_id, Integer region_id, String region_name, Integer local_id, String local_name) {
        this.id = id;
        this.city_id = city_id;
        this.region_id = region_id;
        this.region_name = region_name;
        this.local_id = local_id;
        this.local_name = local_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public Integer getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Integer region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public Integer getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Integer local_id) {
        this.local_id = local_id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }
}
