/*
 * Lets a user choose a login password for a phone number passed in through the launching intent,
 * then checks that number with the server and registers the account. A text watcher on the confirm
 * field keeps the next button enabled only while both password fields are non-empty and equal.
 * Pressing next validates the inputs and calls checkPhone; only a recode of 200 leads on to
 * doRegister, which picks the doctor or patient registration call by flavor. After a successful
 * registration the returned user is stored, the user-info screen opens with the phone, and this
 * activity finishes.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetPasswordActivity extends BaseActivity {

    @InjectView(R.id.new_password)
    AppCompatEditText mNewPasswordEdit;
    @InjectView(R.id.renew_password)
    AppCompatEditText mRenewPasswordEdit;
    @InjectView(R.id.btn_set_password_next)
    Button mBtnNext;
    @InjectView(R.id.password_is_same)
    TextView mPasswordIsSameText;
    @InjectView(R.id.recommend_text)
    AppCompatEditText mRecommendEdit;
    @InjectView(R.id.user_invitation_code_linear)
    LinearLayout mInvitationCodeLinear;

    /**
     * Snapshots of the form taken in onClick; doRegister reads them later from a network callback,
     * so they must be set before checkPhone is called.
     */
    String newPassword;
    String renewPassword;
    String phone;
    String recommend;

    UserService mUserService;
    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        mUserService = ServiceUtils.getApiService().userService();
        // Only the confirm field is watched, so editing the first password after the confirm one
        // leaves the button state unchanged until the confirm text changes again.
        mRenewPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: new "abc123" with confirm "abc123" enables the button, while an empty
                // confirm or "abc12" shows the mismatch text and disables it; String.equals makes
                // the comparison case-sensitive.
                if (!s.toString().equals("") && !mNewPasswordEdit.getText().toString().equals("") && s.toString()
                        .equals(mNewPasswordEdit.getText().toString())) {
                    // toggleSoftInput flips the keyboard's state, so on a match it normally closes
                    // the keyboard the user was typing with.
                    mPasswordIsSameText.setVisibility(View.GONE);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    mBtnNext.setEnabled(true);
                    mBtnNext.setBackgroundResource(R.color.primary_btn_normal);
                } else {
                    mPasswordIsSameText.setVisibility(View.VISIBLE);
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackgroundResource(R.color.btn_disable);
                }
            }
        });

        // Only the doctor flavor shows the invitation code row; other flavors still read recommend
        // but never send it, because the patient call takes no code.
        if (!Utils.isDoctorFlavor()) {
            mInvitationCodeLinear.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_set_password_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_password_next:
                // The phone number comes from the "extra_telephone" intent extra rather than from
                // this screen, and it is re-read on each click.
                phone = getIntent().getStringExtra("extra_telephone");
                newPassword = mNewPasswordEdit.getText().toString();
                renewPassword = mRenewPasswordEdit.getText().toString();
                recommend = mRecommendEdit.getText().toString();
                // Checks run in order and stop at the first failure, each with a long toast:
                // password format per Utils.isPassword, then equality of the two fields, then the
                // Utils.isRecommend check on the invitation text.
                if (!Utils.isPassword(mNewPasswordEdit.getText().toString())) {
                    Toast.makeText(this, "密码格式不正确，请重新设定", Toast.LENGTH_LONG).show();
                } else if (!newPassword.equals(renewPassword)) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
                } else if (Utils.isRecommend(recommend)) {
                    Toast.makeText(this, "请输入有效的邀请码", Toast.LENGTH_LONG).show();
                } else {
                    // The phone is checked before registering: recode 1101 shows an
                    // already-registered message anchored to the password field, 200 continues to
                    // doRegister, and any other recode does nothing visible.
                    mUserService.checkPhone(phone, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            if (entity.recode == 1101) {
                                UiUtilities.showMessage(mNewPasswordEdit, "手机号已经被注册!请更换重试");
                            } else if (entity.recode == 200) {
                                doRegister();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(SetPasswordActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
                        }
                    });

                }

                break;
        }
    }

    private void doRegister() {
        // Re-checks the stored passwords, which onClick has already required to be equal; the
        // password is sent only as its MD5 hash from SignUtils.
        if (newPassword.equals(renewPassword)) {
            if (Utils.isDoctorFlavor()) {
                // The doctor call also sends the invitation code. On recode 200 the user is stored
                // through AccountManager, the user-info screen opens with the phone, and finish
                // removes this screen from the back stack.
                mUserService.setRegister(
                        SignUtils.md5Encode(newPassword), phone, recommend, new Callback<User>() {
                            @Override
                            public void success(User user, Response response) {
                                if (user.recode == 200) {
                                    mUser = user;
                                    AccountManager.store(mUser);
                                    Log.v("LCB", "userId：" + mUser.userId);
                                    Navigator.startInputUserInfoActivity(SetPasswordActivity.this, phone);
                                    finish();
                                } else {
                                    Toast.makeText(SetPasswordActivity.this, "网络异常，注册失败", Toast.LENGTH_LONG)
                                            .show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(SetPasswordActivity.this, "网络异常，注册失败", Toast.LENGTH_LONG)
                                        .show();
                            }

                        });
            } else {
                // The patient call omits the invitation code and otherwise handles the result
                // exactly like the doctor branch.
                mUserService.setRegisterPatient(
                        SignUtils.md5Encode(newPassword), phone, new Callback<User>() {
                            @Override
                            public void success(User user, Response response) {
                                if (user.recode == 200) {
                                    mUser = user;
                                    Log.v("LCB", "PATIENT:" + mUser.userId + "  " +
                                            "user:" + user.userId);
                                    AccountManager.store(mUser);
                                    Log.v("LCB", "成功：" + mUser.userId);
                                    Navigator.startInputUserInfoActivity(SetPasswordActivity.this, phone);
                                    finish();
                                } else {
                                    Toast.makeText(SetPasswordActivity.this, "网络异常，注册失败", Toast.LENGTH_LONG)
                                            .show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(SetPasswordActivity.this, "网络异常，注册失败", Toast.LENGTH_LONG)
                                        .show();
                            }

                        });
            }

        }
    }

}
