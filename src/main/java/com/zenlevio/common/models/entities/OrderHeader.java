package com.zenlevio.common.models.entities;

/**
 * 订单的header
 */
public class OrderHeader {
}
