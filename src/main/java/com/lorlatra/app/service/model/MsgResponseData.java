package com.lorlatra.app.service.model;

import com.lorlatra.app.database.MessageItemModel;

import java.util.List;

/**
 * Reply of the user message list actions: one page of messages.
 */
public class MsgResponseData extends ResponseData {

    private List<MessageItemModel> data;
    /**
     * page is null when the reply has no paging block; check it first.
     */
    private Page page;

    public List<MessageItemModel> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
