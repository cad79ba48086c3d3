/*
 * Friend entry adding user details to the io.rong.app.model.Friend base; each constructor passes
 * its arguments straight to the matching superclass constructor and leaves the added fields at
 * their defaults, with authentication and isFriend at 0.
 */
package com.zenlevio.common.models.entities;

/**
 * 朋友，扩展了融云的接口
 */
public class Friend extends io.rong.app.model.Friend {
    public String nickname;
    public String userType;
    public int authentication;
    public String userId;
    public String phone;

    public int isFriend;

    public Friend() {
        super();
    }

    public Friend(String userId, String username, String portraitUri) {
        super(userId, username, portraitUri);
    }

    public Friend(String userId, String username, String portraitUri, int portraitRes) {
        super(userId, username, portraitUri, portraitRes);
    }
}
