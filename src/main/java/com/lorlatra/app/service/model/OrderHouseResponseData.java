package com.lorlatra.app.service.model;

public class OrderHouseResponseData extends ResponseData {

    /**
     * Holds the booking result; null until assigned.
     */
    private OrderHouseResult data;

    /**
     * @return the data
     */
    public OrderHouseResult getData() {
        // Callers should check for null before reading is_success.
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(OrderHouseResult data) {
        this.data = data;
    }

}
