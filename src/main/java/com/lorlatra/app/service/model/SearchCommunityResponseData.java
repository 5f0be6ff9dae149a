/*
 * Extends ResponseData with a List of SearchCommunityModel entries; the list is kept and returned
 * by reference, and it is null before setData.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SearchCommunityModel;

import java.util.List;

/**
 * 搜索小区历史Model
 *
 */
public class SearchCommunityResponseData extends ResponseData {

    private List<SearchCommunityModel> data;

    public List<SearchCommunityModel> getData() {
        return data;
    }

    public void setData(List<SearchCommunityModel> data) {
        this.data = data;
    }

}
