/*
 * Outpatient order ids, declared again here so they hide Entity's payId and orderId.
 */
package com.zenlevio.common.models.entities;

/**
 * 门诊订单
 */
public class OutpatientOrder extends Entity {
    public String payId;

    public String orderId;
}
