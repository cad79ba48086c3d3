/*
 * Sets a six-character payment password after the user's phone is verified with an SMS code. The
 * captcha button validates the typed phone, starts a 60-second countdown on the button and
 * requests an SMS. Submit then needs a code, a stored phone and two matching passwords, and
 * verifies the code with checkCode. Only after that does it send the MD5 of the password, with the
 * current account's token and user id, to setPayPassword. A watcher on the confirm field keeps
 * submit enabled only while both password fields are non-empty and equal, and onDestroy cancels
 * the countdown.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.PayPasswordService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.InputMethodUtils;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetPayPasswordActivity extends BaseActivity {

    @InjectView(R.id.edit_forget_password_phone)
    EditText mPhoneEdit;
    @InjectView(R.id.btn_captcha)
    TextView mCaptchaBtn;
    @InjectView(R.id.password_is_same)
    TextView mPasswordIsSameText;
    @InjectView(R.id.new_password)
    EditText mNewPasswordEdit;
    @InjectView(R.id.renew_password)
    EditText mRenewPasswordEdit;
    @InjectView(R.id.btn_submit)
    Button mBtnSubmit;
    @InjectView(R.id.edit_register_captcha)
    EditText captEdit;

    /**
     * Created lazily on the first captcha request, then reused and restarted on each later one.
     */
    CountDownTimer mTimer;
    /**
     * Assigned from the phone field on every captcha click, before validation. Submit uses this
     * value rather than the field's current text, so a number edited after requesting the code is
     * not the one sent.
     */
    String phone;
    String newPassword;
    String renewPassword;
    UserService mUserService;
    PayPasswordService payPasswordService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        payPasswordService = ServiceUtils.getApiService().payPasswordService();
        mUserService = ServiceUtils.getApiService().userService();
        // Only the confirm field is watched, so changing the first password alone leaves submit as
        // it was until the confirm text changes.
        mRenewPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "123456" in both fields enables submit and hides the mismatch text,
                // while an empty confirm field, or "12345" against "123456", disables it.
                if (!s.toString().equals("") && !mNewPasswordEdit.getText().toString().equals("") && s.toString()
                        .equals(mNewPasswordEdit.getText().toString())) {
                    mPasswordIsSameText.setVisibility(View.GONE);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    mBtnSubmit.setEnabled(true);
                    mBtnSubmit.setBackgroundResource(R.color.primary_btn_normal);
                } else {
                    mPasswordIsSameText.setVisibility(View.VISIBLE);
                    mBtnSubmit.setEnabled(false);
                    mBtnSubmit.setBackgroundResource(R.color.btn_disable);
                }
            }
        });

    }

    @OnClick({R.id.btn_captcha, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_captcha: {
                phone = mPhoneEdit.getText().toString();
                Log.v("LCB", "phone1:" + phone);
                // A blank number and a number rejected by Utils.isPhone each show a message on the
                // captcha button; neither starts the timer or sends a request.
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                } else if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                } else {
                    doGetCaptcha(phone);
                    Log.v("LCB", "phone2:" + phone);
                }
                break;
            }
            case R.id.btn_submit: {
                String code = captEdit.getText().toString();
                newPassword = mNewPasswordEdit.getText().toString();
                renewPassword = mRenewPasswordEdit.getText().toString();
                // Checks stop at the first failure: a blank code, then a blank stored phone (blank
                // until the captcha button has been pressed), then unequal passwords, which also
                // re-shows the mismatch text.
                if (Strings.isBlank(code)) {
                    Toast.makeText(SetPayPasswordActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
                } else if (Strings.isBlank(phone)) {
                    Toast.makeText(SetPayPasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!newPassword.equals(renewPassword)) {
                    mPasswordIsSameText.setVisibility(View.VISIBLE);
                    Toast.makeText(SetPayPasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // The code is verified on the server before anything is saved. The length-6
                    // rule is checked only after a 200 from checkCode, so a wrong-length password
                    // still costs a checkCode request.
                    mUserService.checkCode(phone, code, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            if (entity.recode == 200) {
                                if (mNewPasswordEdit.getText().toString().length() != 6) {
                                    Toast.makeText(SetPayPasswordActivity.this, "密码格式不正确，请重新设定", Toast
                                            .LENGTH_LONG).show();
                                } else {
                                    // Token and user id come from AccountManager's current user,
                                    // so a signed-in account is a precondition; the password
                                    // travels only as its MD5 hash.
                                    payPasswordService.setPayPassword(
                                            AccountManager.getCurrentUser().token,
                                            AccountManager.getCurrentUser().userId,
                                            SignUtils.md5Encode(newPassword),
                                            phone,
                                            new Callback<Entity>() {
                                                @Override
                                                public void success(Entity entity, Response response) {
                                                    // isSuccess() decides success here. Recode 1002 gets
                                                    // a message asking for the current account's phone,
                                                    // and any other outcome shows the server's message.
                                                    if (entity.isSuccess()) {
                                                        Toast.makeText(SetPayPasswordActivity.this, "密码设置成功", Toast.LENGTH_LONG)
                                                                .show();
                                                        finish();
                                                    } else if (entity.recode == 1002) {
                                                        Toast.makeText(SetPayPasswordActivity.this, "请输入当前账号的手机号", Toast
                                                                .LENGTH_LONG).show();
                                                    } else {
                                                        Toast.makeText(SetPayPasswordActivity.this, entity.message, Toast
                                                                .LENGTH_LONG).show();
                                                    }
                                                }

                                                @Override
                                                public void failure(RetrofitError error) {
                                                    Toast.makeText(SetPayPasswordActivity.this, "密码设置失败，请重试", Toast
                                                            .LENGTH_LONG).show();
                                                }
                                            });
                                }
                            }
                            // This check is separate from the 200 branch, so recode 901 shows the
                            // server message, while any other non-200 recode gives no feedback.
                            if (entity.recode == 901) {
                                Toast.makeText(SetPayPasswordActivity.this, entity.message, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(SetPayPasswordActivity.this, "网络错误，请重试", Toast.LENGTH_LONG).show();
                        }
                    });

                }

                break;

            }
        }
    }

    /**
     * The countdown starts before the request is sent and is not cancelled on failure, so the
     * button stays disabled for the full minute even when sending fails.
     */
    private void doGetCaptcha(String phone) {
        InputMethodUtils.hideInputMethod(mCaptchaBtn);
        if (mTimer == null) {
            createCountDownTimer();
        }
        mTimer.start();
        // Both callbacks dismiss the progress dialog; a toast appears only for an unsuccessful
        // entity or a transport failure.
        showProgress("正在发送短信...");
        Log.v("LCB", "phone3:" + phone);
        mUserService.doGetSMS(phone, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                dismissProgress();
                if (!entity.isSuccess()) {
                    Toast.makeText(SetPayPasswordActivity.this, entity.message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                Toast.makeText(SetPayPasswordActivity.this, "短信发送失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Cancelling stops further onTick calls that would otherwise update the button of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeTimer();
    }

    private void createCountDownTimer() {
        // The timer runs 60000 ms with a tick every 1000 ms, and millisUntilFinished / 1000 gives
        // whole seconds, so 59500 shows "59S". Each tick disables the button, and onFinish
        // re-enables it with a retry label.
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCaptchaBtn.setText(millisUntilFinished / 1000 + "S");
                mCaptchaBtn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mCaptchaBtn.setEnabled(true);
                mCaptchaBtn.setText("重新获取");
            }
        };
    }

}
