package com.zenlevio.common.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.Version;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.DownLoadApk;
import com.zenlevio.common.utilities.UiUtilities;

import me.alexrs.prefs.lib.Prefs;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Settings hub: notifications, privacy, passwords, social information, sharing the address book,
 * help, version check and logout.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] ROWS = {R.id.settings_notify, R.id.settings_privacy, R.id.settings_pay_password,
            R.id.settings_update_password, R.id.settings_social_information, R.id.settings_upload_contacts,
            R.id.settings_help, R.id.settings_version, R.id.btn_logout};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View view) {
        final User user = AccountManager.getCurrentUser();
        switch (view.getId()) {
            case R.id.settings_notify:
                Navigator.startSettingNotify(this);
                break;
            case R.id.settings_privacy:
                Navigator.startSettingPrivacy(this);
                break;
            case R.id.settings_pay_password:
                // "1" means a pay password exists and can be changed, otherwise one is set first.
                ServiceUtils.getApiService().payPasswordService().isSetPayPassword(user.userId, new Callback<Version>() {
                    @Override
                    public void success(Version version, Response response) {
                        if (version.isSuccess() && "1".equals(version.result)) {
                            Navigator.startChangePayPasswordActivity(SettingsActivity.this);
                        } else if (version.isSuccess()) {
                            Navigator.startSetPayPasswordActivity(SettingsActivity.this);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        UiUtilities.showMessage(view, getString(R.string.message_network_error));
                    }
                });
                break;
            case R.id.settings_update_password:
                Navigator.startUpdatePasswordActivity(this);
                break;
            case R.id.settings_social_information:
                Navigator.startSocialInformationActivity(this);
                break;
            case R.id.settings_upload_contacts:
                ServiceUtils.getApiService().friendService().uploadMailList(user.userId,
                        CellPhoneContactListActivity.readPhoneNumbers(this), user.token, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                UiUtilities.showMessage(view, entity.isSuccess() ? "通讯录分享成功" : entity.message);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                UiUtilities.showMessage(view, getString(R.string.message_network_error));
                            }
                        });
                break;
            case R.id.settings_help:
                Navigator.startHelpFeedbackActivity(this);
                break;
            case R.id.settings_version:
                checkNewVersion(view);
                break;
            case R.id.btn_logout:
                Prefs.with(this).save("is_boolean_logout_app", true);
                Navigator.startClearUserToLoginActivity(this, user.phone);
                finish();
                break;
        }
    }

    /**
     * A newer version restarts the main screen with it, which downloads the update.
     */
    private void checkNewVersion(final View view) {
        ServiceUtils.getApiService().versionService().checkNewVersion(2, new Callback<Version>() {
            @Override
            public void success(Version version, Response response) {
                String current = null;
                try {
                    current = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (version.isSuccess() && version.result != null && current != null
                        && DownLoadApk.isNewer(version.result, current)) {
                    Navigator.startMainActivity(SettingsActivity.this, version.result);
                } else {
                    UiUtilities.showMessage(view, "当前已是最新版本");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(view, getString(R.string.message_network_error));
            }
        });
    }
}
