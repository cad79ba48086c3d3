/*
 * Public user profile fields with no logic; sex is an Integer rather than an int, so it can be
 * null.
 */
package com.zenlevio.common.models.entities;

public class WxUserInfo extends Entity {
    public Integer sex;
    public String unionid;
    public String openid;
    public String headimgurl;
    public String nickname;
    public String country;
    public String province;
    public String city;
    public String phone;
}
