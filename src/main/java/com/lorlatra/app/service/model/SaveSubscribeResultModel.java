/*
 * Holds the outcome of saving a subscription as a boxed is_success flag and the subscribe_id
 * string.
 */
package com.lorlatra.app.service.model;

/**
 * 保存订阅条件返回实体HTTP模型
 *
 */
public class SaveSubscribeResultModel {

    /**
     * 是否成功0：失败 1：成功
     */
    private Integer is_success;

    /**
     * 订阅ID
     */
    private String subscribe_id;

    /**
     * is_success is a boxed Integer, so this returns null when it is unset instead of 0, and
     * unboxing it without a check throws.
     */
    public Integer getIs_success() {
        return is_success;
    }

    public void setIs_success(Integer is_success) {
        this.is_success = is_success;
    }

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

}
