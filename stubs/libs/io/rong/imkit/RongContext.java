// Stands in for the IM kit's context (io.rong.imkit.RongContext): user-info provider and cache, templates, plugins, open chat.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongContext extends ContextWrapper {
    private static RongContext sInstance;

    private final Map<String, UserInfo> mUserInfoCache = new HashMap<String, UserInfo>();
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> mTemplates =
            new HashMap<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider>();
    private final Map<Conversation.ConversationType, List<InputProvider.ExtendProvider>> mExtendProviders =
            new HashMap<Conversation.ConversationType, List<InputProvider.ExtendProvider>>();
    private RongIM.UserInfoProvider mUserInfoProvider;
    private boolean mCacheUserInfo;
    private Conversation mCurrentConversation;
    private ConversationActivity mConversationActivity;

    private RongContext(Context base) {
        super(base);
    }

    /** Binds to the application that starts the IM; a new one (as each test makes) gets a fresh context. */
    static void init(Context context) {
        if (sInstance == null || sInstance.getBaseContext() != context.getApplicationContext()) {
            sInstance = new RongContext(context.getApplicationContext());
        }
    }

    public static RongContext getInstance() {
        return sInstance;
    }

    /** User info by user id, as the app put it; null when unknown. */
    public UserInfo getUserInfoFromCache(String userId) {
        return mUserInfoCache.get(userId);
    }

    /** User info by user id as the app's provider answers it; null when there is none or it has no answer. */
    public UserInfo getUserInfoFromProvider(String userId) {
        UserInfo user = mUserInfoProvider != null ? mUserInfoProvider.getUserInfo(userId) : null;
        if (user != null && mCacheUserInfo) {
            mUserInfoCache.put(userId, user);
        }
        return user;
    }

    void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        mUserInfoProvider = provider;
        mCacheUserInfo = isCacheUserInfo;
    }

    public Map<String, UserInfo> getUserInfoCache() {
        return mUserInfoCache;
    }

    /** The template registered for a message type, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return mTemplates.get(type);
    }

    void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        mTemplates.put(tag.messageContent(), provider);
    }

    /** The chat opened last, which the input plugins act on. */
    public Conversation getCurrentConversation() {
        return mCurrentConversation;
    }

    void setCurrentConversation(Conversation conversation) {
        mCurrentConversation = conversation;
    }

    /** The plugins of a chat of this type, in their order; empty when none are set. */
    List<InputProvider.ExtendProvider> getExtendProviders(Conversation.ConversationType type) {
        List<InputProvider.ExtendProvider> providers = mExtendProviders.get(type);
        return providers != null ? providers : new ArrayList<InputProvider.ExtendProvider>();
    }

    void setExtendProviders(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        mExtendProviders.put(type, Arrays.asList(providers));
    }

    /** The chat in front, which hosts its plugins' activities. */
    ConversationActivity getConversationActivity() {
        return mConversationActivity;
    }

    void setConversationActivity(ConversationActivity activity) {
        mConversationActivity = activity;
    }

    /** Starts a plugin's activity from the chat in front, which hands the result back to the plugin. */
    public void startActivityForResult(InputProvider.ExtendProvider provider, Intent intent, int requestCode) {
        mConversationActivity.startActivityForResult(provider, intent, requestCode);
    }
}
