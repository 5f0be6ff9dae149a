package com.lorlatra.app.service.model;

import com.lorlatra.app.database.HouseRentItemModel;

import java.util.List;

/**
 * Reply of torch_rent_list: one page of rented houses and the paging totals.
 */
public class HouseRentResponseData extends ResponseData {

    private List<HouseRentItemModel> data;
    /**
     * page is null when the reply has no paging block; guard before reading the totals.
     */
    private Page page;

    public List<HouseRentItemModel> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
