package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SEARCH_COMMUNITY_MODEL".
 */
public class SearchCommunityModel implements Serializable {

    private String id;
    private String name;
    private String address;
    /**
     * Coordinates are kept as strings and stored in TEXT columns, so nothing here parses them or
     * checks their range; any conversion to numbers is up to the caller.
     */
    private String lat;
    private String lon;
    private String region_name;
    private String local_name;
    /**
     * Boxed so it can be null; the DAO leaves the INTEGER column NULL when unset and reads NULL
     * back as null, not 0.
     */
    private Long timestamp;

    public SearchCommunityModel() {
    }

    /**
     * Argument order must match the column order 0 to 7 that SearchCommunityModelDao.readEntity
     * passes in.
     */
    public SearchCommunityModel(String id, String name, String address, String lat, String lon, String region_name, String local_name, Long timestamp) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
        this.region_name = region_name;
        this.local_name = local_name;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
