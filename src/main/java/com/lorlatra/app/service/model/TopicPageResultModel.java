package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SubscribeRecomModel;

import java.util.List;

/**
 * A topic page: its title, banner image and houses.
 */
public class TopicPageResultModel {
    private String name;
    private String img;
    /**
     * torchLs is the reply's key for the house list; it is null when that key is absent.
     */
    private List<SubscribeRecomModel> torchLs;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public List<SubscribeRecomModel> getTorchLs() {
        return torchLs;
    }
}
