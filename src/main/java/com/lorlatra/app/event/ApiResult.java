/*
 * Holds an API call's outcome: either a code, message and ResponseData, or a token, message,
 * extras map and data. It has no getters.
 */
package com.lorlatra.app.event;

import com.lorlatra.app.service.model.ResponseData;

import java.util.Map;

public class ApiResult {
    private int code;
    private String message;
    private ResponseData data;
    private String token;
    private Map<String, Object> extras;

    public ApiResult(String dataType, String message, Map<String, Object> extras,
            ResponseData data) {
        // The argument named dataType is stored in token, and code keeps its default of 0 with
        // this constructor.
        this.token = dataType;
        this.message = message;
        this.extras = extras;
        this.data = data;
    }

    public ApiResult(int recode, String message, ResponseData data) {
        this.code = recode;
        this.message = message;
        this.data = data;
    }

    public static ApiResult create(int recode, String message, ResponseData data) {
        return new ApiResult(recode, message, data);
    }
}
