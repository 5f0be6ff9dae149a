/*
 * Holds the search-filter choices for one city as four lists of region, local, line and station
 * entries, each with its own String field whose name ends in "time". Plain getters and setters
 * read and write the fields directly. Lists are stored and returned as the same reference, with no
 * copying. Any field stays null until its setter is called.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SearchHouseParamsLine;
import com.lorlatra.app.database.SearchHouseParamsLocal;
import com.lorlatra.app.database.SearchHouseParamsRegion;
import com.lorlatra.app.database.SearchHouseParamsStation;

import java.util.List;

/**
 * 搜索关键字
 *
 */
public class SearchHouseParamsModel {
    /**
     * Kept as a String, not a number, so callers pass and compare it as text.
     */
    private  String city_id;
    private String regiontime;
    private String localtime;
    private String linetime;
    private String stationtime;
    /**
     * Declared with the fully qualified java.util.List, which is the same type as the imported
     * List used by the accessors below.
     */
    private java.util.List<SearchHouseParamsRegion> regionlist;
    private java.util.List<SearchHouseParamsLocal> locallist;
    private java.util.List<SearchHouseParamsLine> linelist;
    private java.util.List<SearchHouseParamsStation> stationlist;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getRegiontime() {
        return regiontime;
    }

    public void setRegiontime(String regiontime) {
        this.regiontime = regiontime;
    }

    public String getLocaltime() {
        return localtime;
    }

    public void setLocaltime(String localtime) {
        this.localtime = localtime;
    }

    public String getLinetime() {
        return linetime;
    }

    public void setLinetime(String linetime) {
        this.linetime = linetime;
    }

    public String getStationtime() {
        return stationtime;
    }

    public void setStationtime(String stationtime) {
        this.stationtime = stationtime;
    }

    public List<SearchHouseParamsRegion> getRegionlist() {
        return regionlist;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRegionlist.
     */
    public void setRegionlist(List<SearchHouseParamsRegion> regionlist) {
        this.regionlist = regionlist;
    }

    public List<SearchHouseParamsLocal> getLocallist() {
        return locallist;
    }

    public void setLocallist(List<SearchHouseParamsLocal> locallist) {
        this.locallist = locallist;
    }

    public List<SearchHouseParamsLine> getLinelist() {
        return linelist;
    }

    public void setLinelist(List<SearchHouseParamsLine> linelist) {
        this.linelist = linelist;
    }

    public List<SearchHouseParamsStation> getStationlist() {
        return stationlist;
    }

    public void setStationlist(List<SearchHouseParamsStation> stationlist) {
        this.stationlist = stationlist;
    }
}
