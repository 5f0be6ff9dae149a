/*
 * Response envelope that adds a SearchHouseParamsModel payload to the fields inherited from
 * ResponseData.
 */
package com.lorlatra.app.service.model;

/**
 * 搜索关键字响应
 */
public class SearchHouseParamsResponseData extends ResponseData {
    private SearchHouseParamsModel data;

    public SearchHouseParamsModel getData() {
        return data;
    }

    public void setData(SearchHouseParamsModel data) {
        this.data = data;
    }
}
