package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Changes the login password: the old one, the new one twice, saved from the action bar.
 */
public class UpdatePasswordActivity extends BaseActivity {

    EditText mOldPasswordEdit;
    EditText mNewPasswordEdit;
    EditText mRenewPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        mOldPasswordEdit = (EditText) findViewById(R.id.edit_old_password);
        mNewPasswordEdit = (EditText) findViewById(R.id.edit_new_password);
        mRenewPasswordEdit = (EditText) findViewById(R.id.edit_renew_password);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        String oldPassword = mOldPasswordEdit.getText().toString();
        String newPassword = mNewPasswordEdit.getText().toString();
        if (Strings.isBlank(oldPassword)) {
            UiUtilities.showMessage(mOldPasswordEdit, "请输入原密码");
        } else if (!Utils.isPassword(newPassword)) {
            UiUtilities.showMessage(mNewPasswordEdit, "密码格式不正确，请重新设定");
        } else if (!newPassword.equals(mRenewPasswordEdit.getText().toString())) {
            UiUtilities.showMessage(mRenewPasswordEdit, "两次输入的密码不一致");
        } else {
            User user = AccountManager.getCurrentUser();
            showProgress("正在保存...", false);
            ServiceUtils.getApiService().userService().updataPassword(SignUtils.md5Encode(oldPassword),
                    SignUtils.md5Encode(newPassword), user.userId, user.token, new Callback<Response>() {
                        @Override
                        public void success(Response response, retrofit.client.Response detail) {
                            dismissProgress();
                            if (response.isSuccessed()) {
                                Toast.makeText(UpdatePasswordActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                UiUtilities.showMessage(mOldPasswordEdit, response.mMsg);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dismissProgress();
                            UiUtilities.showMessage(mOldPasswordEdit, getString(R.string.message_network_error));
                        }
                    });
        }
        return true;
    }
}
