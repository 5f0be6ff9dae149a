/*
 * Wraps a single integer status code that is fixed at construction.
 */
package com.lorlatra.app.event;

public class StatusCode {
    public StatusCode(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }
}
