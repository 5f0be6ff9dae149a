package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "CITY_MODEL".
 */
public class CityModel implements Serializable {

    /**
     * Coordinates are kept as text exactly as stored in LAT and LON. Nothing here parses them or
     * checks their range.
     */
    private Long city_id;
    private String name;
    private String lat;
    private String lon;

    public CityModel() {
    }

    public CityModel(Long city_id, String name, String lat, String lon) {
        this.city_id = city_id;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
    }

    public Long getCity_id() {
        return city_id;
    }

    public void setCity_id(Long city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /** The city id as text, the form the search and history calls take. */
    public String getCityId() {
        // A null id stays null and does not become "null". An id of 1010 gives "1010".
        return city_id == null ? null : String.valueOf(city_id);
    }
}
