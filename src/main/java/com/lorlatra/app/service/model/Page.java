/*
 * Paging holder with three int fields, page_num, totle and page_size, and each one defaults to 0.
 */
package com.lorlatra.app.service.model;

public class Page {
    /**
     * As primitive ints, unset values read as 0, so a missing page number cannot be told apart
     * from an explicit 0.
     */
    private int page_num;
    private int totle;
    private int page_size;

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public int getTotle() {
        return totle;
    }

    public void setTotle(int totle) {
        this.totle = totle;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
