/*
 * Phone address book entry with user id, user name, real name and a result string.
 */
package com.zenlevio.common.models.entities;

/**
 * 手机通讯录
 */
public class CellPhoneContacts extends Entity {
    public int userId;
    public String userName;
    public String realName;
    public String result;
}
