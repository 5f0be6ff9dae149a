package com.lorlatra.app.database;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Entity mapped to table "SEARCH_HOUSE_PARAMS".
 */
public class SearchHouseParams implements Serializable {

    /**
     * city_id is the primary key and also the value the four lists below are queried by. If it
     * changes after a list is loaded, that list still holds the rows of the old city.
     */
    private String city_id;
    private String regiontime;
    private String localtime;
    private String linetime;
    private String stationtime;
    private List<SearchHouseParamsRegion> regionlist;
    private List<SearchHouseParamsLocal> locallist;
    private List<SearchHouseParamsLine> linelist;
    private List<SearchHouseParamsStation> stationlist;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public SearchHouseParams() {
    }

    public SearchHouseParams(String city_id, String regiontime, String localtime, String linetime, String stationtime) {
        this.city_id = city_id;
        this.regiontime = regiontime;
        this.localtime = localtime;
        this.linetime = linetime;
        this.stationtime = stationtime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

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

    /** To-many relationship, resolved on first access. */
    public List<SearchHouseParamsRegion> getRegionlist() {
        // Once cached, the list is returned as is. Nothing in this class clears it, so rows
        // changed later in the database are not seen through this entity.
        if (regionlist == null) {
            // The session is set only when the entity is loaded or inserted through its DAO. An
            // entity built with new, or one just deserialized (the field is transient), throws
            // here for any list not already cached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. The check inside the
            // lock keeps the first result, and every caller returns that same list.
            List<SearchHouseParamsRegion> regionlistNew = daoSession.getSearchHouseParamsRegionDao()._querySearchHouseParams_Regionlist(city_id);
            synchronized (this) {
                if (regionlist == null) {
                    regionlist = regionlistNew;
                }
            }
        }
        return regionlist;
    }

    /** To-many relationship, resolved on first access. */
    public List<SearchHouseParamsLocal> getLocallist() {
        // This uses the same lazy, first-result-wins loading as getRegionlist, keyed on city_id.
        if (locallist == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SearchHouseParamsLocal> locallistNew = daoSession.getSearchHouseParamsLocalDao()._querySearchHouseParams_Locallist(city_id);
            synchronized (this) {
                if (locallist == null) {
                    locallist = locallistNew;
                }
            }
        }
        return locallist;
    }

    /** To-many relationship, resolved on first access. */
    public List<SearchHouseParamsLine> getLinelist() {
        if (linelist == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SearchHouseParamsLine> linelistNew = daoSession.getSearchHouseParamsLineDao()._querySearchHouseParams_Linelist(city_id);
            synchronized (this) {
                if (linelist == null) {
                    linelist = linelistNew;
                }
            }
        }
        return linelist;
    }

    /** To-many relationship, resolved on first access. */
    public List<SearchHouseParamsStation> getStationlist() {
        if (stationlist == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<SearchHouseParamsStation> stationlistNew = daoSession.getSearchHouseParamsStationDao()._querySearchHouseParams_Stationlist(city_id);
            synchronized (this) {
                if (stationlist == null) {
                    stationlist = stationlistNew;
                }
            }
        }
        return stationlist;
    }
}
