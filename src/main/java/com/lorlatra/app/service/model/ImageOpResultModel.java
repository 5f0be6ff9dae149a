/*
 * Plain holder for an operation result: a boxed is_success flag plus the torch_id and torch_img_id
 * strings it refers to.
 */
package com.lorlatra.app.service.model;

public class ImageOpResultModel {
    /**
     * This is a boxed Integer, so an unset flag reads as null rather than 0 and must be
     * null-checked before unboxing.
     */
    private Integer is_success;
    private String torch_id;
    private String torch_img_id;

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

    public String getTorch_img_id() {
        return torch_img_id;
    }

    public void setTorch_img_id(String torch_img_id) {
        this.torch_img_id = torch_img_id;
    }
}
