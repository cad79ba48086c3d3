// Stands in for the IM SDK's client (io.rong.imlib.RongIMClient): an in-process store of sent messages, no network.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * Connects with a chat token the backend issued ("im-&lt;userId&gt;-..."), then keeps every message
 * the signed-in user sends, by conversation; a private one reaches its target at once, as unread.
 * Messages published to the signed-in user also reach the receive listener. A type whose tag lacks
 * ISPERSISTED is kept in no conversation. Callbacks run before the call returns.
 */
public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();
    private static final Set<Class<? extends MessageContent>> sMessageTypes = new HashSet<Class<? extends MessageContent>>();

    static {
        sMessageTypes.add(TextMessage.class);
        sMessageTypes.add(InformationNotificationMessage.class);
        sMessageTypes.add(ContactNotificationMessage.class);
        sMessageTypes.add(CommandNotificationMessage.class);
    }

    public enum ErrorCode {
        NOT_CONNECTED, UNKNOWN_MESSAGE_TYPE
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onError(Integer messageId, ErrorCode errorCode);

        public abstract void onSuccess(Integer messageId);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Told of each message the client keeps. */
    public interface OnMessageKeptListener {
        void onKept(Message message);
    }

    private String mCurrentUserId;
    private int mLastMessageId;
    /** Each user's conversations keyed by type and target, the most recent last. */
    private final Map<String, LinkedHashMap<String, Conversation>> mConversations = new HashMap<String, LinkedHashMap<String, Conversation>>();
    /** Each conversation's messages keyed by user, type and target, the oldest first. */
    private final Map<String, List<Message>> mMessages = new HashMap<String, List<Message>>();
    private OnMessageKeptListener mOnMessageKeptListener;
    private static volatile OnReceiveMessageListener sOnReceiveMessageListener;

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /**
     * Accepts only the backend's token form and reports its user id; any other token is refused
     * as incorrect and leaves the client disconnected.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        String userId = null;
        if (token != null && token.startsWith("im-") && token.indexOf('-', 3) > 3) {
            userId = token.substring(3, token.indexOf('-', 3));
        }
        synchronized (sInstance) {
            sInstance.mCurrentUserId = userId;
        }
        if (callback != null) {
            if (userId != null) {
                callback.onSuccess(userId);
            } else {
                callback.onTokenIncorrect();
            }
        }
        return sInstance;
    }

    /** A custom type must carry {@link MessageTag}; the built-in types are known already. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        synchronized (sMessageTypes) {
            sMessageTypes.add(type);
        }
    }

    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                               String pushContent, String pushData, SendImageMessageCallback callback) {
        ErrorCode refusal = refusal(content);
        Message message = refusal == null ? keep(type, targetId, content)
                : new Message(0, type, targetId, Message.MessageDirection.SEND, content);
        if (callback != null) {
            if (refusal == null) {
                callback.onAttached(message);
                callback.onSuccess(message);
            } else {
                callback.onError(message, refusal);
            }
        }
        return message;
    }

    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                               String pushContent, String pushData, SendMessageCallback callback) {
        ErrorCode refusal = refusal(content);
        Message message = refusal == null ? keep(type, targetId, content) : null;
        if (callback != null) {
            if (refusal == null) {
                callback.onSuccess(message.getMessageId());
            } else {
                callback.onError(0, refusal);
            }
        }
        return message;
    }

    /** The signed-in user's conversations, the most recent first; empty when not connected. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<Conversation>();
        if (mCurrentUserId != null && mConversations.containsKey(mCurrentUserId)) {
            list.addAll(mConversations.get(mCurrentUserId).values());
            Collections.reverse(list);
        }
        return list;
    }

    /** The signed-in user's messages with one target, the oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = mMessages.get(mCurrentUserId + "/" + type + "/" + targetId);
        return messages == null ? new ArrayList<Message>() : new ArrayList<Message>(messages);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sOnReceiveMessageListener = listener;
    }

    /**
     * Delivers a message from senderId to recipientId as the IM server does when the backend (or
     * the sender's own phone) publishes it: kept in the recipient's conversation with the sender,
     * as unread, and handed to the receive listener when the recipient is the signed-in user.
     */
    public void publish(Conversation.ConversationType type, String senderId, String recipientId, MessageContent content) {
        Message message;
        OnReceiveMessageListener listener;
        synchronized (this) {
            message = persisted(content) ? file(recipientId, type, senderId, Message.MessageDirection.RECEIVE, content)
                    : new Message(0, type, senderId, Message.MessageDirection.RECEIVE, content);
            listener = recipientId.equals(mCurrentUserId) ? sOnReceiveMessageListener : null;
        }
        if (listener != null) {
            listener.onReceived(message, 0);
        }
    }

    public synchronized void setOnMessageKeptListener(OnMessageKeptListener listener) {
        mOnMessageKeptListener = listener;
    }

    private Message keep(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message = store(type, targetId, content);
        OnMessageKeptListener listener;
        synchronized (this) {
            listener = mOnMessageKeptListener;
        }
        if (listener != null) {
            listener.onKept(message);
        }
        return message;
    }

    private synchronized ErrorCode refusal(MessageContent content) {
        if (mCurrentUserId == null) {
            return ErrorCode.NOT_CONNECTED;
        }
        synchronized (sMessageTypes) {
            return sMessageTypes.contains(content.getClass()) ? null : ErrorCode.UNKNOWN_MESSAGE_TYPE;
        }
    }

    /** Keeps the message as sent and, in a private chat, delivers it to the target as unread. */
    private synchronized Message store(Conversation.ConversationType type, String targetId, MessageContent content) {
        if (!persisted(content)) {
            return new Message(0, type, targetId, Message.MessageDirection.SEND, content);
        }
        Message message = file(mCurrentUserId, type, targetId, Message.MessageDirection.SEND, content);
        if (type == Conversation.ConversationType.PRIVATE && !targetId.equals(mCurrentUserId)) {
            file(targetId, type, mCurrentUserId, Message.MessageDirection.RECEIVE, content);
        }
        return message;
    }

    private static boolean persisted(MessageContent content) {
        return (content.getClass().getAnnotation(MessageTag.class).flag() & MessageTag.ISPERSISTED) != 0;
    }

    /** Adds the message to the owner's conversation with the peer, which becomes the most recent. */
    private Message file(String owner, Conversation.ConversationType type, String peer,
                         Message.MessageDirection direction, MessageContent content) {
        LinkedHashMap<String, Conversation> conversations = mConversations.get(owner);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, Conversation>();
            mConversations.put(owner, conversations);
        }
        String key = type + "/" + peer;
        Conversation conversation = conversations.remove(key);
        if (conversation == null) {
            conversation = new Conversation(type, peer);
        }
        conversation.setLatestMessage(content);
        if (direction == Message.MessageDirection.RECEIVE) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        conversations.put(key, conversation);
        Message message = new Message(++mLastMessageId, type, peer, direction, content);
        List<Message> messages = mMessages.get(owner + "/" + key);
        if (messages == null) {
            messages = new ArrayList<Message>();
            mMessages.put(owner + "/" + key, messages);
        }
        messages.add(message);
        return message;
    }
}
