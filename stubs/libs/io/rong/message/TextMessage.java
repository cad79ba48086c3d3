// Stands in for the IM SDK's text message type (io.rong.message.TextMessage).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends MessageContent {
    private String mContent;

    public static TextMessage obtain(String content) {
        TextMessage message = new TextMessage();
        message.mContent = content;
        return message;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public byte[] encode() {
        // Encodes content alone; the SDK also writes extra and user.
        return encodeJson("content", mContent);
    }
}
