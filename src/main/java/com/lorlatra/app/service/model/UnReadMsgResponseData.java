/*
 * Response envelope that adds an UnreadMsgModel payload, with its message and order counts, to
 * ResponseData.
 */
package com.lorlatra.app.service.model;

/**
 * 我的未读消息
 */
public class UnReadMsgResponseData extends ResponseData {

    private UnreadMsgModel data;

    public UnreadMsgModel getData() {
        return data;
    }

    public void setData(UnreadMsgModel data) {
        this.data = data;
    }
}
