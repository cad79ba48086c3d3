/*
 * Base model carrying the common response status and order and payment ids; isSuccess checks the
 * status code.
 */
package com.zenlevio.common.models.entities;

import java.io.Serializable;

/**
 * Model层基类
 */
public class Entity implements Serializable {
    public Integer recode;
    public Integer introId;
    public String message;
    public String orderId;
    public String payId;
    public Integer introResult;
    public String totalPrice;
    public String orderNumber;

    /**
     * True only for recode 200; a null recode throws NullPointerException when unboxed.
     */
    public boolean isSuccess() {
        return recode == 200;
    }

}
