package com.lorlatra.app.service.model;

import java.util.Map;

/**
 * Reply of the file check: file MD5 to stored file id.
 */
public class CheckFileResponseData extends ResponseData {

    /**
     * Looked up by file MD5; the map is null when the reply has no data.
     */
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
