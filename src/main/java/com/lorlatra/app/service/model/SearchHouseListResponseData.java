/*
 * Extends ResponseData with a SearchHouseResponseModel payload, which getData returns exactly as
 * last passed to setData, or null.
 */
package com.lorlatra.app.service.model;

/**
 * 搜索房源返回Http实体 
 *
 */
public class SearchHouseListResponseData  extends ResponseData {

    private SearchHouseResponseModel data;
    
    public SearchHouseResponseModel getData() {
        return data;
    }

    public void setData(SearchHouseResponseModel data) {
        this.data = data;
    }

}
