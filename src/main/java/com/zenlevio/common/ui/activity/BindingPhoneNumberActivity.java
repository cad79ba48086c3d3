/*
 * Completes a WeChat sign-in by binding a phone number. The captcha button validates the typed
 * number, keeps it in phone and asks the server whether it may be used. On code 200 it requests an
 * SMS code while a one-minute countdown locks the button. The bind button sends the kept number
 * with the typed code to checkCode; on 200, loginByWx registers the WeChat profile with that
 * number, stores the returned user, fills the chat user cache and token, connects and opens the
 * main screen. The SMS request and the registration each start from the success callback of the
 * server check before them.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.dto.Result;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.WxUserInfo;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.CustomDialog;
import com.zenlevio.common.utilities.InputMethodUtils;
import com.zenlevio.common.utilities.RongUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

import me.alexrs.prefs.lib.Prefs;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BindingPhoneNumberActivity extends BaseActivity {
    @InjectView(R.id.edit_register_captcha)
    AppCompatEditText appCompatEditText;
    @InjectView(R.id.edit_phone)
    AppCompatEditText mPhoneEdit;
    @InjectView(R.id.btn_captcha)
    TextView mCaptchaBtn;
    UserService mUserService;
    CountDownTimer mTimer;
    /**
     * Read from the launching intent. loginByWx dereferences it, which is why onCreate closes the
     * screen when the intent carries none.
     */
    WxUserInfo userInfo;
    int userType;
    CustomDialog dialog = new CustomDialog(this);
    /**
     * Assigned from the edit field when the captcha button is pressed, before validation, so a
     * rejected blank or malformed entry still replaces it. It is null until that first press.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_number);

        mUserService = ServiceUtils.getApiService().userService();

        userInfo = Navigator.getWxUserInfo(getIntent());
        // finish only schedules the close, and onCreate has no further steps after it.
        if (userInfo == null) finish();

    }

    /**
     * In this file it is called only from checkPhoneCode, after checkCode returns 200.
     */
    public void loginByWx() {

        // The number kept from the captcha request is used, the same one the code was checked
        // against.

        mUserService.doWxPhoneRegister(userInfo.openid, userInfo.unionid, userInfo.nickname, userInfo.sex, userInfo.city, userInfo.province, userInfo.country, userInfo.headimgurl
                , phone,
                new Callback<Result<User>>() {
                    @Override
                    public void success(Result<User> userResult, Response response) {
                        User user = userResult.result;
                        // A reply without a user does nothing: no message is shown and the screen
                        // stays open.
                        if (user != null) {
                            AccountManager.store(user);

                            // The cache key and the UserInfo id are the user id as text, e.g.
                            // userId 42 gives "42". The avatar URI appends photoId to the image
                            // endpoint.
                            RongContext.getInstance().getUserInfoCache().put("" + user.userId, new UserInfo(String.valueOf(user.userId), user.userName, Uri.parse("http://api.clinic.example/app/imageController/img/getById?id=" + user.photoId)));

                            // The chat token is saved before connectRong is called, and both
                            // happen before the main screen opens.
                            RongUtils.saveRongToken(user.accessToken);

                            RongUtils.connectRong();

                            Navigator.startMainActivity(BindingPhoneNumberActivity.this);
                            Prefs.with(BindingPhoneNumberActivity.this).save("is_boolean_logout_app", false);
                            finish();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(BindingPhoneNumberActivity.this, "绑定失败，请重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Pairs the typed code with phone as kept by the captcha step; phone is still null if that
     * button was never pressed.
     */
    public void checkPhoneCode() {
        String code = appCompatEditText.getText().toString();

        mUserService.checkCode(phone, code, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                // Only codes 200 and 901 are handled; any other code leaves the screen unchanged
                // with no message.
                if (entity.recode == 200) {
                    loginByWx();
                }
                if (entity.recode == 901) {
                    Toast.makeText(BindingPhoneNumberActivity.this, entity.message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(BindingPhoneNumberActivity.this, "绑定失败，请重试", Toast.LENGTH_LONG).show();
            }
        });

    }

    @OnClick({R.id.btn_captcha, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_captcha:
                phone = mPhoneEdit.getText().toString();
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                    return;
                }
                if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                    return;
                }

                // Only code 200 leads to an SMS request. Code 900 shows the server message, and
                // any other code shows nothing.
                mUserService.doCheckPhoneWx(phone, new Callback<User>() {
                    @Override
                    public void success(User user, Response response) {
                        if (user.recode == 200){
                            doGetCaptcha(phone);
                        }else if (user.recode == 900) {
                            Toast.makeText(BindingPhoneNumberActivity.this, user.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(BindingPhoneNumberActivity.this, "短信发送失败，请重试", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.btn_bind:
                checkPhoneCode();
                break;
        }
    }


    /**
     * 点击获取验证码按钮后从服务器获取验证码
     */
    private void doGetCaptcha(String phone) {
        InputMethodUtils.hideInputMethod(mCaptchaBtn);//隐藏系统键盘
        // The timer is built on the first request and reused on later ones.
        if (mTimer == null) {  //启动定时器
            createCountDownTimer();
        }
        // The countdown starts before the SMS reply arrives, so the button stays locked for the
        // minute even if sending fails.
        mTimer.start();
        showProgress("正在发送短信...");
        // 根据用户输入手机号码从服务器获取短信验证码
        mUserService.doGetSMS(phone, new Callback<Entity>() {

            @Override
            public void success(Entity entity, Response response) {
                // The progress is dismissed on every reply. Code 1109 also shows the server message.
                dismissProgress();

                if (entity.recode == 1109) {
                    Toast.makeText(BindingPhoneNumberActivity.this, entity.message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                Toast.makeText(BindingPhoneNumberActivity.this, "短信发送失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 验证码定时器
     */
    private void createCountDownTimer() {
        // Runs 60000 ms with a tick every 1000 ms. Each tick shows the whole seconds left, e.g.
        // 42500 ms left shows "42S", and keeps the button disabled until onFinish re-enables it
        // with retry text.
        mTimer = new CountDownTimer(1000 * 60, 1000) {    //定时器让获取按钮禁用1分钟
            @Override
            public void onTick(long millisUntilFinished) {
                mCaptchaBtn.setText((millisUntilFinished / 1000) + "S");
                mCaptchaBtn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mCaptchaBtn.setEnabled(true);
                mCaptchaBtn.setText("重新获取");
            }

        };
    }

    private void closeTimer() {
        // There is nothing to cancel if no captcha was ever requested.
        if (mTimer != null)
            mTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the activity is
        // destroyed.
        closeTimer();
    }
}
