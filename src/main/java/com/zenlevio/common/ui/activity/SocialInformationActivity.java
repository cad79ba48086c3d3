package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The account number other users find this user by; it can be changed here.
 */
public class SocialInformationActivity extends BaseActivity {

    EditText mAppIdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_information);
        mAppIdEdit = (EditText) findViewById(R.id.edit_app_id);
        mAppIdEdit.setText(AccountManager.getCurrentUser().appId);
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
        final String appId = mAppIdEdit.getText().toString().trim();
        if (Strings.isBlank(appId)) {
            UiUtilities.showMessage(mAppIdEdit, "账号不能为空");
            return true;
        }
        final User user = AccountManager.getCurrentUser();
        showProgress("正在保存...", false);
        ServiceUtils.getApiService().userService().doUpdateAppIdInfo(user.userId, user.token, appId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                dismissProgress();
                if (entity.isSuccess()) {
                    user.appId = appId;
                    AccountManager.store(user);
                    Toast.makeText(SocialInformationActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    UiUtilities.showMessage(mAppIdEdit, entity.message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                UiUtilities.showMessage(mAppIdEdit, getString(R.string.message_network_error));
            }
        });
        return true;
    }
}
