package com.lorlatra.app.service.model;

import com.lorlatra.app.database.CommentListItemModel;

import java.util.List;

/**
 * Reply of comment_list: the comments left on a house.
 */
public class HouseCommentResponseData extends ResponseData {

    /**
     * Null when the reply has no data field; check before listing.
     */
    private List<CommentListItemModel> data;

    public List<CommentListItemModel> getData() {
        return data;
    }
}
