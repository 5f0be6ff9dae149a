/*
 * Holds one row of the SUBSCRIBE_SEARCH_MODEL table as nine nullable Integer fields with plain
 * getters and setters, and is the type SubscribeSearchModelDao reads and writes. Implementing
 * Serializable lets instances go through Java serialization. Since every field is an Integer, null
 * can stand for a value that is not set.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SUBSCRIBE_SEARCH_MODEL".
 */
public class SubscribeSearchModel implements Serializable {

    /**
     * The DAO returns this field as the entity key, and it may be null before the row is stored.
     */
    private Integer subscribe_id;
    private Integer bedroom;
    private Integer end_price;
    private Integer local_id;
    private Integer pay_type;
    private Integer region_id;
    private Integer rent_type;
    private Integer start_price;
    private Integer city_id;

    public SubscribeSearchModel() {
    }

    /**
     * Sets only the key; all other fields stay null.
     */
    public SubscribeSearchModel(Integer subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    /**
     * Parameter order matches the column order SubscribeSearchModelDao.readEntity passes, so
     * reordering parameters here would silently swap the fields read from the database.
     */
    public SubscribeSearchModel(Integer subscribe_id, Integer bedroom, Integer end_price, Integer local_id, Integer pay_type, Integer region_id, Integer rent_type, Integer start_price, Integer city_id) {
        this.subscribe_id = subscribe_id;
        this.bedroom = bedroom;
        this.end_price = end_price;
        this.local_id = local_id;
        this.pay_type = pay_type;
        this.region_id = region_id;
        this.rent_type = rent_type;
        this.start_price = start_price;
        this.city_id = city_id;
    }

    public Integer getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(Integer subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public Integer getBedroom() {
        return bedroom;
    }

    public void setBedroom(Integer bedroom) {
        this.bedroom = bedroom;
    }

    public Integer getEnd_price() {
        return end_price;
    }

    public void setEnd_price(Integer end_price) {
        this.end_price = end_price;
    }

    public Integer getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Integer local_id) {
        this.local_id = local_id;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Integer getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Integer region_id) {
        this.region_id = region_id;
    }

    public Integer getRent_type() {
        return rent_type;
    }

    public void setRent_type(Integer rent_type) {
        this.rent_type = rent_type;
    }

    public Integer getStart_price() {
        return start_price;
    }

    public void setStart_price(Integer start_price) {
        this.start_price = start_price;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

}
