/*
 * Pairs a request handle with a random UUID string, created once in the constructor, which
 * ApiClient returns to callers and matches in cancelRequest.
 */
package com.lorlatra.app.service;

import com.c.a.a.l;

import java.util.UUID;

public class RequestHandle {

    private String requestId;
    private l request;

    public RequestHandle(l request) {
        this.requestId = UUID.randomUUID().toString();
        this.request = request;
    }

    public String getRequestId() {
        return requestId;
    }

    public l getRequest() {
        return request;
    }
}
