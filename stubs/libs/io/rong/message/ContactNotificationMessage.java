// Stands in for the IM SDK's contact (friend request) notice (io.rong.message.ContactNotificationMessage).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ContactNtf", flag = MessageTag.ISPERSISTED)
public class ContactNotificationMessage extends MessageContent {
    private String mSourceUserId;
    private String mMessage;
    private String mExtra;

    /**
     * The SDK's obtain takes operation, source, target and message; this stub keeps no operation
     * or target.
     */
    public static ContactNotificationMessage obtain(String sourceUserId, String message, String extra) {
        ContactNotificationMessage notification = new ContactNotificationMessage();
        notification.mSourceUserId = sourceUserId;
        notification.mMessage = message;
        notification.mExtra = extra;
        return notification;
    }

    public String getSourceUserId() {
        return mSourceUserId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getExtra() {
        return mExtra;
    }

    @Override
    public byte[] encode() {
        return encodeJson("sourceUserId", mSourceUserId, "message", mMessage, "extra", mExtra);
    }
}
