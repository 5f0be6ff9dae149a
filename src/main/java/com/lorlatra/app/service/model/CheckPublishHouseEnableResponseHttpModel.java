/*
 * Plain holder for a publish-check result: a boxed next flag and a show_info text.
 */
package com.lorlatra.app.service.model;

/**
 * 获取锁定一个房源是否可以发布Http模型类
 *
 */
public class CheckPublishHouseEnableResponseHttpModel {

    /***
     * 最近一次是否成功 1：成功 0：不成功
     */
    private Integer next;

    /***
     * 提示文字
     */
    private String show_info;

    /**
     * Returns null, not 0, when next was never set, so a comparison such as getNext() == 1 throws
     * on unboxing unless null is checked first.
     */
    public Integer getNext() {
        return next;
    }

    public void setNext(Integer next) {
        this.next = next;
    }

    public String getShow_info() {
        return show_info;
    }

    public void setShow_info(String show_info) {
        this.show_info = show_info;
    }
}
