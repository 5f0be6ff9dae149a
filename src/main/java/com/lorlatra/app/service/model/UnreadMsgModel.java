package com.lorlatra.app.service.model;

/**
 * 消息相应
 */
public class UnreadMsgModel {
    // 未读消息的数量
    private int msg_num;
    // 订单数量
    private int order_num;

    /**
     * @return the msg_num
     */
    public int getMsg_num() {
        // The primitive int reads 0 when no value was set.
        return msg_num;
    }

    /**
     * @param msg_num the msg_num to set
     */
    public void setMsg_num(int msg_num) {
        this.msg_num = msg_num;
    }

    /**
     * @return the order_num
     */
    public int getOrder_num() {
        return order_num;
    }

    /**
     * @param order_num the order_num to set
     */
    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }
}
