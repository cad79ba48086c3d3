// Stands in for the IM kit's message row model (io.rong.imkit.model.UIMessage).
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    private final Message mMessage;

    public UIMessage(Message message) {
        mMessage = message;
    }

    public Message.MessageDirection getMessageDirection() {
        return mMessage.getMessageDirection();
    }
}
