/*
 * Account flows run end to end through the app's activities and a server whose store the tests
 * read back through server().store. Each test works the screens as a user would, typing into
 * fields and clicking buttons. It then waits for the toast or the next screen that the flow
 * produces, and checks AccountManager and the server row for the result. Shared helpers register
 * an account through the app's own register call, log in through the login screen, and reach
 * settings through the Finance tab.
 */
package com.zenlevio.jobs;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import cn.com.chinatelecom.account.lib.ui.WebViewActivity;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.WxUserInfo;
import com.zenlevio.common.ui.activity.BindingPhoneNumberActivity;
import com.zenlevio.common.ui.activity.ForgetPasswordActivity;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.SettingsActivity;
import com.zenlevio.common.ui.activity.UpdatePasswordActivity;
import com.zenlevio.common.ui.activity.UseGuideActivity;
import com.zenlevio.common.ui.activity.WelcomeActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaidoctordoctor.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J01–J04, J07–J09: start routing, login, WeChat binding, carrier sign-in, password reset and
 * change, logout. Each test uses phone numbers of its own (1370606xxxx).
 */
public class AccountJobsTest extends JobTest {

    @Test
    public void loggedInStartGoesStraightToMain() {
        // Logging in first leaves an account stored. A later start of the welcome screen then
        // passes the guide and goes to the main screen, not to login.
        String phone = "13706060007";
        newAccount(phone);
        loginAs(phone, "123456");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        next(welcome, UseGuideActivity.class);
        next(welcome, MainActivity.class);
    }

    @Test
    public void loginRefusesBlankOrWrongPassword() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_login_phone, "13800000001");
        click(login, R.id.btn_login);
        // The blank-password check needs no server: its toast is read at once. The wrong password
        // needs the server's answer, hence the waitFor.
        assertEquals("密码不能为空", toast());
        type(login, R.id.edit_login_password, "654321");
        click(login, R.id.btn_login);
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(AccountManager.isLoggedIn());
    }

    /**
     * The WeChat SDK stand-in refuses every sign-in, so the bind screen of an unbound WeChat user is
     * then opened as the program does.
     */
    @Test
    public void wechatFirstUseBindsPhoneAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        // The WeChat button leads to WXEntryActivity. Here that activity reports failure and
        // finishes, and nobody is logged in.
        click(login, R.id.btn_login_wx);
        WXEntryActivity answer = next(login, WXEntryActivity.class);
        assertEquals("微信登录失败", toast());
        assertTrue(answer.isFinishing());
        assertFalse(AccountManager.isLoggedIn());
        // The openid given to wxUser is the value that the server row must carry after binding.
        Navigator.startBindingPhoneNumberActivity(login, wxUser("wx-t6-1"));
        BindingPhoneNumberActivity bind = next(login, BindingPhoneNumberActivity.class);
        // Phone checks run before any request. An empty field, then a seven-digit prefix, are each
        // refused by a toast that is read at once.
        click(bind, R.id.btn_captcha);
        assertEquals("电话不能为空", toast());
        type(bind, R.id.edit_phone, "1370606");
        click(bind, R.id.btn_captcha);
        assertEquals("电话格式不正确", toast());

        String phone = "13706060003";
        type(bind, R.id.edit_phone, phone);
        click(bind, R.id.btn_captcha);
        // The sent code is seen in the server store. The captcha button is disabled once it is
        // sent.
        waitFor(() -> server().store.lastSmsCode(phone) != null);
        assertFalse(bind.findViewById(R.id.btn_captcha).isEnabled());
        // A wrong code is refused by the server, so the test waits for its toast.
        type(bind, R.id.edit_register_captcha, "0");
        click(bind, R.id.btn_bind);
        waitFor(() -> "验证码错误".equals(toast()));
        // The phone field edited after the code was sent: the number the code went to is bound.
        type(bind, R.id.edit_phone, "13706060009");
        type(bind, R.id.edit_register_captcha, server().store.lastSmsCode(phone));
        click(bind, R.id.btn_bind);
        // Binding logs the user in and moves on to the main screen. The stored user has the phone
        // the code was sent to, and the server row holds the WeChat openid.
        waitFor(() -> AccountManager.isLoggedIn());
        next(bind, MainActivity.class);
        User user = AccountManager.getCurrentUser();
        assertEquals(phone, user.phone);
        assertEquals("wx-t6-1", server().store.user(user.userId).get("openid"));

        // The phone is now bound: another WeChat account cannot take it.
        Navigator.startBindingPhoneNumberActivity(login, wxUser("wx-t6-2"));
        BindingPhoneNumberActivity other = next(login, BindingPhoneNumberActivity.class);
        type(other, R.id.edit_phone, phone);
        click(other, R.id.btn_captcha);
        // With the phone already bound, the code request for a second WeChat account ends in this
        // refusal toast.
        waitFor(() -> "该手机号已绑定其他微信".equals(toast()));
    }

    /** The carrier page stand-in grants nothing: the user can only leave it, and stays logged out. */
    @Test
    public void carrierSignInOpensCarrierPageAndDoesNotLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_login_tianyi);
        WebViewActivity page = next(login, WebViewActivity.class);
        // Backing out of the carrier page is reported as a user cancel. The login screen starts
        // nothing after it.
        page.onBackPressed();
        settle();
        assertEquals("用户取消登录", toast());
        assertFalse(AccountManager.isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        String phone = "13706060004";
        newAccount(phone);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_login_phone, phone);
        click(login, R.id.text_login_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        // The phone typed on the login screen is carried over. The test waits for the picture-code
        // row to be hidden before asking for the SMS code.
        assertEquals(phone, text(forget, R.id.edit_forget_password_phone));
        waitFor(() -> forget.findViewById(R.id.relative_photo_code).getVisibility() == View.GONE);
        click(forget, R.id.btn_captcha);
        waitFor(() -> "验证码已发送".equals(toast()));

        type(forget, R.id.edit_register_captcha, "0");
        // The reset button is already enabled with a code and a password typed, so a too-short
        // password is caught by the click's own check, which toasts at once.
        type(forget, R.id.new_password, "abc");
        assertTrue(forget.findViewById(R.id.btn_forget_password).isEnabled());
        click(forget, R.id.btn_forget_password);
        assertEquals("密码格式不正确，请重新设定", toast());
        type(forget, R.id.new_password, "newpw88");
        click(forget, R.id.btn_forget_password);
        waitFor(() -> "验证码错误".equals(toast()));
        // The real code, read from the server store, completes the reset. Logging in with the new
        // password proves it took effect.
        type(forget, R.id.edit_register_captcha, server().store.lastSmsCode(phone));
        click(forget, R.id.btn_forget_password);
        waitFor(() -> "修改密码成功".equals(toast()));
        assertTrue(forget.isFinishing());
        loginAs(phone, "newpw88");
    }

    @Test
    public void forgottenPasswordOfPatientAccountIsSentToPatientApp() {
        LoginActivity login = start(LoginActivity.class);
        // For this phone, the code request ends in a dialog instead of a toast, with the message
        // asserted below.
        type(login, R.id.edit_login_phone, "13900000004");
        click(login, R.id.text_login_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        click(forget, R.id.btn_captcha);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您的帐号为非医生账号，请在依脉非医生版（APP名称：依脉）修改密码",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void loginPasswordIsChangedInSettings() {
        String phone = "13706060005";
        newAccount(phone);
        SettingsActivity settings = openSettings(phone);
        click(settings, R.id.settings_update_password);
        UpdatePasswordActivity update = next(settings, UpdatePasswordActivity.class);
        // Save checks in this order: old password present, new password format, both new entries
        // equal, then the old password at the server. Each failure stops with its own toast.
        shadowOf(update).clickMenuItem(R.id.action_save);
        assertEquals("请输入原密码", toast());
        type(update, R.id.edit_old_password, "654321");
        type(update, R.id.edit_new_password, "abc");
        shadowOf(update).clickMenuItem(R.id.action_save);
        assertEquals("密码格式不正确，请重新设定", toast());
        type(update, R.id.edit_new_password, "newpw99");
        type(update, R.id.edit_renew_password, "newpw98");
        shadowOf(update).clickMenuItem(R.id.action_save);
        assertEquals("两次输入的密码不一致", toast());
        type(update, R.id.edit_renew_password, "newpw99");
        shadowOf(update).clickMenuItem(R.id.action_save);
        waitFor(() -> "原密码错误".equals(toast()));
        type(update, R.id.edit_old_password, "123456");
        shadowOf(update).clickMenuItem(R.id.action_save);
        waitFor(() -> "修改密码成功".equals(toast()));
        assertTrue(update.isFinishing());
        // The server row holds the password as SignUtils.md5Encode of the new one, the same form
        // that newAccount registers with.
        Map<String, Object> row = server().store.user(AccountManager.getCurrentUser().userId);
        assertEquals(SignUtils.md5Encode("newpw99"), row.get("password"));
    }

    @Test
    public void logoutClearsAccountAndStartRoutesToLogin() {
        String phone = "13706060006";
        newAccount(phone);
        SettingsActivity settings = openSettings(phone);
        // Logout keeps the phone in the login field but clears the account, so a fresh start
        // routes to login.
        click(settings, R.id.btn_logout);
        LoginActivity login = next(settings, LoginActivity.class);
        assertEquals(phone, text(login, R.id.edit_login_phone));
        assertFalse(AccountManager.isLoggedIn());
        WelcomeActivity welcome = start(WelcomeActivity.class);
        next(welcome, UseGuideActivity.class);
        next(welcome, LoginActivity.class);
    }

    /** A doctor account with password 123456, made through the app's own register call. */
    static void newAccount(String phone) {
        // done is set only for a 200 result code, so waitFor passes only once registration has
        // succeeded. A failure callback never sets it.
        AtomicBoolean done = new AtomicBoolean();
        ServiceUtils.getApiService().userService().setRegister(SignUtils.md5Encode("123456"), phone, "",
                new Callback<User>() {
                    @Override
                    public void success(User user, Response response) {
                        done.set(user.recode == 200);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
        waitFor(done::get);
    }

    /**
     * The asserted phone makes a login that is still in place for another account fail here,
     * instead of being reused.
     */
    static LoginActivity loginAs(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_login_phone, phone);
        type(login, R.id.edit_login_password, password);
        click(login, R.id.btn_login);
        waitFor(() -> AccountManager.isLoggedIn());
        assertEquals(phone, AccountManager.getCurrentUser().phone);
        return login;
    }

    /** Logs in, then Finance tab → settings row, as the user reaches the settings. */
    private static SettingsActivity openSettings(String phone) {
        // Tab 4 of the main screen is the Finance tab. settle runs between the tab change and the
        // click on its settings row.
        MainActivity main = next(loginAs(phone, "123456"), MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        click(main, R.id.container_finance_setting);
        return next(main, SettingsActivity.class);
    }

    private static WxUserInfo wxUser(String openid) {
        // The unionid is built from the openid, so each WeChat user made here gets distinct ids.
        WxUserInfo info = new WxUserInfo();
        info.openid = openid;
        info.unionid = "union-" + openid;
        info.nickname = "微信医生";
        info.sex = 1;
        return info;
    }
}
