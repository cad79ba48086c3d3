// Stands in for the chat app SDK's sign-in request (com.tencent.mm.sdk.modelmsg.SendAuth); no answer ever comes.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {

    /** Asks the chat app to sign the user in with the given scope. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
