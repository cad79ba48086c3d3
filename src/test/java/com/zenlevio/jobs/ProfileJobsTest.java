package com.zenlevio.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.AccountDetailActivity;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10–J21: the doctor's dashboard, the profile screen with its pickers and sub-screens, and the
 * settings pages, reached from the Finance tab as the doctor 13800000003 (userId 3).
 */
public class ProfileJobsTest extends JobTest {

    private static final String PHONE = "13800000003";

    @Test
    public void dashboardShowsNameCountersMoneyAndBadge() throws Exception {
        MainActivity main = financeTab();
        waitFor(() -> !text(main, R.id.recvMoney).isEmpty());
        Map<?, ?> d = (Map<?, ?>) backend("/user/doctor/show/3");
        assertEquals(server().store.user(3).get("userName"), text(main, R.id.yimai));
        assertEquals(d.get("freindNumber"), text(main, R.id.text_user_friends));
        assertEquals(d.get("doctorNumber"), text(main, R.id.text_user_doc_friends));
        assertEquals(d.get("attentionNumber"), text(main, R.id.text_user_attention_doc));
        assertEquals(whole(d.get("outNumber")), text(main, R.id.text_user_consultation_outpatient));
        assertEquals(whole(d.get("giftNumber")), text(main, R.id.text_user_gifts));
        assertEquals(d.get("recvMoney"), text(main, R.id.recvMoney));
        assertEquals(d.get("payMoney"), text(main, R.id.payMoney));
        int[] badges = {0, R.drawable.weirenzheng, R.drawable.v, R.drawable.renzhengshibai};
        assertEquals(badges[Integer.parseInt(whole(d.get("authentication")))],
                shadowOf(((ImageView) main.findViewById(R.id.authentication_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photoFromTheAlbumIsCroppedUploadedAndStored() throws Exception {
        AccountDetailActivity a = profile(financeTab()).get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(a, R.id.container_account_avatar);
        choose(1);
        assertEquals("内存卡不存在", toast());

        Object oldPath = server().store.user(3).get("photoPath");
        click(a, R.id.container_account_avatar);
        choose(0);
        Uri photo = photoFile();
        answer(a, Intent.ACTION_PICK, new Intent().setData(photo));
        // The system crop screen writes its output to the picked photo's Uri.
        Intent crop = answer(a, "com.android.camera.action.CROP", new Intent());
        assertEquals(photo, crop.getData());
        assertEquals("正在保存图片...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        Map<String, Object> me = server().store.user(3);
        waitFor(() -> !me.get("photoPath").equals(oldPath) && me.get("photoPath").equals(AccountManager.getCurrentUser().photoPath));
        assertEquals("保存成功", toast());
        assertEquals(me.get("photoId"), AccountManager.getCurrentUser().photoId);
        try (InputStream in = new URL(server().baseUrl() + me.get("photoPath")).openStream()) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void nameChangesOnceOnly() {
        AccountDetailActivity a = profile(financeTab()).get();
        String before = text(a, R.id.text_user_name);
        nameDialog(a, "");
        assertEquals(before, text(a, R.id.text_user_name));
        nameDialog(a, "一二三四五六七八九十一二三四五六");
        assertEquals("姓名长度不能超过15个字符，请输入正确格式的姓名", toast());
        assertEquals(before, text(a, R.id.text_user_name));

        nameDialog(a, "王小强");
        assertEquals("王小强", text(a, R.id.text_user_name));
        MedicalDbAdapter db = new MedicalDbAdapter(a);
        waitFor(() -> db.selectFlag("3") == 1);
        assertEquals("王小强", server().store.user(3).get("userName"));
        assertEquals("王小强", AccountManager.getCurrentUser().userName);

        click(a, R.id.container_account_name);
        assertEquals("名字只能修改一次,您不能再进行修改了!如要修改请联系客服!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void sexBirthdayAndTitleAreChosenAndStored() {
        AccountDetailActivity a = profile(financeTab()).get();
        Map<String, Object> me = server().store.user(3);
        click(a, R.id.container_account_sex);
        choose(1);
        assertEquals("女", text(a, R.id.text_user_sex));
        waitFor(() -> Integer.valueOf(2).equals(me.get("sex")) && AccountManager.getCurrentUser().sex == 2);

        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickBirthday(a, nextYear, 0, 1);
        assertEquals("生日设置不合理，请重新设置!", toast());
        pickBirthday(a, 1985, 5, 15);
        assertEquals("1985-6-15", text(a, R.id.text_birthday));
        waitFor(() -> "1985-6-15".equals(me.get("birthday")) && "1985-6-15".equals(AccountManager.getCurrentUser().birthday));

        click(a, R.id.container_account_occupation);
        choose(1);
        assertEquals("副主任医生", text(a, R.id.text_doctor_title));
        waitFor(() -> "副主任医生".equals(me.get("occupationName")) && Integer.valueOf(2).equals(AccountManager.getCurrentUser().occupationId));
        assertEquals(2, me.get("occupationId"));
    }

    /** Logs in as the doctor and opens the Finance tab of the main screen. */
    private static MainActivity financeTab() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_login_phone, PHONE);
        type(login, R.id.edit_login_password, "123456");
        click(login, R.id.btn_login);
        waitFor(() -> AccountManager.isLoggedIn());
        MainActivity main = next(login, MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(MainActivity.TAB_FINANCE);
        settle();
        return main;
    }

    /** Taps the avatar row of the Finance tab; the controller lets the profile screen resume later. */
    private static ActivityController<AccountDetailActivity> profile(MainActivity main) {
        click(main, R.id.container_account_avatar);
        return screen(main, AccountDetailActivity.class);
    }

    /** Like next(), but returns the controller, for screens that come back to the front. */
    private static <T extends Activity> ActivityController<T> screen(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The screen is in front again after a picker closed. */
    private static void back(ActivityController<?> c) {
        c.pause().stop().restart().start().resume();
        settle();
    }

    /** Answers the outside screen (picker, camera, crop) the activity started last, as the host would. */
    private static Intent answer(Activity a, String action, Intent result) {
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(action, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    /** Hands a finished sub-screen's result to the screen that started it for one. */
    private static void returnResult(Activity sub, Activity caller) {
        assertTrue(sub.isFinishing());
        shadowOf(caller).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the list dialog shown last. */
    private static void choose(int index) {
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        row(list, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at the position, laid out as on a phone screen. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickItem(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void nameDialog(AccountDetailActivity a, String name) {
        click(a, R.id.container_account_name);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("名字只能修改一次,确定要修改?", shadowOf(d).getMessage());
        ((EditText) shadowOf(d).getView()).setText(name);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickBirthday(AccountDetailActivity a, int year, int month, int day) {
        click(a, R.id.container_account_birthday);
        a.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small JPEG in the app's cache, as the gallery would hand it back. */
    private static Uri photoFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Uri.fromFile(file);
    }

    /** The "result" of a backend answer, read straight from the stand-in. */
    private static Object backend(String path) throws Exception {
        try (InputStreamReader r = new InputStreamReader(new URL(server().baseUrl() + path).openStream(), "UTF-8")) {
            return ((Map<?, ?>) new Gson().fromJson(r, Map.class)).get("result");
        }
    }

    /** gson reads JSON numbers as doubles. */
    private static String whole(Object number) {
        return String.valueOf(((Number) number).intValue());
    }
}
