package com.lorlatra.app.model;

/**
 * Reply of the file upload endpoints; code "1" is success.
 */
public class HBaseResponse<T> {
    /**
     * code is a string here, so compare it with "1", not the number 1.
     */
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
