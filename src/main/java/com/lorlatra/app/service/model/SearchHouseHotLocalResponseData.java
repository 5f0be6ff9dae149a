/*
 * Extends ResponseData with a List of SearchHouseHotLocal entries, stored by reference without
 * copying; getData returns null until set.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SearchHouseHotLocal;

import java.util.List;

public class SearchHouseHotLocalResponseData extends ResponseData {

    private List<SearchHouseHotLocal> data;

    public List<SearchHouseHotLocal> getData() {
        return data;
    }

    public void setData(List<SearchHouseHotLocal> data) {
        this.data = data;
    }
}
