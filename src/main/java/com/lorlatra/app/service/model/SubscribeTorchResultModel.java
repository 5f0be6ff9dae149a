/*
 * Carries a subscription result. It holds a date as plain text, one SubscribeSearchModel, and a
 * list of SubscribeRecomModel entries under re_list. The accessors store and return these
 * references directly, so a caller that changes the list after setRe_list also changes what
 * getRe_list returns.
 */
package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SubscribeRecomModel;
import com.lorlatra.app.database.SubscribeSearchModel;

import java.util.List;

/**
 * 预订回执
 */
public class SubscribeTorchResultModel {

    /**
     * Stored as text and never parsed here, so its format is whatever the setter was given.
     */
    private String subscribe_date;

    private SubscribeSearchModel search;
    private List<SubscribeRecomModel> re_list;

    public String getSubscribe_date() {
        return subscribe_date;
    }

    public void setSubscribe_date(String subscribe_date) {
        this.subscribe_date = subscribe_date;
    }

    public SubscribeSearchModel getSearch() {
        return search;
    }

    public void setSearch(SubscribeSearchModel search) {
        this.search = search;
    }

    public List<SubscribeRecomModel> getRe_list() {
        return re_list;
    }

    public void setRe_list(List<SubscribeRecomModel> re_list) {
        this.re_list = re_list;
    }
}
