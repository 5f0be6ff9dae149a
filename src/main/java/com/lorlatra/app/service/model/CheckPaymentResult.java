/*
 * Serializable pair of Integer flags returned by a payment check, filled through the constructor
 * or the setters.
 */
package com.lorlatra.app.service.model;

import java.io.Serializable;

public class CheckPaymentResult implements Serializable {
    /**
	 * code = 200，1为已加入过会，0为未加入
     */
    private Integer is_join;

    /**
	 * code = 1000，is_payment为1为继续后续处理，为0为直接中断
     */
    private Integer is_payment;

    /**
     * There is no no-argument constructor, so any code that creates this object must pass both
     * flags; either may be null because both are boxed Integers.
     */
    public CheckPaymentResult(Integer is_join, Integer is_payment) {
        this.is_join = is_join;
        this.is_payment = is_payment;
    }

    public Integer getIs_join() {
        return is_join;
    }

    public void setIs_join(Integer is_join) {
        this.is_join = is_join;
    }

    public Integer getIs_payment() {
        return is_payment;
    }

    public void setIs_payment(Integer is_payment) {
        this.is_payment = is_payment;
    }
}
