/*
 * Payment order ids, declared again here so they hide Entity's payId and orderId.
 */
package com.zenlevio.common.models.entities;

/**
 * 支付订单
 */
public class PayOrder extends Entity {

    public String payId;

    public String orderId;
}
