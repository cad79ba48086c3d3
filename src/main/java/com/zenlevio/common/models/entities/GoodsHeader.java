package com.zenlevio.common.models.entities;

/**
 * 礼物订单的header
 */
public class GoodsHeader {
}
