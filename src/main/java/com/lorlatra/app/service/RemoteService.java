package com.lorlatra.app.service;

import java.util.Map;

/**
 * The backend as the screens reach it: the shared service and the plain request that
 * TorchRemoteService sends with the session fields.
 */
public abstract class RemoteService extends ApiClient {

    public static RemoteService initHttpClient() {
        // Every caller gets whatever TorchRemoteService.initHttpClient returns, so that class
        // decides any sharing.
        return TorchRemoteService.initHttpClient();
    }

    protected abstract String sendRequest(String controllerName, String actionName, Map<String, Object> params, ResponseCallback callback);
}
