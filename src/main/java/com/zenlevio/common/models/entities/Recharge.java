/*
 * One recharge or transfer record; amounts, totals and times are all strings, so sums must be
 * parsed first. RechargeFrom carries a list of these records with a total.
 */
package com.zenlevio.common.models.entities;

public class Recharge extends Entity {
    /**
     * 金额
     */
    public String money;
    /**
     * 账户支出
     */
    public String accountOut;
    /**
     * 充值支出总额
     */
    public String allOut;
    /**
     * 类型
     */
    public String type;
    /**
     * 充入账户
     */
    public String accountIn;
    /**
     * 充值收益总和
     */
    public String allIn;
    /**
     * 充值时间
     */
    public String rechargeTime;
    /**
     * 转账用户名
     */
    public String toUserName;
    /**
     * 充值类型(1微信,2支付宝)
     */
    public String rechargeType;
    /**
     * 支付方式
     */
    public String payType;
}
