package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * Entity mapped to table "SEARCH_HOUSE_DETAIL_MODEL".
 */
public class SearchHouseDetailModel implements Serializable {

    /**
     * This is the table's primary key and must be set before insert, because the column is NOT
     * NULL.
     */
    private String torch_id;
    /**
     * Boxed rather than boolean so it can be null; the DAO stores it as INTEGER and reads it back
     * with getInt.
     */
    private Integer is_read;
    private Long timestamp;

    public SearchHouseDetailModel() {
    }

    public SearchHouseDetailModel(String torch_id, Integer is_read, Long timestamp) {
        this.torch_id = torch_id;
        this.is_read = is_read;
        this.timestamp = timestamp;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
