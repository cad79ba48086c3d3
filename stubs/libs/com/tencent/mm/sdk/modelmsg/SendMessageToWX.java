// Stands in for the chat app share SDK's share request and answer (com.tencent.mm.sdk.modelmsg.SendMessageToWX).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {

    /** Shares {@link #message} to a chat or to the timeline. */
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }

    /** The chat app's answer to a share. */
    public static class Resp extends BaseResp {
    }
}
