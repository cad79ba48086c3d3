package com.zenlevio.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.RongProvider.AdvisoryEndProvider;
import com.zenlevio.common.ui.RongProvider.BusinessCardProvider;
import com.zenlevio.common.ui.RongProvider.PayForDoctorProvider;
import com.zenlevio.common.ui.RongProvider.PrivateConversationProvider;
import com.zenlevio.common.ui.fragment.ContactsFragment;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utilities;

import io.rong.app.DemoContext;
import io.rong.app.message.DeAgreedFriendRequestMessage;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * IM events, set up right after RongIM.init. Private chats get the plugins 咨询结束, 付费 and 名片
 * and the app's text rows. The IM learns the signed-in user's name and picture, as at login, so
 * chats show them again after a restart. When a friend accepts my request, the contacts hear of
 * it (ContactsFragment.ACTION_AGREE_REQUEST) once the friends are stored again. The IM takes the
 * system senders' names (新好友消息, 求介绍消息, …) that RongApp keeps in DemoContext from this provider.
 */
public class RongCloudEvent implements RongIM.UserInfoProvider {

    public static void init(Context context) {
        RongIM.setUserInfoProvider(new RongCloudEvent(), true);
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, new InputProvider.ExtendProvider[]{
                new AdvisoryEndProvider(RongContext.getInstance()),
                new PayForDoctorProvider(RongContext.getInstance()),
                new BusinessCardProvider(RongContext.getInstance())});
        RongIM.registerMessageTemplate(new PrivateConversationProvider());
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                if (message.getContent() instanceof DeAgreedFriendRequestMessage) {
                    Utilities.loadFriends(new Runnable() {
                        @Override
                        public void run() {
                            LocalBroadcastManager.getInstance(BaseApp.getAppContext())
                                    .sendBroadcast(new Intent(ContactsFragment.ACTION_AGREE_REQUEST));
                        }
                    });
                }
                return false;
            }
        });
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        User user = AccountManager.getCurrentUser();
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(user.userId), user.userName,
                Uri.parse("http://api.clinic.example/app/imageController/img/getById?id=" + user.photoId)));
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        for (UserInfo userInfo : DemoContext.getInstance().getUserInfos()) {
            if (userInfo.getUserId().equals(userId)) {
                return userInfo;
            }
        }
        return null;
    }
}
