package com.lorlatra.app.service.model;

import com.lorlatra.app.database.IndustryModel;

import java.util.List;

/**
 * Reply of industryList.
 */
public class IndustryResponseData extends ResponseData {

    /**
     * Null when the reply has no data field; check before iterating.
     */
    private List<IndustryModel> data;

    public List<IndustryModel> getData() {
        return data;
    }
}
