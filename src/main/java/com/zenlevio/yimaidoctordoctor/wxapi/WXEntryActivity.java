/*
 * onCreate hands the intent to the WeChat SDK, which calls onResp. A sign-in answer runs three
 * requests in a chain: a code-for-token exchange, a profile fetch from WeChat, then loginByWx
 * against the app's own server. Each request starts only inside the success callback of the one
 * before it. Every path, including every failure, ends in finish, and failures go through refuse,
 * which also clears the progress shown in onResp.
 */
package com.zenlevio.yimaidoctordoctor.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.WxUserInfo;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.utilities.Constants;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Started by the WeChat SDK with the answer to a sign-in or a share. A granted sign-in gets the
 * WeChat user for its code and logs in the account bound to it, or leads to binding a phone
 * number; a refused one returns to the login screen with a message. A share answer only closes.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * WeChat's web API, which exchanges a sign-in code for the user's WeChat profile.
     */
    interface WxWebService {
        /**
         * The answer is read as a plain string map; only access_token and openid are used.
         */
        @GET("/sns/oauth2/access_token")
        void accessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code,
                         @Query("grant_type") String grantType, Callback<Map<String, String>> callback);

        /**
         * A profile whose openid is null counts as a failed sign-in in the caller.
         */
        @GET("/sns/userinfo")
        void userInfo(@Query("access_token") String accessToken, @Query("openid") String openid,
                      Callback<WxUserInfo> callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the result to onReq or onResp on this handler.
        WXAPIFactory.createWXAPI(this, Constants.getAppID()).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any answer that is not a sign-in, such as a share result, just closes the screen.
        if (!(resp instanceof SendAuth.Resp)) {
            finish();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            refuse("微信登录失败");
        } else {
            // The progress stays up until loginByWx's answer or refuse dismisses it.
            showProgress("正在登录...", false);
            getWxUserInfo(((SendAuth.Resp) resp).code);
        }
    }

    private void getWxUserInfo(String code) {
        // A separate RestAdapter aimed at the WeChat host, apart from the app's ServiceUtils API,
        // built anew for each sign-in.
        final WxWebService wx = new RestAdapter.Builder().setEndpoint("https://api.weixin.qq.com").build()
                .create(WxWebService.class);
        // The code, the app id and secret from Constants, and grant type "authorization_code" are
        // exchanged for a token and openid.
        wx.accessToken(Constants.getAppID(), Constants.APP_SECRET, code, "authorization_code",
                new Callback<Map<String, String>>() {
                    @Override
                    public void success(Map<String, String> token, retrofit.client.Response response) {
                        // Runs only after a token arrives; Map.get gives null for any key missing
                        // from the answer.
                        wx.userInfo(token.get("access_token"), token.get("openid"), new Callback<WxUserInfo>() {
                            @Override
                            public void success(WxUserInfo userInfo, retrofit.client.Response response) {
                                if (userInfo.openid == null) {
                                    refuse("微信登录失败");
                                } else {
                                    loginByWx(userInfo);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                refuse(getString(R.string.message_network_error));
                            }
                        });
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refuse(getString(R.string.message_network_error));
                    }
                });
    }

    /**
     * Logs in the account bound to the WeChat user; an unbound one binds a phone number first.
     */
    private void loginByWx(final WxUserInfo userInfo) {
        ServiceUtils.getApiService().userService().loginByWx(userInfo.openid, userInfo.unionid,
                new Callback<Response<User>>() {
                    @Override
                    public void success(Response<User> userResponse, retrofit.client.Response response) {
                        dismissProgress();
                        // Any unsuccessful or empty answer, not only a missing account, is treated
                        // as unbound and goes to phone binding with the WeChat profile.
                        if (userResponse.isSuccessed() && userResponse.mData != null) {
                            LoginActivity.logIn(WXEntryActivity.this, userResponse.mData);
                        } else {
                            Navigator.startBindingPhoneNumberActivity(WXEntryActivity.this, userInfo);
                        }
                        // Finishes in both branches so this activity does not stay under the next
                        // screen.
                        finish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refuse(getString(R.string.message_network_error));
                    }
                });
    }

    /**
     * The shared exit for every failure: progress off, message shown, activity closed.
     */
    private void refuse(String message) {
        dismissProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
