package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseReserveItemModel;

import java.util.List;

/**
 * Reply of bespeakList: one page of bookings and the paging totals.
 */
public class HouseReserveItemResponseData extends ResponseData {

    private List<HouseReserveItemModel> data;
    /**
     * page is null when the reply has no paging block; guard before reading the totals.
     */
    private Page page;

    public List<HouseReserveItemModel> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
