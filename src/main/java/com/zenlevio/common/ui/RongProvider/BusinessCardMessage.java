/*
 * Defines a custom chat message that carries a user's card. The constructor is private, so cards
 * are built only through the two obtain factories; the shorter one leaves the doctor fields null.
 * encode passes all nine fields as key and value pairs to encodeJson. Getters exist for six of the
 * fields; imageId, isFriend and dept have none.
 */
package com.zenlevio.common.ui.RongProvider;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A user's card sent in a chat: who it is, the avatar's relative path, userType ("1" patient, "2" doctor)
 * and, for a doctor, hospital, title and department. It counts as unread and stays in the history.
 */
@MessageTag(value = "ZL:BusinessCard", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class BusinessCardMessage extends MessageContent {
    private String userId;
    private String name;
    private int imageId;
    private String imagePath;
    private String userType;
    private int isFriend;
    private String hospital;
    private String title;
    private String dept;

    /**
     * Stores the fields as given, with no checks or defaults.
     */
    private BusinessCardMessage(String userId, String name, int imageId, String imagePath, String userType,
                                int isFriend, String hospital, String title, String dept) {
        this.userId = userId;
        this.name = name;
        this.imageId = imageId;
        this.imagePath = imagePath;
        this.userType = userType;
        this.isFriend = isFriend;
        this.hospital = hospital;
        this.title = title;
        this.dept = dept;
    }

    /**
     * A card without the doctor's hospital, title and department.
     */
    public static BusinessCardMessage obtain(String userId, String name, int imageId, String imagePath,
                                             String userType, int isFriend) {
        // hospital, title and dept stay null, and encode still passes those keys with null values.
        return new BusinessCardMessage(userId, name, imageId, imagePath, userType, isFriend, null, null, null);
    }

    public static BusinessCardMessage obtain(String userId, String name, int imageId, String imagePath,
                                             String userType, int isFriend, String hospital, String title,
                                             String dept) {
        return new BusinessCardMessage(userId, name, imageId, imagePath, userType, isFriend, hospital, title, dept);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUserType() {
        return userType;
    }

    public String getHospital() {
        return hospital;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public byte[] encode() {
        // Arguments alternate key then value. The two int fields go through String.valueOf, so an
        // isFriend of 1 is sent as "1".
        return encodeJson("userId", userId, "name", name, "imageId", String.valueOf(imageId),
                "imagePath", imagePath, "userType", userType, "isFriend", String.valueOf(isFriend),
                "hospital", hospital, "title", title, "dept", dept);
    }
}
