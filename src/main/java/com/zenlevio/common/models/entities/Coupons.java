/*
 * Coupon record whose values are all strings; it does not extend Entity, so it carries no recode
 * or isSuccess status.
 */
package com.zenlevio.common.models.entities;

/**
 * 优惠券
 */
public class Coupons {
    public String id;
    public String category;
    public String type;
    public String title;
    public String price;
    public String useCondition;
    public String outCategory;
    public String couponsId;
    public String couponsNumber;
    public String outPrice;
    public String outCount;
    public String time;
    public String outTime;
    public String startTime;
    public String endTime;
    public String marginCount;
    public String cStatus;
    public String updateTime;
}
