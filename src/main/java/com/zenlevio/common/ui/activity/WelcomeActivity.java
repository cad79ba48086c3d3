package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.BaseApp;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.utilities.AccountManager;

import me.alexrs.prefs.lib.Prefs;

/**
 * Launcher. Routes to the main screen when a user is stored and has not logged out, otherwise to
 * login; the first start of a new version also opens the use guide on top.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApp app = BaseApp.getInstance();
        // The IM connection is already made by RongApp at start when a user is stored.
        if (AccountManager.isLoggedIn() && !app.isBooleanLogout()) {
            Navigator.startMainActivity(this);
        } else {
            Navigator.startLoginActivity(this);
        }
        if (app.isFirstEnterApp()) {
            Prefs.with(this).save("is_first_enter_app", app.getVersion());
            Navigator.startUseGuideActivity(this);
        }
        finish();
    }
}
