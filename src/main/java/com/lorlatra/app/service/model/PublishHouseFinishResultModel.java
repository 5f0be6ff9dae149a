/*
 * Holds the final result of publishing a listing: the boxed is_success and is_flash_rent flags,
 * together with the torch_id and show_info strings.
 */
package com.lorlatra.app.service.model;

/**
 * 发布房源全部完成具体返回信息Http实体模型
 *
 */
public class PublishHouseFinishResultModel {

    /**
     * 是否成功0：失败 1：成功
     */
    private Integer is_success;

    /**
     * 房源ID
     */
    private String torch_id;

    /**
     * Returns null when is_success was never set, and unboxing that null, as in getIs_success() ==
     * 1, throws a NullPointerException.
     */
    public Integer getIs_success() {
        return is_success;
    }

    public void setIs_success(Integer is_success) {
        this.is_success = is_success;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

    public String getShow_info() {
        return show_info;
    }

    public void setShow_info(String show_info) {
        this.show_info = show_info;
    }

    /**
     * is_flash_rent is boxed like is_success, so it reads as null when absent and needs the same
     * null check before unboxing.
     */
    public Integer getIs_flash_rent() {
        return is_flash_rent;
    }

    public void setIs_flash_rent(Integer is_flash_rent) {
        this.is_flash_rent = is_flash_rent;
    }

    private String show_info;

    private Integer is_flash_rent;
}
