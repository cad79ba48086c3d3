// Stands in for the IM kit's conversation row model (io.rong.imkit.model.UIConversation).
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private final Conversation mConversation;

    public UIConversation(Conversation conversation) {
        mConversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversation.getConversationType();
    }

    public String getConversationTargetId() {
        return mConversation.getTargetId();
    }

    /** The latest message's content. */
    public MessageContent getMessageContent() {
        return mConversation.getLatestMessage();
    }

    public int getUnReadMessageCount() {
        return mConversation.getUnreadMessageCount();
    }

    public void setUnReadMessageCount(int count) {
        mConversation.setUnreadMessageCount(count);
    }
}
