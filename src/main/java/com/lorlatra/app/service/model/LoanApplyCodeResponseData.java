package com.lorlatra.app.service.model;

import java.util.Map;

/**
 * Reply of get_code; the data object carries apply_no.
 */
public class LoanApplyCodeResponseData extends ResponseData {

    /**
     * Read apply_no from this map; it is null when the reply has no data.
     */
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
