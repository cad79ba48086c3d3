// Stands in for the chat app SDK's sign-in request and answer (com.tencent.mm.sdk.modelmsg.SendAuth).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

    /** Asks the chat app to sign the user in with the given scope. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /** The chat app's answer: code is what the app exchanges for the user when the sign-in was granted. */
    public static class Resp extends BaseResp {
        public String code;
    }
}
