package com.zenlevio.yimaidoctordoctor.wxapi;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.common.utilities.Constants;

/**
 * Started by the WeChat SDK with the answer to a WeChat payment, which goes to the payment screen
 * that sent it: paid leads to the completion screen, anything else to the failure screen.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.getAppID()).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        RechargeActivity paying = RechargeActivity.sWxPaying;
        RechargeActivity.sWxPaying = null;
        if (paying == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            paying.paid();
        } else {
            paying.failed();
        }
    }
}
