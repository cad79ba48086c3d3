/*
 * Goods order with its item list, delivery details and payment status, on top of the order ids and
 * totals inherited from Entity; totalMoney here is a separate field from Entity's totalPrice.
 */
package com.zenlevio.common.models.entities;

import java.util.List;

/**
 * 同步订单
 */
public class GoodsOrder extends Entity {

    public List<Goods> goodsList;
    /**
     * 收货地址
     */
    public String address;
    /**
     * 配送时间
     */
    public Integer distributionTime;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 订单状态
     */
    public String orderstatus;
    /**
     * 支付状态（支付成功、支付失败）
     */
    public String payStatus;
    /**
     * 收货人姓名
     */
    public String receiveName;
    /**
     * 收货人手机号码
     */
    public String receivePhone;
    /**
     * 收货人用户id
     */
    public String receiveId;
    /**
     * 收货人用户名
     */
    public String receiveUserName;
    /**
     * 总金额
     */
    public String totalMoney;


}
