/*
 * Three public strings with no logic, and unlike the other models here it does not extend Entity.
 */
package com.zenlevio.common.models.entities;

public class ZmUpdate {
    public String orderId;
    public String payId;
    public String total;
}
