/*
 * Extends ResponseData with a List of HotArea entries, which is stored and returned by reference
 * and is null until set.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HotArea;

import java.util.List;

public class HotAreaResponseData extends ResponseData {

    private List<HotArea> data;

    public List<HotArea> getData() {
        return data;
    }

    public void setData(List<HotArea> data) {
        this.data = data;
    }
}
