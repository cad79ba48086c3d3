// Stands in for the chat app share SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory); no chat app is reached.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes an API that accepts every request and records it in {@link #SENT}. No answer ever comes
 * back, so nothing sent here (a payment included) is ever reported as done.
 */
public class WXAPIFactory {
    /** Every request accepted, oldest first. */
    public static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<BaseReq>());

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                return true;
            }
        };
    }
}
