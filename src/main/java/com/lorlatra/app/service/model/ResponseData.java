package com.lorlatra.app.service.model;

/**
 * Common reply body: code 1..99 is success, anything else an error with msg. Subclasses add the
 * "data" field in the shape each action returns.
 */
public class ResponseData {
    /**
     * An int defaults to 0 when the reply has no code, which falls outside 1..99 and counts as an
     * error.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
