/*
 * Holds account balances, totals and payment figures, all as strings, plus the response status
 * inherited from Entity; it has no behaviour of its own.
 */
package com.zenlevio.common.models.entities;

/**
 * 账户信息
 */
public class Account extends Entity {
    public String allIn;
    public String allOut;
    public String money;
    public String pStatus;
    public String cardNumber;
    public String accountIn;
    public String accountOut;
    public String rankName;
    public String applyTime;
    public String payMoney;
    public String receiveMoney;
}
