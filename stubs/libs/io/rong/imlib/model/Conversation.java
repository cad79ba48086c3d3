// Stands in for the IM SDK's conversation record (io.rong.imlib.model.Conversation).
package io.rong.imlib.model;

/**
 * A conversation with one target: its latest message and unread count.
 */
public class Conversation {
    /**
     * Only private and system types here; the IM SDK's enum also has group, discussion and chat
     * room.
     */
    public enum ConversationType {
        PRIVATE, SYSTEM
    }

    private final ConversationType mConversationType;
    private final String mTargetId;
    private MessageContent mLatestMessage;
    private int mUnreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        mConversationType = conversationType;
        mTargetId = targetId;
    }

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public MessageContent getLatestMessage() {
        return mLatestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        mLatestMessage = latestMessage;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        mUnreadMessageCount = unreadMessageCount;
    }
}
