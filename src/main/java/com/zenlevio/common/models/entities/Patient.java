/*
 * Patient profile with counts kept as strings; isFriend is an int and reads 0 when unset, while
 * photoId and sex stay null.
 */
package com.zenlevio.common.models.entities;

/**
 * 患者
 */
public class Patient extends Entity {
    public String userId;
    public String userName;
    public Integer photoId;
    public String photoPath;
    public Integer sex;
    public String birthday;
    public String useruserIdName;
    public String followNumber;
    public String outNumber;
    public String docFriendNumber;
    public String userType;
    public int isFriend;
}
