// Stands in for the chat app share SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory); no chat app is reached.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes an API that accepts every request, records it in {@link #SENT} and answers it as the chat
 * app would, by starting the app's entry screen (its package's wxapi.WXPayEntryActivity for a
 * payment, wxapi.WXEntryActivity otherwise): the sign-in is refused, the payment is not made, the
 * share is sent.
 */
public class WXAPIFactory {
    /** Every request accepted, oldest first. */
    public static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<BaseReq>());

    private static final String EXTRA_ERR_CODE = "wxapi_err_code";
    private static final String EXTRA_REQUEST = "wxapi_request";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                int errCode = req instanceof SendAuth.Req ? BaseResp.ErrCode.ERR_AUTH_DENIED
                        : req instanceof PayReq ? BaseResp.ErrCode.ERR_COMM : BaseResp.ErrCode.ERR_OK;
                String entry = req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + entry)
                        .putExtra(EXTRA_REQUEST, req.getClass().getName()).putExtra(EXTRA_ERR_CODE, errCode));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String request = intent.getStringExtra(EXTRA_REQUEST);
                if (request == null) {
                    return false;
                }
                BaseResp resp = request.equals(SendAuth.Req.class.getName()) ? new SendAuth.Resp()
                        : request.equals(PayReq.class.getName()) ? new PayResp() : new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
