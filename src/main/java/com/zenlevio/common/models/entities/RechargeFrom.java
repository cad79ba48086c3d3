/*
 * List of recharge records with their total, kept as a string.
 */
package com.zenlevio.common.models.entities;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeFrom {
    public String total;
    public List<Recharge> result;
}
