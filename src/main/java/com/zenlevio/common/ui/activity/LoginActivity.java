package com.zenlevio.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.dto.Result;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Constants;
import com.zenlevio.common.utilities.RongUtils;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utilities;
import com.zenlevio.common.utilities.Utils;

import cn.com.chinatelecom.account.lib.auth.CtListener;
import cn.com.chinatelecom.account.lib.ui.WebViewActivity;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

import me.alexrs.prefs.lib.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Phone and password login, with links to registration, password reset and the WeChat and
 * carrier sign-ins. A logged-in user is stored, the IM token saved and connected, and the main
 * screen opened.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText mPhoneEdit;
    EditText mPasswordEdit;
    UserService mUserService;
    private CtListener mCtListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mUserService = ServiceUtils.getApiService().userService();
        mPhoneEdit = (EditText) findViewById(R.id.edit_login_phone);
        mPasswordEdit = (EditText) findViewById(R.id.edit_login_password);
        // Set by startClearUserToLoginActivity after a logout.
        mPhoneEdit.setText(getIntent().getStringExtra("extra_telephone"));
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.text_login_register).setOnClickListener(this);
        findViewById(R.id.text_login_forget_password).setOnClickListener(this);
        findViewById(R.id.btn_login_wx).setOnClickListener(this);
        findViewById(R.id.btn_login_tianyi).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (WebViewActivity.ctListener == mCtListener) {
            WebViewActivity.ctListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.text_login_register:
                Navigator.startRegisterActivity(this);
                break;
            case R.id.text_login_forget_password:
                Navigator.startForgetPasswordActivity(this, mPhoneEdit.getText().toString());
                break;
            case R.id.btn_login_wx:
                // The answer arrives through the WeChat SDK at WXEntryActivity, not here.
                IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.getAppID());
                api.registerApp(Constants.getAppID());
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                api.sendReq(req);
                break;
            case R.id.btn_login_tianyi:
                loginTianYi();
                break;
        }
    }

    private void login() {
        String phone = mPhoneEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        if (Strings.isBlank(phone)) {
            UiUtilities.showMessage(mPhoneEdit, "电话不能为空");
        } else if (!Utils.isPhone(phone)) {
            UiUtilities.showMessage(mPhoneEdit, "电话格式不正确");
        } else if (Strings.isBlank(password)) {
            UiUtilities.showMessage(mPasswordEdit, "密码不能为空");
        } else {
            showProgress("正在登录...", false);
            mUserService.login(phone, SignUtils.md5Encode(password), mLoginCallback);
        }
    }

    /**
     * The carrier page reports through its static listener; its result carries the access token
     * that the server exchanges for the user.
     */
    private void loginTianYi() {
        WebViewActivity.ctListener = mCtListener = new CtListener() {
            @Override
            public void onCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optInt("result", -1) == 0 && !Strings.isBlank(json.optString("accessToken"))) {
                        showProgress("正在登录...", false);
                        mUserService.loginTianYi("android", json.getString("accessToken"), mLoginCallback);
                    } else {
                        UiUtilities.showMessage(mPhoneEdit, json.optString("msg", "登录失败"));
                    }
                } catch (JSONException e) {
                    UiUtilities.showMessage(mPhoneEdit, "登录失败");
                }
            }
        };
        startActivity(new Intent(this, WebViewActivity.class));
    }

    /**
     * Stores the logged-in user, saves and connects the IM token and opens the main screen; also
     * used by the WeChat sign-in.
     */
    public static void logIn(Activity activity, User user) {
        AccountManager.store(user);
        RongContext.getInstance().getUserInfoCache().put("" + user.userId, new UserInfo(String.valueOf(user.userId), user.userName, Uri.parse("http://api.clinic.example/app/imageController/img/getById?id=" + user.photoId)));
        RongUtils.saveRongToken(user.accessToken);
        RongUtils.connectRong();
        Utilities.loadFriends();
        Prefs.with(activity).save("is_boolean_logout_app", false);
        Navigator.startMainActivity(activity);
    }

    private final Callback<Result<User>> mLoginCallback = new Callback<Result<User>>() {
        @Override
        public void success(Result<User> userResult, Response response) {
            dismissProgress();
            User user = userResult.result;
            if (userResult.isSuccess() && user != null) {
                logIn(LoginActivity.this, user);
                finish();
            } else {
                UiUtilities.showMessage(mPhoneEdit, Strings.isBlank(userResult.message) ? "登录失败" : userResult.message);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            dismissProgress();
            UiUtilities.showMessage(mPhoneEdit, getString(R.string.message_network_error));
        }
    };
}
