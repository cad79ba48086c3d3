/*
 * Runs the forgot-password screen: the user enters a phone number and, when required, an image
 * code, requests an SMS code, then submits that code with a new password. onCreate prefills the
 * phone, attaches three text watchers that enable the submit button only while phone, SMS code and
 * new password are all non-empty, asks the server whether the image code is needed, and loads the
 * code image on a background thread. The captcha button goes onClick, then doCheckUserType, then
 * doGetCaptcha, which starts a sixty-second countdown; the submit button verifies the SMS code
 * with checkCode before calling retrievePassword. The phone, isUse and mTimer fields carry state
 * between these callbacks.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.CustomDialog;
import com.zenlevio.common.utilities.InputMethodUtils;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    @InjectView(R.id.edit_forget_password_phone)
    AppCompatEditText mPhoneEdit;
    @InjectView(R.id.btn_captcha)
    TextView mCaptchaBtn;
    @InjectView(R.id.new_password)
    AppCompatEditText mNewPassword;
    @InjectView(R.id.edit_register_captcha)
    AppCompatEditText appCompatEditText;
    @InjectView(R.id.btn_forget_password)
    Button mForgetBtn;
    @InjectView(R.id.image_code)
    ImageView imageViewCode;
    @InjectView(R.id.relative_photo_code)
    RelativeLayout relativeLayoutPhotoCode;
    @InjectView(R.id.ver_edit_text)
    EditText mVerEditText;

    WeekendClinicService mWeekendClinicService;
    UserService mUserService;
    /**
     * Created on the first successful SMS request and reused for later ones; cancelled in
     * onDestroy.
     */
    CountDownTimer mTimer;
    /**
     * Overwritten by every captcha or submit click; retrievePassword reads this field, not a local
     * copy.
     */
    String phone;
    /**
     * Becomes true only when the image-code check answers recode 900; then the image code row is
     * hidden and doCheckUserType receives a null code.
     */
    Boolean isUse = false;
    /**
     * Written on background threads and read on the UI thread through post; it stays null when the
     * download or decode fails, which leaves the ImageView empty.
     */
    Bitmap bitmapCode;
    CustomDialog dialog = new CustomDialog(this);
    /**
     * Account type returned by doGetUserType; doCheckUserType compares it with 1 or 2 depending on
     * the app flavor.
     */
    int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        mWeekendClinicService = ServiceUtils.getApiService().weekendClinicService();
        mUserService = ServiceUtils.getApiService().userService();
        // Runs before the watchers are attached, so this prefill does not toggle the submit
        // button; a missing extra gives null, which the field shows as empty text.
        mPhoneEdit.setText(getIntent().getStringExtra("extra_telephone"));
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit only when phone, SMS code and new password are all non-empty;
                // each of the three watchers repeats this test with its own text as s, so
                // whichever field changed last decides the state, e.g. phone and code filled but
                // password empty leaves the button disabled.
                if (!s.toString().equals("") && !appCompatEditText.getText().toString().equals("") && !mNewPassword.getText().toString().equals("")) {
                    mForgetBtn.setEnabled(true);
                } else {
                    mForgetBtn.setEnabled(false);
                }
            }
        });
        //接口检测是否使用验证码
        mWeekendClinicService.doCheckCodeIsUse(new retrofit.Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                // Any other recode, or a failed call, leaves the row visible and isUse false, so
                // the image code stays required.
                if (entity.recode == 900) {
                    relativeLayoutPhotoCode.setVisibility(View.GONE);
                    isUse = true;
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        //图片验证
        new Thread() {
            @Override
            public void run() {
                // Downloads the image code off the main thread because getBitmapFromServer blocks
                // on the network, and hands the result back through post because views may only be
                // touched on the UI thread; the base URL comes from a system property with a
                // built-in default.
                bitmapCode = getBitmapFromServer(System.getProperty("zenlevio.api.base", "http://api.example") + "/ver/code/mes?w=200&h=80");
                imageViewCode.post(new Runnable() {
                    @Override
                    public void run() {
                        imageViewCode.setImageBitmap(bitmapCode);
                    }
                });
            }
        }.start();
        appCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("") && !mPhoneEdit.getText().toString().equals("") && !mNewPassword.getText().toString().equals("")) {
                    mForgetBtn.setEnabled(true);
                } else {
                    mForgetBtn.setEnabled(false);
                }
            }
        });
        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("") && !appCompatEditText.getText().toString().equals("") && !mPhoneEdit.getText().toString().equals("")) {
                    mForgetBtn.setEnabled(true);
                } else {
                    mForgetBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Blocking GET that decodes the response body into a Bitmap; returns null on protocol or IO
     * errors or when the body is not a decodable image. The finally block closes the stream and
     * shuts down the connection manager on every path, since each call builds its own client.
     */
    public static Bitmap getBitmapFromServer(String path) {
        HttpGet getRequest = new HttpGet(path);
        HttpClient client = new DefaultHttpClient();
        Bitmap bitmap = null;
        InputStream input = null;
        try {
            HttpResponse response = client.execute(getRequest);
            HttpEntity entity = response.getEntity();
            input = entity.getContent();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.getConnectionManager().shutdown();
        }
        return bitmap;
    }

    /**
     * Does nothing when no countdown was ever created.
     */
    private void closeTimer() {
        if (mTimer != null)
            mTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop writing to the button once the activity is gone.
        closeTimer();
    }

    @OnClick({R.id.btn_login, R.id.btn_captcha, R.id.btn_forget_password, R.id.image_code})
    public void onClick(View view) {
        // One handler for all four click targets, dispatched on the view id.
        switch (view.getId()) {
            case R.id.btn_login:
                finish();
                break;
            case R.id.btn_captcha:
                phone = mPhoneEdit.getText().toString();
                // Checks run blank first, then format, so a blank phone shows only the empty-phone
                // message.
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                    return;
                }
                if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                    return;
                }
                // With isUse true the image code is skipped and null is passed on; otherwise an
                // empty image code stops the click here before any request is sent.
                if (isUse) {//不使用验证码
                    doCheckUserType(phone, null);
                } else {
                    if (!Strings.isBlank(mVerEditText.getText().toString())) {
                        String ver = mVerEditText.getText().toString();
                        doCheckUserType(phone, ver);//判断当前用户类型
                    } else {
                        UiUtilities.showMessage(mCaptchaBtn, "校验码不能为空");
                        return;
                    }
                }
                break;
            case R.id.image_code:
                new Thread() {
                    @Override
                    public void run() {
                        // Tapping the image fetches a fresh code; this request asks for 240 by 80
                        // while the first load in onCreate asks for 200 by 80.
                        bitmapCode = getBitmapFromServer(System.getProperty("zenlevio.api.base", "http://api.example") + "/ver/code/mes?w=240&h=80");
                        imageViewCode.post(new Runnable() {
                            @Override
                            public void run() {
                                imageViewCode.setImageBitmap(bitmapCode);
                            }
                        });
                    }
                }.start();
                break;
            case R.id.btn_forget_password:
                phone = mPhoneEdit.getText().toString();
                final String password = mNewPassword.getText().toString();
                String code = appCompatEditText.getText().toString();
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                    return;
                }
                if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                    return;
                }
                // These checks go further than the button's enabled state, testing phone format
                // and password rules as well, so an enabled button can still be refused here.
                if (Strings.isBlank(code)) {
                    UiUtilities.showMessage(mCaptchaBtn, "验证码不能为空");
                    return;
                }
                if (!Utils.isPassword(password)) {
                    Toast.makeText(this, "密码格式不正确，请重新设定", Toast.LENGTH_LONG).show();
                    return;
                }
                // Two chained requests: the SMS code is verified first and only recode 200 moves
                // on to retrievePassword; recode 901 shows the server's message, and any other
                // recode shows nothing.
                mUserService.checkCode(phone, code, new retrofit.Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        if (entity.recode == 200) {
                            // The new password is sent as the MD5 hash produced by SignUtils, and
                            // the phone is read from the field set at the start of this click.
                            mUserService.retrievePassword(ForgetPasswordActivity.this.phone, SignUtils.md5Encode(password), new retrofit.Callback<com.zenlevio.common.datasources.Response>() {
                                @Override
                                public void success(com.zenlevio.common.datasources.Response response, retrofit.client.Response detail) {
                                    if (response.isSuccessed()) {
                                        Toast.makeText(ForgetPasswordActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                                        // Only a reported success closes the screen; a failed
                                        // change keeps it open so the user can try again.
                                        finish();//修改密码成功关闭页面
                                    } else {
                                        Toast.makeText(ForgetPasswordActivity.this, "修改密码失败", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Toast.makeText(ForgetPasswordActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        if (entity.recode == 901) {
                            Toast.makeText(ForgetPasswordActivity.this, entity.message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(ForgetPasswordActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });


                break;
        }
    }

    /**
     * Asks the server for the account type before any SMS is sent and requests the code only when
     * the type fits the app flavor: the doctor flavor refuses type 1 and the other flavor refuses
     * type 2, each with a dialog instead. For example, the doctor flavor with result 2 goes on to
     * doGetCaptcha, while result 1 shows the dialog; a recode other than 200 does nothing.
     */
    public void doCheckUserType(String phone, String ver) {
        mUserService.doGetUserType(phone, new retrofit.Callback<User>() {
            @Override
            public void success(User user, retrofit.client.Response response) {
                if (user.recode == 200) {
                    userType = user.result;
                    Log.v("LCB", "userType:" + user.result);
                    if (Utils.isDoctorFlavor()) {//医生版
                        if (userType == 1) {
                            dialog.createDialogNo("OK", null,
                                    "您的帐号为非医生账号，请在依脉非医生版（APP名称：依脉）修改密码");
                        } else {
                            doGetCaptcha(phone, ver);
                        }
                    } else {
                        if (userType == 2) {
                            dialog.createDialogNo("OK", null,
                                    "您的帐号为医生账号，请在依脉医生版（APP名称：依脉医生版）修改密码");
                        } else {
                            doGetCaptcha(phone, ver);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ForgetPasswordActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号码
     * @param ver   校对码
     */
    private void doGetCaptcha(String phone, String ver) {
        // On recode 200 the keyboard is hidden and the countdown starts; any other recode shows
        // the server's message next to the button and leaves the button clickable.
        mWeekendClinicService.doCheckPhotoCode(phone, ver, new retrofit.Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                if (entity.recode == 200) {
                    InputMethodUtils.hideInputMethod(mCaptchaBtn);
                    // The timer is built once and restarted on later requests; start on a
                    // CountDownTimer begins again from the full sixty seconds.
                    if (mTimer == null) {
                        createCountDownTimer();
                    }
                    mTimer.start();
                    Toast.makeText(ForgetPasswordActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                } else {
                    UiUtilities.showMessage(mCaptchaBtn, entity.message);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ForgetPasswordActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void createCountDownTimer() {
        // Counts 60000 ms in 1000 ms steps; onTick disables the button and shows whole seconds
        // left, so 42500 ms left shows 42S, and onFinish enables the button again with the retry
        // label.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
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
