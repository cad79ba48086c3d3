/*
 * Runs the phone registration screen. It shows a clickable agreement line, loads an image
 * verification code from the server, and requests an SMS code after the phone number has been
 * checked. It then verifies that code and opens the password step. Views come from injection, and
 * every click goes through onClick, which switches on the view id. The phone field is shared
 * state: each click path sets it from the input before checkPhone or the confirm dialogs read it.
 * isUse is set by a server check at start-up and decides whether an image code must be entered
 * before an SMS code is requested. A successful request starts a 60 second countdown on the
 * captcha button.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.InputMethodUtils;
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

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.container_license) LinearLayout linearLayout;
    @InjectView(R.id.radio_button_service) CheckBox mServiceCheckBox;
    @InjectView(R.id.text_order_confirm_protocol_1) TextView mLicensingText;
    @InjectView(R.id.btn_captcha) TextView mCaptchaBtn;
    @InjectView(R.id.btn_register) Button mRegisterBtn;
    @InjectView(R.id.edit_register_phone) EditText mPhoneEdit;
    @InjectView(R.id.edit_register_captcha) EditText mCaptchaEdit;
    @InjectView(R.id.image_code)ImageView imageViewCode;
    @InjectView(R.id.relative_photo_code)RelativeLayout relativeLayoutPhotoCode;
    @InjectView(R.id.ver_edit_text)EditText mVerEditText;
    /**
     * Created lazily on the first successful code request and reused after that, so a later
     * request restarts the same countdown.
     */
    CountDownTimer mTimer;
    UserService mUserService;
    /**
     * The last phone number read from mPhoneEdit by a captcha or register click. checkPhone and
     * the set-password navigation both use it.
     */
    String phone;
    /**
     * Becomes true only when the start-up check returns 900. While it is true, the captcha button
     * sends no image code.
     */
    Boolean isUse = false;
    WeekendClinicService mWeekendClinicService;
    /**
     * Written by a background thread and read inside the Runnable that thread posts to the image
     * view, so the bitmap is applied on the UI thread.
     */
    Bitmap bitmapCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mUserService = ServiceUtils.getApiService().userService();
        mWeekendClinicService = ServiceUtils.getApiService().weekendClinicService();
        StringBuilder agreement = new StringBuilder();
        agreement.append("我已阅读并同意" + "<font color=\"#ff0000\">《依脉软件许可及服务协议》</font> ");
        // Html.fromHtml drops the font tag and leaves a 7-character prefix followed by the
        // 13-character bracketed title. The span from 7 to 20 below therefore covers exactly the
        // title.
        SpannableString spannableAgreement = new SpannableString(Html.fromHtml(agreement.toString()));
        // License text.
        spannableAgreement.setSpan(new ClickableSpan() {
            // Keeps the title red and turns off the underline that a ClickableSpan draws by
            // default.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xffff0000);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Navigator.startLicensingAndServiceAgreementsActivty(RegisterActivity.this);
            }
        }, 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLicensingText.setText(spannableAgreement);
        // Without LinkMovementMethod the text view would not pass taps to the ClickableSpan.
        mLicensingText.setMovementMethod(LinkMovementMethod.getInstance());

        // Stays disabled until the checkbox path or a successful SMS code request enables it.
        mRegisterBtn.setEnabled(false);
        if (Utils.isDoctorFlavor()) {
            mRegisterBtn.setText("注册成为依脉医生用户");
        } else {
            mRegisterBtn.setText("注册（非医生用户）");
        }
        // The callback changes state only on 900. On any other code, or on a failure, the image
        // code row stays visible and isUse stays false.
        mWeekendClinicService.doCheckCodeIsUse(new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                if(entity.recode == 900){//900代表的是可以直接提交不需要重新获取
                    relativeLayoutPhotoCode.setVisibility(View.GONE);
                    isUse = true;
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

        // getBitmapFromServer blocks on network I/O, so it runs on its own thread, and the result
        // is posted back to the image view.
        new Thread(){
            @Override
            public void run() {
                // The base URL comes from the zenlevio.api.base system property, with a fixed
                // fallback, and the query asks for a 240 by 80 image.
                bitmapCode = getBitmapFromServer(System.getProperty("zenlevio.api.base", "http://captcha.example/yimai") + "/ver/code/mes?w=240&h=80");
                imageViewCode.post(new Runnable() {
                    @Override
                    public void run() {
                        imageViewCode.setImageBitmap(bitmapCode);
                    }
                });
            }
        }.start();




    }

    /**
     * Fetches imagePath with a blocking HTTP GET and decodes the response body as a bitmap. It
     * returns null when the request throws a protocol or I/O error, or when BitmapFactory cannot
     * decode the data. The finally block closes the stream and shuts down this call's own client
     * whether or not the request succeeded. Android rejects network calls on the main thread, so
     * callers run it on a worker thread.
     */
    public static Bitmap getBitmapFromServer(String imagePath) {

        // 声明
        Bitmap bmp = null;
        // 获得一个HttpGet对象
        HttpGet get = new HttpGet(imagePath);

        // 获得一个HttpClient对象
        HttpClient client = new DefaultHttpClient();

        InputStream is = null;
        try {
            //client对象的execute方法可以执行get请求并且返回一个response对象
            HttpResponse response = client.execute(get);

            // 得到服务器端返回的实体对象内容
            HttpEntity entity = response.getEntity();

            // 获取内容(是个输入流)
            is = entity.getContent();


            // 通过输入流获得图片
            bmp = BitmapFactory.decodeStream(is);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.getConnectionManager().shutdown();
        }


        return bmp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so its ticks stop changing the captcha button after the
        // screen is destroyed.
        closeTimer();
        finish();
    }

    private void closeTimer() {
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    @OnClick({R.id.btn_captcha, R.id.btn_register, R.id.btn_login, R.id.radio_button_service,R.id.image_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_captcha:
                // The checks run in order: blank, then format, then either skip the image code
                // (isUse) or require it. For example, a valid phone with isUse false and an empty
                // image code field only shows the "code cannot be empty" message and sends
                // nothing.
                phone = mPhoneEdit.getText().toString();
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                }else if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                }else if(isUse){
                    // With isUse true, the image code is passed to checkPhone as null.
                    checkPhone(null);
                }else if(!Strings.isBlank(mVerEditText.getText().toString())){
                    String ver = mVerEditText.getText().toString();
                    checkPhone(ver);
                }else{
                    UiUtilities.showMessage(mCaptchaBtn, "校验码不能为空");
                }


                break;
            case R.id.image_code:
                // Tapping the image downloads a fresh image code in the same way as at start-up.
                new Thread(){
                    @Override
                    public void run() {
                        bitmapCode = getBitmapFromServer(System.getProperty("zenlevio.api.base", "http://captcha.example/yimai") + "/ver/code/mes?w=240&h=80");
                        imageViewCode.post(new Runnable() {
                            @Override
                            public void run() {
                                imageViewCode.setImageBitmap(bitmapCode);
                            }
                        });
                    }
                }.start();
                break;
            case R.id.btn_login:
                finish();
                break;
            case R.id.btn_register:
                // Validates phone presence, phone format and a non-blank SMS code. The agreement
                // checkbox is not checked here; only the button's enabled state gates this path.
                phone = mPhoneEdit.getText().toString();
                String code = mCaptchaEdit.getText().toString();
                if (Strings.isBlank(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话不能为空");
                } else if (!Utils.isPhone(phone)) {
                    UiUtilities.showMessage(mCaptchaBtn, "电话格式不正确");
                } else if (Strings.isBlank(code)) {
                    UiUtilities.showMessage(mCaptchaBtn, "验证码不能为空");
                } else {
                    // recode 200 shows a flavor-specific dialog whose OK button opens the
                    // set-password screen with phone. 901 and 1109 show the server's message as a
                    // long toast, and any other code does nothing.
                    mUserService.checkCode(phone, code, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            // 200成功 901失败
                            if (entity.recode == 200) {
                                // 用户注册，医生用户
                                if (Utils.isDoctorFlavor()){
                                    new AlertDialog.Builder(RegisterActivity.this)
                                            .setMessage("当前版本是依脉医生版（app名称：“依脉医生版”），" +
                                                    "若您是患者，请下载依脉大众版（app名称：“依脉”）并注册")
                                            .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Navigator.startSetPasswordActivity(RegisterActivity.this, phone);
                                                }
                                            }).show();
                                } else {
                                    // 用户注册，患者用户
                                    new AlertDialog.Builder(RegisterActivity.this)
                                            .setMessage("当前版本是依脉大众版（app名称：“依脉”），" +
                                                    "若您是医生，请下载依脉医生版（app名称：“依脉医生版”）并注册")
                                            .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Navigator.startSetPasswordActivity(RegisterActivity.this, phone);
                                                }
                                            }).show();
                                }
                            }
                            if(entity.recode == 901){
                                Toast.makeText(RegisterActivity.this, entity.message,
                                        Toast.LENGTH_LONG).show();
                            }
                            if (entity.recode == 1109) {
                                Toast.makeText(RegisterActivity.this, entity.message, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
                break;
            case R.id.radio_button_service:
                // Enables register only when the box is ticked and both the phone and SMS code
                // fields are non-empty. Otherwise it unticks the box again, so both fields must be
                // filled before accepting. For example, with the phone filled and the code empty,
                // a tap leaves the box unticked and the button disabled.
                if (mServiceCheckBox.isChecked() && !mPhoneEdit.getText().toString().equals("")
                        && !mCaptchaEdit.getText().toString().equals("")) {
                    mRegisterBtn.setEnabled(true);
                } else {
                    mRegisterBtn.setEnabled(false);
                    mServiceCheckBox.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks phone with the server, then requests an SMS code using the image code ver, which is
     * null when isUse is true. A result of 1101 shows the "already registered" message and resets
     * the button text. A result of 200 calls doCheckPhotoCode, and other codes do nothing. phone
     * must already be set by the caller, because this method reads the field rather than a
     * parameter.
     */
    public void checkPhone(final String ver) {
        mUserService.checkPhone(phone, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                if (entity.recode == 1101) {
                    UiUtilities.showMessage(mPhoneEdit, "该手机号已经被注册，请更换");
                    mCaptchaBtn.setText("获取验证码");
                } else if (entity.recode == 200) {
                    mWeekendClinicService.doCheckPhotoCode(phone,ver,new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            // Any result other than 200 shows the server's message and leaves the
                            // timer and register button untouched.
                            if(entity.recode!=200){
                                UiUtilities.showMessage(mCaptchaBtn, entity.message);
                            }else{
                                InputMethodUtils.hideInputMethod(mCaptchaBtn);
                                // The timer is created once and then restarted on each later
                                // success.
                                if (null == mTimer) {
                                    createCountDownTimer();
                                }
                                mTimer.start();
                                // Enables the register button here as well, separately from the
                                // checkbox path.
                                mRegisterBtn.setEnabled(true);
                                Toast.makeText(RegisterActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void createCountDownTimer() {
        // 60000 ms with 1000 ms ticks. Each tick shows whole seconds left using integer division,
        // so 45300 ms shows "45S", and keeps the button disabled. onFinish re-enables it with the
        // retry text.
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
