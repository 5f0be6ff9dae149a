package com.lorlatra.app.service.model;

import com.lorlatra.app.database.SystemMsgModel;

import java.util.List;

/**
 * Reply of systemMessageList: one page of system messages.
 */
public class SystemMsgResponseData extends ResponseData {

    /**
     * Null when the reply has no data field; check before iterating.
     */
    private List<SystemMsgModel> data;

    public List<SystemMsgModel> getData() {
        return data;
    }
}
