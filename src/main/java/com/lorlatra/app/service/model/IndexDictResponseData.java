/*
 * Extends ResponseData with one IndexDicModel payload, which getData returns exactly as stored, or
 * null if it was never set.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.IndexDicModel;

public class IndexDictResponseData extends ResponseData {
    private IndexDicModel data;

    public IndexDicModel getData() {
        return data;
    }

    public void setData(IndexDicModel data) {
        this.data = data;
    }
}
