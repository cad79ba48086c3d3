// Stands in for the IM SDK's grey notice line in a chat (io.rong.message.InformationNotificationMessage).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String mMessage;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notification = new InformationNotificationMessage();
        notification.mMessage = message;
        return notification;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public byte[] encode() {
        // Encodes message alone; the SDK also encodes any extra and user.
        return encodeJson("message", mMessage);
    }
}
