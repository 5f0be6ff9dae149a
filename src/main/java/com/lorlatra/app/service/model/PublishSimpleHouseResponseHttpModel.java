/*
 * Holds a simple publish result: a primitive is_success flag and the torch_id string.
 */
package com.lorlatra.app.service.model;

/**
 * 发布（简单）房源具体返回信息Http模型
 *
 */
public class PublishSimpleHouseResponseHttpModel {

    /**
     * 是否成功0：失败 1：成功
     */
    private int is_success;

    /**
     * 房源ID
     */
    private String torch_id;

    /**
     * is_success is a primitive int, so an unset value reads as 0, which is the same as an
     * explicit failure.
     */
    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

}
