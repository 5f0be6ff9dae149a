package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "DETAIL_TORCH_BESPEAK_ITEM_MODEL".
 */
public class DetailTorchBespeakItemModel implements Serializable {

    /**
     * No serialVersionUID is declared, so the default one is computed from the class. Adding or
     * changing fields changes it, and instances serialized before the change no longer
     * deserialize.
     */
    private String content;
    private String status;
    private String time;
    private Integer type;
    private Integer cid;
    private String order_id;
    private Integer id;

    public DetailTorchBespeakItemModel() {
    }

    /**
     * Arguments are positional, with id last. type and cid are both Integer, and content, status,
     * time and order_id are all String. Swapping two arguments of the same type still compiles but
     * fills the wrong fields.
     */
    public DetailTorchBespeakItemModel(String content, String status, String time, Integer type, Integer cid, String order_id, Integer id) {
        this.content = content;
        this.status = status;
        this.time = time;
        this.type = type;
        this.cid = cid;
        this.order_id = order_id;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
