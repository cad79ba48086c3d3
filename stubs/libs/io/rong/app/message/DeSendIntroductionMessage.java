// Stands in for the IM demo's introduction message type (io.rong.app.message.DeSendIntroductionMessage); only registered.
package io.rong.app.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "DE:SendIntroduction", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class DeSendIntroductionMessage extends MessageContent {

    @Override
    public byte[] encode() {
        return encodeJson();
    }
}
