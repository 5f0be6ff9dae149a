package com.lorlatra.app.service.model;

import java.util.Map;

/**
 * Reply of torch_pay: the charge object handed to the payment page.
 */
public class TorchPayResponseData extends ResponseData {

    /**
     * CardPayActivity turns this map back into JSON for the payment page's charge extra.
     */
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}
