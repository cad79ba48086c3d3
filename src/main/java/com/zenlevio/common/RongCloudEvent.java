package com.zenlevio.common;

import android.content.Context;
import android.net.Uri;

import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * IM events, set up right after RongIM.init. The IM learns the signed-in user's name and picture,
 * as at login, so chats show them again after a restart.
 */
public class RongCloudEvent {

    public static void init(Context context) {
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        User user = AccountManager.getCurrentUser();
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(user.userId), user.userName,
                Uri.parse("http://api.clinic.example/app/imageController/img/getById?id=" + user.photoId)));
    }
}
