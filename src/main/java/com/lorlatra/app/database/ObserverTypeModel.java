/*
 * Carries an integer type code, one of the constants 1 to 9 below, plus a paid flag, identifying
 * which kind of change an observer is told about.
 */
package com.lorlatra.app.database;

public class ObserverTypeModel {
    /**
     * 我的房屋——订单列表
     */
    public static final int OBSERVER_TYPE_ORDER_LIST = 1;
    /**
     * 我的房屋——订单详情
     */
    public static final int OBSERVER_TYPE_ORDER_DETAIL = 2;
    /**
     * 收藏列表
     */
    public static final int OBSERVER_TYPE_FAVORITE = 3;
    /**
     * 登录
     */
    public static final int OBSERVER_TYPE_LOGIN = 4;
    /**
     * 消息
     */
    public static final int OBSERVER_TYPE_MSG = 5;
    /** 个人中心 */
    public static final int OBSERVER_TYPE_USER_INDEX = 6;
    /** 行程完成 */
    public static final int OBSERVER_TYPE_ORDER_COMPLETE = 7;
    /** 签约完成 */
    public static final int OBSERVER_TYPE_HOUSE_ORDER_COMPLETE = 8;
    /** 签约完成保存押金回调 */
    public static final int OBSERVER_TYPE_SAVE_DEPOSIT = 9;

    /**
     * 0 matches none of the codes; the one constructor overwrites it with the caller's value
     * without checking it against them.
     */
    public int mType = 0;
    /**
     * Starts false and is set only through the public field, since no constructor takes it.
     */
    public boolean mPayed = false;

    public ObserverTypeModel(int type) {
        mType = type;
    }
}
