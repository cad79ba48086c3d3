/*
 * Drives the doctor app end to end under Robolectric. Each job logs in as PHONE through the login
 * screen and opens the Finance tab. From there it walks the dashboard, the profile screen with its
 * dialogs, pickers and sub-screens, and the settings pages. After each action it checks that three
 * places agree: the views on screen, the user record in server().store, and
 * AccountManager.getCurrentUser(). Screens started for a result are driven by hand: the next
 * started Intent is read from the shadow, then built or answered, the result is handed back, and
 * the main looper is idled so the callbacks run before any assertion.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.AccountDetailActivity;
import com.zenlevio.common.ui.activity.AddressActivity;
import com.zenlevio.common.ui.activity.AddressDetailActivity;
import com.zenlevio.common.ui.activity.ComLinkActivity;
import com.zenlevio.common.ui.activity.DoctorIntroductionActivity;
import com.zenlevio.common.ui.activity.HelpFeedbackActivity;
import com.zenlevio.common.ui.activity.HospitalAndDeptActivity;
import com.zenlevio.common.ui.activity.HospitalSelectActivity;
import com.zenlevio.common.ui.activity.IDCardActivity;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.MedicalLicensingActivity;
import com.zenlevio.common.ui.activity.MyAddressActivity;
import com.zenlevio.common.ui.activity.RegionZActivity;
import com.zenlevio.common.ui.activity.SettingNotifyActivity;
import com.zenlevio.common.ui.activity.SettingPrivacyActivity;
import com.zenlevio.common.ui.activity.SettingsActivity;
import com.zenlevio.common.ui.activity.SocialInformationActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10–J21: the doctor's dashboard, the profile screen with its pickers and sub-screens, and the
 * settings pages, reached from the Finance tab as the doctor 13800000003 (userId 3).
 */
public class ProfileJobsTest extends JobTest {

    /**
     * The login that financeTab types, and the phone the department save must leave untouched on
     * the current user.
     */
    private static final String PHONE = "13800000003";

    @Test
    public void dashboardShowsNameCountersMoneyAndBadge() throws Exception {
        MainActivity main = financeTab();
        // The dashboard fills its views after loading, so every counter below is compared only
        // once recvMoney shows text.
        waitFor(() -> !text(main, R.id.recvMoney).isEmpty());
        // Expected values come from the same backend answer the screen shows, read over HTTP, so
        // nothing here is hard-coded except the user id 3.
        Map<?, ?> d = (Map<?, ?>) backend("/user/doctor/show/3");
        assertEquals(server().store.user(3).get("userName"), text(main, R.id.yimai));
        assertEquals(d.get("freindNumber"), text(main, R.id.text_user_friends));
        assertEquals(d.get("doctorNumber"), text(main, R.id.text_user_doc_friends));
        assertEquals(d.get("attentionNumber"), text(main, R.id.text_user_attention_doc));
        // These two fields go through whole() because Gson parses JSON numbers as doubles, while
        // the view shows an integer: 5 arrives as 5.0 and is compared as "5". The other fields are
        // compared as Gson parsed them.
        assertEquals(whole(d.get("outNumber")), text(main, R.id.text_user_consultation_outpatient));
        assertEquals(whole(d.get("giftNumber")), text(main, R.id.text_user_gifts));
        assertEquals(d.get("recvMoney"), text(main, R.id.recvMoney));
        assertEquals(d.get("payMoney"), text(main, R.id.payMoney));
        // The badge table is indexed by the authentication value, and slot 0 holds no drawable.
        // For example, authentication 2 arrives as 2.0, whole() turns it into "2", and the
        // expected badge is R.drawable.v. getCreatedFromResId compares the resource id the
        // ImageView's drawable was built from.
        int[] badges = {0, R.drawable.weirenzheng, R.drawable.v, R.drawable.renzhengshibai};
        assertEquals(badges[Integer.parseInt(whole(d.get("authentication")))],
                shadowOf(((ImageView) main.findViewById(R.id.authentication_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photoFromTheAlbumIsCroppedUploadedAndStored() throws Exception {
        AccountDetailActivity a = profile(financeTab()).get();
        // With external storage reported as removed, item 1 of the avatar list must refuse with
        // the storage toast. The state is not restored before item 0, which is answered with a
        // picked file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(a, R.id.container_account_avatar);
        choose(1);
        assertEquals("内存卡不存在", toast());

        // The old path is kept so the wait below can tell a fresh upload from the value already
        // stored.
        Object oldPath = server().store.user(3).get("photoPath");
        click(a, R.id.container_account_avatar);
        choose(0);
        Uri photo = photoFile();
        // answer() checks that the activity's last started Intent is ACTION_PICK and returns the
        // cache file's Uri as the picked image. The activity then starts the crop request, which
        // is answered next.
        answer(a, Intent.ACTION_PICK, new Intent().setData(photo));
        // The system crop screen crops the picked photo and writes its output to a file of its own.
        Intent crop = answer(a, "com.android.camera.action.CROP", new Intent());
        // The crop request must carry the picked Uri. It is answered with an empty Intent, and the
        // save still starts, showing the progress dialog checked next.
        assertEquals(photo, crop.getData());
        assertEquals("正在保存图片...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        Map<String, Object> me = server().store.user(3);
        // Both halves are needed: the server path must change, and the logged-in user must hold
        // the same new path, so a server-only update does not end the wait.
        waitFor(() -> !me.get("photoPath").equals(oldPath) && me.get("photoPath").equals(AccountManager.getCurrentUser().photoPath));
        assertEquals("保存成功", toast());
        assertEquals(me.get("photoId"), AccountManager.getCurrentUser().photoId);
        // The stored photo is downloaded from the server's base URL. Its first two bytes, 0xFF
        // 0xD8, are the JPEG start-of-image marker, so a JPEG reached the store.
        try (InputStream in = new URL(server().baseUrl() + me.get("photoPath")).openStream()) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void nameChangesOnceOnly() {
        AccountDetailActivity a = profile(financeTab()).get();
        String before = text(a, R.id.text_user_name);
        // An empty name is refused without a toast: the shown name stays as before.
        nameDialog(a, "");
        assertEquals(before, text(a, R.id.text_user_name));
        // This name has 16 characters, one over the limit of 15, so the length toast shows and the
        // name is unchanged.
        nameDialog(a, "一二三四五六七八九十一二三四五六");
        assertEquals("姓名长度不能超过15个字符，请输入正确格式的姓名", toast());
        assertEquals(before, text(a, R.id.text_user_name));

        nameDialog(a, "王小强");
        assertEquals("王小强", text(a, R.id.text_user_name));
        // The wait ends only when the local database flag for user "3" reads 1, the record that
        // the single allowed change was used. The adapter is closed once the flag is seen.
        MedicalDbAdapter db = new MedicalDbAdapter(a);
        waitFor(() -> db.selectFlag("3") == 1);
        db.close();
        assertEquals("王小强", server().store.user(3).get("userName"));
        assertEquals("王小强", AccountManager.getCurrentUser().userName);

        // After one change, tapping the name row shows a different alert, with a message instead
        // of the edit box.
        click(a, R.id.container_account_name);
        assertEquals("名字只能修改一次,您不能再进行修改了!如要修改请联系客服!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void sexBirthdayAndTitleAreChosenAndStored() {
        AccountDetailActivity a = profile(financeTab()).get();
        Map<String, Object> me = server().store.user(3);
        click(a, R.id.container_account_sex);
        // Item 1 of the sex list is shown as 女 and stored as code 2, both on the server and on the
        // current user.
        choose(1);
        assertEquals("女", text(a, R.id.text_user_sex));
        waitFor(() -> Integer.valueOf(2).equals(me.get("sex")) && AccountManager.getCurrentUser().sex == 2);

        // A birthday in next year is refused with a toast. The month argument counts from 0, so
        // (1985, 5, 15) is shown and stored as "1985-6-15", with no zero padding.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickBirthday(a, nextYear, 0, 1);
        assertEquals("生日设置不合理，请重新设置!", toast());
        pickBirthday(a, 1985, 5, 15);
        assertEquals("1985-6-15", text(a, R.id.text_birthday));
        waitFor(() -> "1985-6-15".equals(me.get("birthday")) && "1985-6-15".equals(AccountManager.getCurrentUser().birthday));

        click(a, R.id.container_account_occupation);
        // Item 1 of the title list stores occupationId 2 and the name shown on screen.
        choose(1);
        assertEquals("副主任医生", text(a, R.id.text_doctor_title));
        waitFor(() -> "副主任医生".equals(me.get("occupationName")) && Integer.valueOf(2).equals(AccountManager.getCurrentUser().occupationId));
        assertEquals(2, me.get("occupationId"));
        // Each save keeps the earlier ones and the fields it does not change.
        User stored = AccountManager.getCurrentUser();
        assertEquals("1985-6-15", stored.birthday);
        assertEquals(me.get("phone"), stored.phone);
        assertEquals(me.get("userType"), stored.userType);
        assertEquals(me.get("baseRegionName"), stored.baseRegionName);
    }

    @Test
    public void cityHospitalAndDepartmentArePickedAndStored() {
        // The controller is kept so the profile can be taken through pause and resume with back()
        // after each picker, which is when it shows the picked values.
        ActivityController<AccountDetailActivity> c = profile(financeTab());
        AccountDetailActivity a = c.get();
        click(a, R.id.container_account_hospital_name);
        // Choosing a hospital before a city is refused with a toast and opens nothing.
        assertEquals("请先选择城市", toast());

        click(a, R.id.container_account_city);
        // Each region level is its own RegionZActivity, started by the one before it: first the
        // provinces, then the cities of the tapped province.
        RegionZActivity provinces = next(a, RegionZActivity.class);
        tapLevel(provinces, 0);
        RegionZActivity cities = next(provinces, RegionZActivity.class);
        tapLevel(cities, 0);
        back(c);
        assertEquals("北京市", text(a, R.id.text_user_region));
        // After a city is picked, the hospital text reads as empty.
        assertEquals("", text(a, R.id.text_hospital_name));

        click(a, R.id.container_account_hospital_name);
        HospitalSelectActivity hospitals = next(a, HospitalSelectActivity.class);
        ListView list = (ListView) hospitals.findViewById(R.id.pop_listview_left);
        // The hospital list shows two entries. Typing "三" into the search box narrows it to one,
        // and clicking that entry finishes the screen and saves.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        type(hospitals, R.id.auto_complete_text_view, "三");
        waitFor(() -> list.getAdapter().getCount() == 1);
        clickItem(list, 0);
        waitFor(hospitals::isFinishing);
        Map<String, Object> me = server().store.user(3);
        assertEquals("北京大学第三医院", me.get("hospitalName"));
        // The hospital save also stores the region, so baseRegionId 101 is on the current user
        // without a separate city save.
        assertEquals(2, me.get("hospitalId"));
        assertEquals("北京市", me.get("baseRegionName"));
        assertEquals(Integer.valueOf(101), AccountManager.getCurrentUser().baseRegionId);
        back(c);
        assertEquals("北京大学第三医院", text(a, R.id.text_hospital_name));

        click(a, R.id.container_account_dept);
        HospitalAndDeptActivity depts = next(a, HospitalAndDeptActivity.class);
        ListView primary = (ListView) depts.findViewById(R.id.pop_listview_left);
        GridView secondary = (GridView) depts.findViewById(R.id.pop_listview_right);
        // The last primary item shows one secondary entry, and primary item 2 shows two. The
        // second of those two is saved as 骨科 with id 202.
        clickItem(primary, primary.getCount() - 1);
        waitFor(() -> secondary.getAdapter() != null && secondary.getAdapter().getCount() == 1);
        clickItem(primary, 2);
        waitFor(() -> secondary.getAdapter().getCount() == 2);
        clickItem(secondary, 1);
        waitFor(depts::isFinishing);
        assertEquals("骨科", me.get("departmentName"));
        assertEquals(202, me.get("departmentId"));
        assertEquals("骨科", AccountManager.getCurrentUser().departmentName);
        // Saving the department keeps fields it does not touch, such as the phone used to log in.
        assertEquals(PHONE, AccountManager.getCurrentUser().phone);
        back(c);
        assertEquals("骨科", text(a, R.id.text_dept));
    }

    @Test
    public void idCardIsCheckedStoredAndThenLocked() {
        AccountDetailActivity a = profile(financeTab()).get();
        click(a, R.id.container_account_cartId);
        IDCardActivity card = next(a, IDCardActivity.class);
        assertEquals("注:请填写您正确的身份证号", text(card, R.id.text_zhu_id_card));
        // This number and the accepted one below differ only in their final check character. Save
        // must refuse it with a toast and keep the screen open.
        type(card, R.id.id_card_edit, "440106198201203017");
        shadowOf(card).clickMenuItem(R.id.action_save);
        assertEquals("身份证号码格式错误，请重新输入", toast());
        assertFalse(card.isFinishing());
        type(card, R.id.id_card_edit, "440106198201203018");
        shadowOf(card).clickMenuItem(R.id.action_save);
        // The ID screen finishes with a result. returnResult hands that result to the profile,
        // which then shows the number and saves it.
        returnResult(card, a);
        assertEquals("440106198201203018", text(a, R.id.text_user_cartId));
        Map<String, Object> me = server().store.user(3);
        waitFor(() -> "440106198201203018".equals(me.get("idCard"))
                && "440106198201203018".equals(AccountManager.getCurrentUser().idCard));

        click(a, R.id.container_account_cartId);
        IDCardActivity locked = next(a, IDCardActivity.class);
        // Once stored, the number is shown masked, keeping the first three and last three
        // characters around four asterisks: 440106198201203018 becomes 440****018. The field is
        // disabled.
        assertEquals("440****018", text(locked, R.id.id_card_edit));
        assertFalse(locked.findViewById(R.id.id_card_edit).isEnabled());
        assertEquals("注:身份证号不可以修改，如要修改请联系客服", text(locked, R.id.text_zhu_id_card));
    }

    @Test
    public void workPhoneIsCheckedAndStored() {
        AccountDetailActivity a = profile(financeTab()).get();
        click(a, R.id.container_account_nuit_phone);
        ComLinkActivity link = next(a, ComLinkActivity.class);
        // This value is 22 characters, over the limit of 20, so save shows the length toast.
        // "020-87654321", at 12 characters, passes.
        type(link, R.id.edit_com_link, "020-8765432187654321-0");
        shadowOf(link).clickMenuItem(R.id.action_save);
        assertEquals("单位电话长度不能超过20个字符，请输入正确格式的单位电话", toast());
        type(link, R.id.edit_com_link, "020-87654321");
        shadowOf(link).clickMenuItem(R.id.action_save);
        returnResult(link, a);
        assertEquals("020-87654321", text(a, R.id.text_unit_phone));
        waitFor(() -> "020-87654321".equals(server().store.user(3).get("comLink"))
                && "020-87654321".equals(AccountManager.getCurrentUser().comLink));
    }

    @Test
    public void licencePhotoIsUploadedAndStored() throws Exception {
        AccountDetailActivity a = profile(financeTab()).get();
        click(a, R.id.container_account_license);
        MedicalLicensingActivity licence = next(a, MedicalLicensingActivity.class);
        // The storage state is set after the licence screen opens, and item 1 is refused the same
        // way as for the avatar.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(licence, R.id.btn_change_medical_licensing);
        choose(1);
        assertEquals("内存卡不存在", toast());

        click(licence, R.id.btn_change_medical_licensing);
        choose(0);
        // Only the pick is answered here. Unlike the avatar, the wait for the stored path follows
        // straight after, with no crop request to answer.
        answer(licence, Intent.ACTION_PICK, new Intent().setData(photoFile()));
        Map<String, Object> me = server().store.user(3);
        waitFor(() -> me.get("qualificationPath") != null
                && me.get("qualificationPath").equals(AccountManager.getCurrentUser().qualificationPath));
        assertEquals("保存成功", toast());
        assertEquals(me.get("qualification"), AccountManager.getCurrentUser().qualification);
    }

    @Test
    public void introductionIsShownEditedAndSaved() {
        AccountDetailActivity a = profile(financeTab()).get();
        click(a, R.id.container_account_introduction);
        DoctorIntroductionActivity intro = next(a, DoctorIntroductionActivity.class);
        Map<String, Object> me = server().store.user(3);
        // The introduction loads after the screen opens, so the fields are compared only once the
        // disease text matches the server.
        waitFor(() -> me.get("disease").equals(text(intro, R.id.edit_disease)));
        assertEquals(me.get("profile"), text(intro, R.id.edit_profile));
        assertEquals(me.get("experience"), text(intro, R.id.edit_experience));

        intro.findViewById(R.id.edit_disease).requestFocus();
        type(intro, R.id.edit_disease, "小儿肺炎");
        type(intro, R.id.edit_profile, "儿科十年。");
        type(intro, R.id.edit_experience, "曾在儿童医院任职。");
        shadowOf(intro).clickMenuItem(R.id.action_save);
        // Saving first asks for confirmation. After the positive button, a second alert reports
        // success once the server holds the three texts, and pressing that alert finishes the
        // screen.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否保存已填写的内容？", shadowOf(ask).getMessage());
        press(ask);
        waitFor(() -> "个人介绍修改成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals("小儿肺炎", me.get("disease"));
        assertEquals("儿科十年。", me.get("profile"));
        assertEquals("曾在儿童医院任职。", me.get("experience"));
        press(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void addressesAreAddedMadeDefaultEditedDeletedAndPicked() throws Exception {
        AccountDetailActivity a = profile(financeTab()).get();
        click(a, R.id.container_account_address);
        MyAddressActivity list = next(a, MyAddressActivity.class);
        // Menu item 1 opens an empty address form. screen() returns its controller, so pickArea
        // can bring the form back to the front after the area pickers.
        shadowOf(list).clickMenuItem(1);
        ActivityController<AddressDetailActivity> c = screen(list, AddressDetailActivity.class);
        AddressDetailActivity form = c.get();
        // The checks run in a fixed order: name, phone, area, address. Each save stops at the
        // first missing value, so the fields are filled one at a time. A 10-digit phone fails the
        // check and an 11-digit one passes.
        save(form, "请输入姓名!");
        type(form, R.id.save_user_name, "张三");
        type(form, R.id.save_user_phone, "1391111222");
        save(form, "请输入正确的手机号!");
        type(form, R.id.save_user_phone, "13911112222");
        save(form, "请输入地区的信息!");
        pickArea(c, 0);
        // The zone text joins the three picked levels, province, city and area, with no separator.
        assertEquals("北京市北京市东城区", text(form, R.id.save_user_zone));
        save(form, "请输入地址!");
        type(form, R.id.save_user_address, "中山路1号");
        shadowOf(form).clickMenuItem(R.id.action_save);
        waitFor(form::isFinishing);

        shadowOf(list).clickMenuItem(1);
        c = screen(list, AddressDetailActivity.class);
        AddressDetailActivity second = c.get();
        type(second, R.id.save_user_name, "李四");
        type(second, R.id.save_user_phone, "13933334444");
        pickArea(c, 1);
        type(second, R.id.save_user_address, "南京路2号");
        shadowOf(second).clickMenuItem(R.id.action_save);
        waitFor(second::isFinishing);
        // The list stands in place of the empty view once it has rows.
        waitFor(() -> list.getItemCount() == 2);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Rows appear in the order the addresses were added: 张三 first, then 李四.
        assertEquals("张三", text(row(rows, 0), R.id.address_user_name));
        assertEquals("北京市北京市东城区中山路1号", text(row(rows, 0), R.id.address_user_address));
        assertEquals("13933334444", text(row(rows, 1), R.id.address_user_phone));

        // After 李四 is made default, the backend lists it first. The screen asks for a pull to
        // refresh, so the on-screen rows keep their old positions.
        row(rows, 1).findViewById(R.id.container_address_default).performClick();
        waitFor(() -> "默认地址设置成功,请下拉刷新！".equals(toast()));
        assertEquals("李四", addresses().get(0).get("userName"));

        // Because the rows were not refreshed, row 0 is still 张三. After confirming, the backend
        // holds one address, while the screen still shows two rows until it reloads.
        row(rows, 0).findViewById(R.id.container_address_delete).performClick();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除？", shadowOf(sure).getMessage());
        press(sure);
        waitFor(() -> "删除成功,请下拉刷新！".equals(toast()));
        assertEquals(1, addresses().size());

        // Row 1 on screen is still 李四, which opens prefilled in the edit form. After saving, the
        // list reloads to the single remaining row.
        row(rows, 1).findViewById(R.id.container_address_edit).performClick();
        AddressDetailActivity edit = next(list, AddressDetailActivity.class);
        assertEquals("李四", text(edit, R.id.save_user_name));
        type(edit, R.id.save_user_phone, "13955556666");
        type(edit, R.id.save_user_address, "3号楼");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);
        waitFor(() -> list.getItemCount() == 1 && "13955556666".equals(text(row(rows, 0), R.id.address_user_phone)));
        assertEquals("上海市上海市黄浦区南京路2号3号楼", addresses().get(0).get("address"));

        // Tapping a row picks it: the list finishes with a result. Handing that result to the
        // profile shows the address and puts it on the current user.
        row(rows, 0).performClick();
        returnResult(list, a);
        assertEquals("上海市上海市黄浦区南京路2号3号楼", text(a, R.id.text_address));
        assertEquals("上海市上海市黄浦区南京路2号3号楼", AccountManager.getCurrentUser().address);
    }

    @Test
    public void settingsOpenNotificationsPrivacyHelpAndAccountNumber() throws Exception {
        MainActivity main = financeTab();
        click(main, R.id.container_finance_setting);
        SettingsActivity settings = next(main, SettingsActivity.class);
        click(settings, R.id.settings_notify);
        SettingNotifyActivity notify = next(settings, SettingNotifyActivity.class);
        click(notify, R.id.trouble_free);
        // The notification page keeps its switch state on the screen: one click leaves it checked.
        assertTrue(((CompoundButton) notify.findViewById(R.id.trouble_free)).isChecked());
        click(settings, R.id.settings_privacy);
        next(settings, SettingPrivacyActivity.class);
        click(settings, R.id.settings_help);
        HelpFeedbackActivity help = next(settings, HelpFeedbackActivity.class);
        // The help page loads a packaged asset into the WebView. Opening the asset below throws if
        // the file is not packaged.
        assertEquals("file:///android_asset/help_doctor.html",
                shadowOf((WebView) help.findViewById(R.id.licensing_service)).getLastLoadedUrl());
        help.getAssets().open("help_doctor.html").close();

        // An account number of one space counts as empty. A second save with a different value
        // also succeeds, so the number can be changed more than once.
        accountNumber(settings, " ", "账号不能为空");
        accountNumber(settings, "wangqiang", "保存成功");
        assertEquals("wangqiang", server().store.user(3).get("appId"));
        assertEquals("wangqiang", AccountManager.getCurrentUser().appId);
        accountNumber(settings, "3", "保存成功");
    }

    @Test
    public void qrCardShowsTheCardImage() {
        AccountDetailActivity a = profile(financeTab()).get();
        click(a, R.id.container_account_barcode);
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(card.isShowing());
        // The card dialog's content view is an ImageView built from R.drawable.erweima.
        assertEquals(R.drawable.erweima, shadowOf(((ImageView) shadowOf(card).getView()).getDrawable()).getCreatedFromResId());
    }

    /** Logs in as the doctor and opens the Finance tab of the main screen. */
    private static MainActivity financeTab() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_login_phone, PHONE);
        type(login, R.id.edit_login_password, "123456");
        click(login, R.id.btn_login);
        // MainActivity is looked for only once the login has gone through on the account side.
        waitFor(() -> AccountManager.isLoggedIn());
        MainActivity main = next(login, MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(MainActivity.TAB_FINANCE);
        settle();
        return main;
    }

    /** Taps the avatar row of the Finance tab; the controller lets the profile screen resume later. */
    private static ActivityController<AccountDetailActivity> profile(MainActivity main) {
        click(main, R.id.container_account_avatar);
        // The profile is built from the Intent the avatar tap started, so its extras arrive as the
        // app sent them.
        return screen(main, AccountDetailActivity.class);
    }

    /** Like next(), but returns the controller, for screens that come back to the front. */
    private static <T extends Activity> ActivityController<T> screen(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The next started screen must be of the expected class. setup() then takes it through
        // create, start and resume.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The screen is in front again after a picker closed. */
    private static void back(ActivityController<?> c) {
        // A full stop and restart cycle runs onRestart, onStart and onResume, which a plain pause
        // and resume would skip, so the screen can reread what a picker saved.
        c.pause().stop().restart().start().resume();
        settle();
    }

    /** Answers the outside screen (picker, camera, crop) the activity started last, as the host would. */
    private static Intent answer(Activity a, String action, Intent result) {
        // The request is returned to the caller so it can inspect what was asked, as the crop step
        // does with the Uri.
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(action, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    /** Hands a finished sub-screen's result to the screen that started it for one. */
    private static void returnResult(Activity sub, Activity caller) {
        assertTrue(sub.isFinishing());
        // The sub-screen's own Intent serves as the request, and receiveResult matches it to the
        // request code used when the sub-screen was started. It passes the result code and data
        // the sub-screen set before finishing.
        shadowOf(caller).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the list dialog shown last. */
    private static void choose(int index) {
        // The last dialog must be a MaterialDialog with a list, and its rows are reached through
        // the dialog's RecyclerView.
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        row(list, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at the position, laid out as on a phone screen. */
    private static View row(View view, int position) {
        RecyclerView list = (RecyclerView) view;
        // A RecyclerView creates row views only when laid out, so it is measured 1080 wide and up
        // to 1920 tall first. A position that does not fit on that screen has no view holder, and
        // the lookup below then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of a region or address level once its list has loaded in place of the loading view. */
    private static void tapLevel(Activity level, int position) {
        // Each level shows a loading view until its list arrives, so the tap waits for the
        // RecyclerView to exist.
        waitFor(() -> level.findViewById(R.id.recyclerView) != null);
        row(level.findViewById(R.id.recyclerView), position).performClick();
    }

    private static void clickItem(AbsListView list, int position) {
        // A fresh row view is built from the adapter for the click, and the position doubles as
        // the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void nameDialog(AccountDetailActivity a, String name) {
        click(a, R.id.container_account_name);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("名字只能修改一次,确定要修改?", shadowOf(d).getMessage());
        ((EditText) shadowOf(d).getView()).setText(name);
        press(d);
    }

    private static void press(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickBirthday(AccountDetailActivity a, int year, int month, int day) {
        click(a, R.id.container_account_birthday);
        // The click adds the picker as a fragment, and pending transactions are run so the lookup
        // by tag finds it.
        a.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The day is set with the month counted from 0, then the picker's own OK button confirms
        // it.
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the address form and expects the check's message. */
    private static void save(AddressDetailActivity form, String message) {
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals(message, toast());
        assertFalse(form.isFinishing());
    }

    /** Picks a province by position, then the first city and area, in the form's area picker. */
    private static void pickArea(ActivityController<AddressDetailActivity> form, int province) {
        click(form.get(), R.id.container_address_area);
        Activity level = form.get();
        // The area picker has three levels, each a new AddressActivity started by the level
        // before. The first level taps the given province, and the city and area levels take
        // position 0.
        for (int i = 0; i < 3; i++) {
            level = next(level, AddressActivity.class);
            tapLevel(level, i == 0 ? province : 0);
        }
        back(form);
    }

    /** Types an account number on the social information screen and saves it. */
    private static void accountNumber(SettingsActivity settings, String appId, String message) {
        click(settings, R.id.settings_social_information);
        SocialInformationActivity social = next(settings, SocialInformationActivity.class);
        // The screen opens showing the current account number, so each call also checks the value
        // the previous save left.
        assertEquals(AccountManager.getCurrentUser().appId, text(social, R.id.edit_app_id));
        type(social, R.id.edit_app_id, appId);
        // The message of this save, not the one an earlier save left.
        ShadowToast.reset();
        shadowOf(social).clickMenuItem(R.id.action_save);
        waitFor(() -> message.equals(toast()));
    }

    /** The doctor's addresses as the backend holds them, the default one first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> addresses() throws Exception {
        // Backend path for user 3. The doctor's addresses in the backend's order, with the default
        // first.
        return (List<Map<String, Object>>) backend("/user/address/list/3");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A small JPEG in the app's cache, as the gallery would hand it back. */
    private static Uri photoFile() throws Exception {
        // A 64 by 48 image, all black since nothing is drawn, is written as a JPEG into the app's
        // cache directory and handed back as a file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Uri.fromFile(file);
    }

    /** The "result" of a backend answer, read straight from the stand-in. */
    private static Object backend(String path) throws Exception {
        // The answer is read as UTF-8, parsed by Gson into a Map, and only its "result" entry is
        // returned, so numbers inside arrive as doubles.
        try (InputStreamReader r = new InputStreamReader(new URL(server().baseUrl() + path).openStream(), "UTF-8")) {
            return ((Map<?, ?>) new Gson().fromJson(r, Map.class)).get("result");
        }
    }

    /** gson reads JSON numbers as doubles. */
    private static String whole(Object number) {
        // intValue drops the fraction, so 3.0 becomes "3".
        return String.valueOf(((Number) number).intValue());
    }
}
