/*
 * Extends ResponseData with a List of GallaryListModel items; the same list reference that is
 * passed to setData is what getData returns.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.GallaryListModel;

import java.util.List;

public class GallaryListResponseData extends ResponseData {

    private List<GallaryListModel> data;

    public List<GallaryListModel> getData() {
        return data;
    }

    public void setData(List<GallaryListModel> data) {
        this.data = data;
    }

}
