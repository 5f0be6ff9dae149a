// Stand-in for Umeng update's UpdateResponse, written from the app's calls (the app fills updateLog itself).
package com.umeng.update;

import org.json.JSONObject;

public class UpdateResponse {

    public String updateLog;

    /**
     * The JSON is ignored here, unlike the library.
     */
    public UpdateResponse(JSONObject json) {
    }
}
