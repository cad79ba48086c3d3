// Stands in for the chat app share SDK's request base (com.tencent.mm.sdk.modelbase.BaseReq).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** The caller's id of this request. */
    public String transaction;
}
