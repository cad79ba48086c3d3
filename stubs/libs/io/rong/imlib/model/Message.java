// Stands in for the IM SDK's message record (io.rong.imlib.model.Message).
package io.rong.imlib.model;

/**
 * One message of a conversation as the in-process client keeps it.
 */
public class Message {
    public enum MessageDirection {
        SEND, RECEIVE
    }

    private final int mMessageId;
    private final Conversation.ConversationType mConversationType;
    private final String mTargetId;
    private final MessageDirection mMessageDirection;
    private final MessageContent mContent;

    public Message(int messageId, Conversation.ConversationType conversationType, String targetId,
                   MessageDirection messageDirection, MessageContent content) {
        mMessageId = messageId;
        mConversationType = conversationType;
        mTargetId = targetId;
        mMessageDirection = messageDirection;
        mContent = content;
    }

    public int getMessageId() {
        return mMessageId;
    }

    public MessageDirection getMessageDirection() {
        return mMessageDirection;
    }

    public MessageContent getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        return "Message{" + mMessageId + ", " + mConversationType + "/" + mTargetId + ", " + mMessageDirection + ", "
                + mContent.getClass().getSimpleName() + "}";
    }
}
