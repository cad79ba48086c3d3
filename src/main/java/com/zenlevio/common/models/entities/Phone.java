/*
 * Name and phone number pair; setName writes userName and setPhone writes phone.
 */
package com.zenlevio.common.models.entities;

/**
 * 手机
 */
public class Phone extends Entity {

    public String userName;
    public String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setName(String username) {
        this.userName = username;
    }
}
