// Stands in for the chat app SDK's answer base (com.tencent.mm.sdk.modelbase.BaseResp).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_AUTH_DENIED = -4;
    }

    /** ERR_OK when the chat app did what was asked. */
    public int errCode;
}
