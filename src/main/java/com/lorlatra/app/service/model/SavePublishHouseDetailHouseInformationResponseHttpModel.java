/*
 * Holds the save result as a primitive is_success flag and a torch_id string.
 */
package com.lorlatra.app.service.model;

/**
 * 保存房源数据具体返回信息Http模型类
 *
 */
public class SavePublishHouseDetailHouseInformationResponseHttpModel {

    /**
     * 是否成功 0：失败 1：成功
     */
    private int is_success;

    /**
     * Because is_success is a primitive int, it defaults to 0 when it is never set, and that
     * cannot be told apart from a reported failure.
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

    /**
     * 房源ID
     */
    private String torch_id;
}
