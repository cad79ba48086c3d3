// Stands in for the IM SDK's command notice with a data payload (io.rong.message.CommandNotificationMessage).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:CmdNtf", flag = MessageTag.ISPERSISTED)
public class CommandNotificationMessage extends MessageContent {
    private String mName;
    private String mData;

    public static CommandNotificationMessage obtain(String name, String data) {
        CommandNotificationMessage notification = new CommandNotificationMessage();
        notification.mName = name;
        notification.mData = data;
        return notification;
    }

    /** The payload; the app reads it as JSON. */
    public String getData() {
        return mData;
    }

    @Override
    public byte[] encode() {
        return encodeJson("name", mName, "data", mData);
    }
}
