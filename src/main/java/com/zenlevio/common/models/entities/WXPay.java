/*
 * WeChat payment reply: tradeType plus a nested result object carrying appid, noncestr, prepayid,
 * partnerid, timestamp and sign.
 */
package com.zenlevio.common.models.entities;

/**
 * 微信支付
 */
public class WXPay extends Entity {

    public String tradeType;

    public result result;

    public class result {
        public String appid;

        public String noncestr;

        public String prepayid;

        public String partnerid;

        public String timestamp;

        public String sign;
    }
}
