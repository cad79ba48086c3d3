/*
 * Lets the logged-in user set a new six-digit wallet payment password after proving a phone number
 * with an SMS code. The captcha button checks the phone, stores it, starts a 60-second countdown
 * on the button and asks the user service to send the SMS. Submit first verifies the typed code
 * with checkCode, and only after a 200 result sends MD5 digests of two password entries to the
 * pay-password service. A text watcher keeps submit disabled, with a mismatch note showing, until
 * two entry boxes hold equal, non-empty text.
 */
package com.zenlevio.common.ui.activity;

import android.content.Context;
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

public class ChangePayPasswordActivity extends BaseActivity {

    /**
     * Set only when the captcha button passes its checks, and submit reads this field rather than
     * the phone box, so the number used is the one the SMS was requested for.
     */
    String phone;
    String newPassword;
    String renewPassword;

    @InjectView(R.id.btn_captcha)
    TextView mCaptchaBtn;

    @InjectView(R.id.edit_forget_password_phone)
    EditText mPhoneEdit;

    @InjectView(R.id.new_password)
    EditText mNewPasswordEdit;

    @InjectView(R.id.renew_new_password)
    EditText mRenewNewPasswordEdit;

    @InjectView(R.id.renew_password)
    EditText mRenewPasswordEdit;

    @InjectView(R.id.btn_submit)
    Button mBtnSubmit;

    @InjectView(R.id.edit_register_captcha)
    EditText captEdit;

    @InjectView(R.id.password_is_same)
    TextView mPasswordIsSameText;

    UserService mUserService;

    PayPasswordService payPasswordService;

    CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_password);
        payPasswordService = ServiceUtils.getApiService().payPasswordService();
        mUserService = ServiceUtils.getApiService().userService();
        // Watches the last confirmation box and compares it with the renew_password box; submit
        // later sends the new_password and renew_password values.
        mRenewNewPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Equal, non-empty text in both boxes hides the note, hides the keyboard and
                // enables submit; for example "123456" in both enables it, while an empty box or
                // "123456" against "12345" disables it and shows the note.
                if (!s.toString().equals("") && !mRenewPasswordEdit.getText().toString().equals("")&&s.toString().equals(mRenewPasswordEdit.getText().toString())) {
                    mPasswordIsSameText.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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
    public void onClick(View v) {
        String captcha;
        switch (v.getId()) {
            case R.id.btn_captcha:
                // The phone box is read only here; a blank or badly formatted number shows a
                // message on the captcha button and returns before any timer or request starts.
                phone=mPhoneEdit.getText().toString();
                Log.v("LCB","phone1:"+phone);
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                    return;
                } else if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                    return;
                }
                doGetCaptcha(phone);
                break;
            case R.id.btn_submit:
                captcha = captEdit.getText().toString();
                newPassword = mNewPasswordEdit.getText().toString();
                renewPassword = mRenewPasswordEdit.getText().toString();
                if (Strings.isBlank(captcha)) {
                    Toast.makeText(ChangePayPasswordActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Strings.isBlank(phone)) {
                    Toast.makeText(ChangePayPasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Verifies the SMS code against the stored phone, and the password change is only
                // issued from inside this callback, so a rejected or failed check never sends the
                // passwords.
                mUserService.checkCode(phone, captcha, new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {

                        // The 901 check below is a separate if, so any result other than 200 or
                        // 901 ends here with no feedback.
                        if (entity.recode == 200) {
                            // Length is read from the new_password box when the response arrives,
                            // not from newPassword, and must be exactly 6 characters: "12345" or
                            // "1234567" stops here with a toast and no request.
                            if(mNewPasswordEdit.getText().toString().length()!=6){
                                Toast.makeText(ChangePayPasswordActivity.this, "密码格式不正确，请重新设定", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Both password entries are sent as MD5 digests from SignUtils, along
                            // with the current user's token and id and the stored phone.
                            payPasswordService.changePayPassword(AccountManager.getCurrentUser().token,
                                    AccountManager.getCurrentUser().userId,
                                    SignUtils.md5Encode(newPassword),
                                    SignUtils.md5Encode(renewPassword),
                                    phone,
                                    new Callback<Entity>() {
                                        @Override
                                        public void success(Entity entity, Response response) {
                                            // Only 200 shows success and closes the screen; each
                                            // listed error code shows its own message and keeps
                                            // the screen open, and unlisted codes show nothing.
                                            if (entity.recode == 200) {
                                                Toast.makeText(ChangePayPasswordActivity.this, "钱包支付密码修改成功", Toast.LENGTH_LONG).show();
                                                finish();
                                            } else if(entity.recode == 2001) {
                                                Toast.makeText(ChangePayPasswordActivity.this, "原密码输入错误，请重新输入", Toast.LENGTH_LONG).show();
                                            }else if(entity.recode == 2004) {
                                                Toast.makeText(ChangePayPasswordActivity.this, "新密码不能与旧密码相同", Toast.LENGTH_LONG).show();
                                            }else if(entity.recode == 1002) {
                                                Toast.makeText(ChangePayPasswordActivity.this, "请输入当前账号的手机号", Toast.LENGTH_LONG).show();
                                            }else if(entity.recode == 2003) {
                                                Toast.makeText(ChangePayPasswordActivity.this, "原密码为锁定状态，暂不可修改密码，请稍后（1小时后）再试", Toast.LENGTH_LONG).show();
                                            }else if(entity.recode == 2000) {
                                                Toast.makeText(ChangePayPasswordActivity.this, "原密码输入错误，请重新输入", Toast.LENGTH_LONG).show();
                                            }

                                        }

                                        @Override
                                        public void failure(RetrofitError retrofitError) {
                                            Toast.makeText(ChangePayPasswordActivity.this, "支付密码修改失败，请稍后再试", Toast.LENGTH_LONG).show();
                                        }
                                    });
                        }
                        if (entity.recode == 901) {
                            Toast.makeText(ChangePayPasswordActivity.this, "验证码已失效，请重新获取", Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Failures of either request show the same generic failure toast.
                        Toast.makeText(ChangePayPasswordActivity.this, "支付密码修改失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }


    /**
     * Hides the keyboard and starts the countdown before the SMS request goes out, so the button
     * stays locked for the whole minute even when sending fails.
     */
    private void doGetCaptcha(String mPhone) {

        InputMethodUtils.hideInputMethod(mCaptchaBtn);
        if (mTimer == null) {
            createCountDownTimer();
        }
        mTimer.start();
        showProgress("正在发送短信...");
        Log.v("LCB","phone3:"+mPhone);
        mUserService.doGetSMS(mPhone, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                dismissProgress();
                // Only code 1109 surfaces the server's own message; any other success code just
                // dismisses the progress dialog.
                if (entity.recode == 1109) {
                    Toast.makeText(ChangePayPasswordActivity.this, entity.message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                dismissProgress();
                Toast.makeText(ChangePayPasswordActivity.this, "短信发送失败，请稍后再试", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Does nothing when no captcha was ever requested, since the timer is created lazily.
     */
    private void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick from writing to the button after the activity is gone.
        closeTimer();
    }

    private void createCountDownTimer() {
        // Created once and reused, so a later start() restarts the same countdown: 60 seconds in
        // 1-second ticks, with the label showing whole seconds left (59000 ms shows "59S"), until
        // onFinish re-enables the button with a retry label.
        mTimer = new CountDownTimer(60000, 1000) {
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
