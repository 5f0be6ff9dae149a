package com.lorlatra.app.service.model;

public class OrderHouseResult {

    /**
     * These fields are public primitives. They default to 0, and an unset value cannot be told
     * apart from failure.
     */
    public int is_success;

    /**
     * A torch_bespeak_id of 0 may simply mean the value was never set.
     */
    public int torch_bespeak_id;

    public String torch_id;

    /**
     * 返回结果：1为成功，0为失败
     * @return the is_success
     */
    public int getIs_success() {
        // A primitive int, so this never returns null.
        return is_success;
    }

    /**
     * @param is_success the is_success to set
     */
    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    /**
     * @return the torch_bespeak_id
     */
    public int getTorch_bespeak_id() {
        return torch_bespeak_id;
    }

    /**
     * @param torch_bespeak_id the torch_bespeak_id to set
     */
    public void setTorch_bespeak_id(int torch_bespeak_id) {
        this.torch_bespeak_id = torch_bespeak_id;
    }

    /**
     * @return the torch_id
     */
    public String getTorch_id() {
        return torch_id;
    }

    /**
     * @param torch_id the torch_id to set
     */
    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }


}
