package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CreditCardOrderItem;

import java.util.List;

/**
 * Reply of apply_list: one page of monthly-pay orders.
 */
public class CreditCardApplyListResponseData extends ResponseData {

    /**
     * Null when the reply carries no data; an empty page may be either.
     */
    private List<CreditCardOrderItem> data;

    public List<CreditCardOrderItem> getData() {
        return data;
    }
}
