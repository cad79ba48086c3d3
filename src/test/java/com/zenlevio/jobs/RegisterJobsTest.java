/*
 * Runs the two sign-up jobs against the app under Robolectric. The first registers a new phone
 * through the SMS code, password and invite code screens. The second fills in the first profile
 * form of a fresh account. Each validation message is triggered in the order the screens check
 * them, then the server store row and AccountManager's current user are compared with what was
 * typed. Rows in pickers and dialogs are found by their visible text after a full layout pass
 * rather than by position, and the main looper is idled after each tap so callbacks complete.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.HospitalAndDeptActivity;
import com.zenlevio.common.ui.activity.HospitalSelectActivity;
import com.zenlevio.common.ui.activity.InputUserInfoActivity;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.RegionZActivity;
import com.zenlevio.common.ui.activity.RegisterActivity;
import com.zenlevio.common.ui.activity.SetPasswordActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceInfoActivty;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J05 and J06: registering a doctor account, then filling in the profile.
 */
public class RegisterJobsTest extends JobTest {

    @Test
    public void registerDoctorWithSmsCodePasswordAndInviteCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.text_login_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        // The backend waives the picture code (900), so its row goes away.
        waitFor(() -> register.findViewById(R.id.relative_photo_code).getVisibility() == View.GONE);
        // With no phone typed, asking for a code shows the empty-phone toast. A 10-digit phone
        // fails the format check.
        click(register, R.id.btn_captcha);
        assertEquals("电话不能为空", toast());
        type(register, R.id.edit_register_phone, "1380000000");
        click(register, R.id.btn_captcha);
        assertEquals("电话格式不正确", toast());
        // Ticking the agreement with no code typed unticks it and leaves Register off.
        click(register, R.id.radio_button_service);
        assertFalse(((CheckBox) register.findViewById(R.id.radio_button_service)).isChecked());
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());
        // A phone already in the store is refused by the backend, so that toast arrives
        // asynchronously and needs waitFor.
        type(register, R.id.edit_register_phone, "13800000001");
        click(register, R.id.btn_captcha);
        waitFor(() -> "该手机号已经被注册，请更换".equals(toast()));

        String phone = "13706060001";
        type(register, R.id.edit_register_phone, phone);
        click(register, R.id.btn_captcha);
        waitFor(() -> "验证码已发送".equals(toast()));
        // Once a code is sent, the code button is disabled and Register becomes enabled.
        assertFalse(register.findViewById(R.id.btn_captcha).isEnabled());
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        click(register, R.id.btn_register);
        assertEquals("验证码不能为空", toast());
        // A wrong code is refused by the backend. The right one is read from the store's last SMS
        // for this phone.
        type(register, R.id.edit_register_captcha, "0");
        click(register, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(toast()));
        type(register, R.id.edit_register_captcha, server().store.lastSmsCode(phone));
        click(register, R.id.btn_register);
        // A successful register shows an alert, and its positive button leads on to the password
        // screen.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SetPasswordActivity setPassword = next(register, SetPasswordActivity.class);
        type(setPassword, R.id.new_password, "abc");
        type(setPassword, R.id.renew_password, "abd");
        // Mismatched passwords show the hint under the fields and keep Next disabled. Matching
        // "abc" enables Next, but its format is still refused.
        assertEquals(View.VISIBLE, setPassword.findViewById(R.id.password_is_same).getVisibility());
        assertEquals("两次输入的密码不一致", text(setPassword, R.id.password_is_same));
        assertFalse(setPassword.findViewById(R.id.btn_set_password_next).isEnabled());
        type(setPassword, R.id.renew_password, "abc");
        assertTrue(setPassword.findViewById(R.id.btn_set_password_next).isEnabled());
        click(setPassword, R.id.btn_set_password_next);
        assertEquals("密码格式不正确，请重新设定", toast());
        type(setPassword, R.id.new_password, "abc123");
        type(setPassword, R.id.renew_password, "abc123");
        type(setPassword, R.id.recommend_text, "1000-1");
        click(setPassword, R.id.btn_set_password_next);
        // An invite code with a dash is refused, while "100001" is accepted. For that code, the
        // store then records invitedBy 1 on the new account.
        assertEquals("请输入有效的邀请码", toast());
        type(setPassword, R.id.recommend_text, "100001");
        click(setPassword, R.id.btn_set_password_next);
        waitFor(() -> AccountManager.isLoggedIn());
        next(setPassword, InputUserInfoActivity.class);

        User user = AccountManager.getCurrentUser();
        Map<String, Object> row = server().store.user(user.userId);
        assertEquals(phone, row.get("phone"));
        // The store holds the password as SignUtils.md5Encode of the typed text, not the text
        // itself.
        assertEquals(SignUtils.md5Encode("abc123"), row.get("password"));
        assertEquals(1, ((Number) row.get("invitedBy")).intValue());
    }

    /** Each step fills one more field; saving shows what is still missing, until it goes through. */
    @Test
    public void fillDoctorProfileAfterRegistering() {
        String phone = "13706060002";
        // The account is created and logged in through AccountJobsTest's helpers, so this job
        // starts at the profile form.
        AccountJobsTest.newAccount(phone);
        LoginActivity login = AccountJobsTest.loginAs(phone, "123456");
        // As SetPasswordActivity does once the account is made.
        Navigator.startInputUserInfoActivity(login, phone);
        // The form is built from the Intent that Navigator started, so it gets the same extras the
        // app would pass.
        ActivityController<InputUserInfoActivity> controller =
                Robolectric.buildActivity(InputUserInfoActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        InputUserInfoActivity form = controller.get();

        // Each save names the first missing value, and the job fills them in check order: name,
        // length, sex, city, hospital, department, title. A 16-character name is one over the 15
        // limit.
        save(form, "请填写真实姓名");
        type(form, R.id.edit_true_name, "一二三四五六七八九十一二三四五六");
        save(form, "姓名长度不能超过15个字符，请输入正确格式的姓名");
        type(form, R.id.edit_true_name, "赵一");
        save(form, "请选择性别");
        click(form, R.id.container_sex);
        tapInDialog("女");
        assertEquals("女", text(form, R.id.text_sex));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickBirthday(form, year + 1, 0, 1);
        assertEquals("生日设置不合理，请重新设置!", toast());
        // The month counts from 0, so (year - 1, 11, 31) is the last day of last year, shown as
        // "(year-1)-12-31".
        pickBirthday(form, year - 1, 11, 31);
        assertEquals((year - 1) + "-12-31", text(form, R.id.text_birthday));
        save(form, "请选择城市");
        click(form, R.id.container_hospital);
        assertEquals("请先选择城市", toast());

        click(form, R.id.container_city);
        RegionZActivity provinces = next(form, RegionZActivity.class);
        tap(provinces, "北京市");
        RegionZActivity cities = next(provinces, RegionZActivity.class);
        tap(cities, "北京市");
        // Pausing and resuming the form makes it show what the picker saved. The profile screen's
        // tests need a full stop and restart instead.
        controller.pause().resume();
        assertEquals("北京市", text(form, R.id.text_city));
        save(form, "请选择医院");

        click(form, R.id.container_hospital);
        HospitalSelectActivity hospitals = next(form, HospitalSelectActivity.class);
        tap(hospitals, "北京大学第三医院");
        waitFor(hospitals::isFinishing);
        controller.pause().resume();
        assertEquals("北京大学第三医院", text(form, R.id.text_hospital));
        save(form, "请选择科室");

        click(form, R.id.container_dept);
        HospitalAndDeptActivity depts = next(form, HospitalAndDeptActivity.class);
        // A department is picked in two taps, the group and then the department inside it, found
        // by their text.
        tap(depts, "内科");
        tap(depts, "消化内科");
        waitFor(depts::isFinishing);
        controller.pause().resume();
        assertEquals("消化内科", text(form, R.id.text_dept));
        save(form, "请选择职称");

        click(form, R.id.container_occupation);
        // The title 主治医生 is stored as occupationId 3, and the sex 女 is stored as 2.
        tapInDialog("主治医生");
        click(form, R.id.btn_save);
        waitFor(form::isFinishing);
        // Saving the complete form finishes it and starts the service information screen.
        next(form, ServiceInfoActivty.class);

        User user = AccountManager.getCurrentUser();
        assertEquals("赵一", user.userName);
        Map<String, Object> row = server().store.user(user.userId);
        assertEquals("赵一", row.get("userName"));
        assertEquals(2, ((Number) row.get("sex")).intValue());
        assertEquals((year - 1) + "-12-31", row.get("birthday"));
        assertEquals(101, ((Number) row.get("baseRegionId")).intValue());
        assertEquals("北京大学第三医院", row.get("hospitalName"));
        assertEquals("消化内科", row.get("departmentName"));
        assertEquals(3, ((Number) row.get("occupationId")).intValue());
    }

    private static void save(InputUserInfoActivity form, String message) {
        click(form, R.id.btn_save);
        assertEquals(message, toast());
    }

    /** Opens the date picker, taps a day (month from 0) and OK. */
    private static void pickBirthday(InputUserInfoActivity form, int year, int month, int day) {
        click(form, R.id.container_birthday);
        // The picker is found by the tag it is shown under. Unlike the profile helper, no pending
        // transactions are run first.
        DatePickerDialog picker = (DatePickerDialog) form.getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapInDialog(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), item);
        // Tapping an item must close the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Taps the row once the screen shows it: lists load after the screen opens. */
    private static void tap(Activity activity, String item) {
        // Lists load after the screen opens, so the tap waits until the text is on screen.
        waitFor(() -> shown(activity, item) != null);
        tap(activity.getWindow().getDecorView(), item);
    }

    private static View shown(Activity activity, String item) {
        return shown(activity.getWindow().getDecorView(), item);
    }

    /** Taps the row that shows the text: a list row through its list, any other view by a click. */
    private static void tap(View root, String item) {
        View v = shown(root, item);
        assertNotNull("no row " + item, v);
        // The climb goes from the matching TextView up to the first clickable ancestor, or to a
        // direct child of an AdapterView. Stopping at a list child lets the tap go through
        // performItemClick, so OnItemClickListener fires with the adapter's own position and id.
        while (!(v.getParent() instanceof AdapterView) && !v.isClickable()) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing the text, after a layout pass so that list rows exist. */
    private static View shown(View root, String item) {
        // Measuring exactly 1080 by 1920 and laying out the whole tree makes list adapters create
        // their rows. Only rows that fit on that screen can be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, item);
    }

    private static View find(View v, String item) {
        // Hidden views are skipped. The search is depth-first in child order, so the first visible
        // match wins when a text appears twice.
        if (v instanceof TextView && item.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), item);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
