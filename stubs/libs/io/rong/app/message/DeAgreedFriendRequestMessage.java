// Stands in for the IM demo's "friend request agreed" message type (io.rong.app.message.DeAgreedFriendRequestMessage).
package io.rong.app.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "DE:AgreedFriendRequest", flag = MessageTag.NONE)
public class DeAgreedFriendRequestMessage extends MessageContent {
    private final String mFriendId;
    private final String mMessage;

    public DeAgreedFriendRequestMessage(String friendId, String message) {
        mFriendId = friendId;
        mMessage = message;
    }

    @Override
    public byte[] encode() {
        return encodeJson("friendId", mFriendId, "message", mMessage);
    }
}
