/*
 * Exercises the screens where a freshly created doctor sets up services: outpatient places, fees,
 * weekly days, the half-day calendar and special services. Each is reached from the service hub,
 * which hub opens from the main screen's tab at index 4. After UI actions the tests read back what
 * the backend stored through DoctorFixtures.call on the doctor service, so both screen and server
 * are checked. The specials list runs in an ActivityController the test builds itself from the
 * hub's intent, so pausing and resuming it makes the list reload. Dialog helpers act on the latest
 * dialog, so they must follow the action that opened it.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOut;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.SetOutPatientFirstActivity;
import com.zenlevio.common.ui.activity.SetOutpatientActivity;
import com.zenlevio.common.ui.activity.SetOutpatientTimeActivity;
import com.zenlevio.common.utilities.DateUtils;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaidoctordoctor.R;
import com.zenlevio.yimaidoctordoctor.ui.activity.AddSpecialServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ChargeServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.OutpatientServiceActiivty;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceInfoActivty;
import com.zenlevio.yimaidoctordoctor.ui.activity.SpecialReservationServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.SpecialServiceDetailActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.TariffManagementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.zenlevio.jobs.DoctorFixtures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J49–J55: the services a doctor offers, set up by a doctor of the test's own.
 */
@Config(qualifiers = "h1600dp")
public class ServiceJobsTest extends JobTest {

    /** J49: "service settings" on the Finance tab opens the hub, whose rows lead to J50–J54; so does the hint of no special orders. */
    @Test
    public void serviceHubLeadsToEachSetting() {
        User me = newDoctor("枢纽甲");
        ServiceInfoActivty hub = hub(me);
        // A second MainActivity is started under the same login to reach the special orders
        // screen, while the hub stays available for the row checks.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.container_main_special_order);
        SpecialReservationServiceActivity orders = next(main, SpecialReservationServiceActivity.class);
        waitFor(() -> shown(orders.getWindow().getDecorView()).contains("我的-服务信息"));
        TextView hint = (TextView) orders.findViewById(R.id.empty_text);
        ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(hint);
        next(orders, ServiceInfoActivty.class);
        // rows and screens are parallel arrays: the click on row i must start screen i.
        int[] rows = {R.id.service_info_outpatient, R.id.service_info_tariff, R.id.service_info_out_days,
                R.id.service_info_calendar, R.id.service_info_special};
        Class<?>[] screens = {OutpatientServiceActiivty.class, TariffManagementActivity.class,
                SetOutPatientFirstActivity.class, SetOutpatientActivity.class, ChargeServiceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(hub, rows[i]);
            // getNextStartedActivity removes each intent as it reads it, so every pass checks only
            // the screen started by that pass's click.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }

        // Right after registering, the hub's "done" goes on to the main screen.
        com.zenlevio.common.Navigator.startServiceSetting(hub, true);
        ServiceInfoActivty first = next(hub, ServiceInfoActivty.class);
        click(first, R.id.btn_service_info_done);
        next(first, MainActivity.class);
        // The first-run hub both opens the main screen and finishes itself.
        assertTrue(first.isFinishing());
    }

    /** J50: a new doctor's outpatient places for friends and for others, typed in dialogs, kept by the backend. */
    @Test
    public void setOutpatientQuotas() {
        User me = newDoctor("名额甲");
        ServiceInfoActivty hub = hub(me);
        click(hub, R.id.service_info_outpatient);
        OutpatientServiceActiivty quotas = next(hub, OutpatientServiceActiivty.class);
        // The test waits for the initial "0人" loaded from the backend before editing, so later
        // values are not overwritten by the load.
        waitFor(() -> text(quotas, R.id.text_acquaintance).equals("0人"));

        click(quotas, R.id.container_service_info_set_acquaintance);
        // Confirming an empty answer must leave the shown value unchanged.
        answer("");
        assertEquals("0人", text(quotas, R.id.text_acquaintance));
        click(quotas, R.id.container_service_info_set_acquaintance);
        answer("8");
        click(quotas, R.id.container_service_info_set_non_acquaintance);
        answer("3");
        // The saved values are shown with a space before the unit, unlike the initial "0人".
        assertEquals("8 人", text(quotas, R.id.text_acquaintance));
        assertEquals("3 人", text(quotas, R.id.text_non_acquaintance));
        // The backend holds the places as strings, so they are compared with string literals.
        waitFor(() -> {
            Doctor d = business(me);
            return "8".equals(d.friendsOutNumber) && "3".equals(d.nofriendsOutNumber);
        });
    }

    /** J51: a new doctor's fees saved after a confirmation; a fee takes only digits; blank fees take the defaults; a maximum below the minimum is refused. */
    @Test
    public void setFees() {
        User me = newDoctor("资费甲");
        ServiceInfoActivty hub = hub(me);
        click(hub, R.id.service_info_tariff);
        TariffManagementActivity fees = next(hub, TariffManagementActivity.class);
        waitFor(() -> text(fees, R.id.edit2).equals("0"));

        // A minimum of 300 above a maximum of 200 is refused. The dialog's message is read without
        // dismissing it.
        type(fees, R.id.edit1, "300");
        type(fees, R.id.edit2, "200");
        shadowOf(fees).clickMenuItem(R.id.action_save);
        assertEquals("熟人咨询费用设置不合理!", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // Text in Chinese numerals is dropped by the field, which leaves it empty, while digits
        // are kept.
        keyboard(fees, R.id.edit1, "三十");
        assertEquals("", text(fees, R.id.edit1));
        keyboard(fees, R.id.edit1, "30");
        type(fees, R.id.edit2, "300");
        type(fees, R.id.edit3, "120");
        shadowOf(fees).clickMenuItem(R.id.action_save);
        assertEquals("确定要修改您的资费？", confirm());
        waitFor(() -> "资费修改成功".equals(toast()));
        Doctor d = business(me);
        assertEquals("30", d.consultationMin);
        assertEquals("300", d.consultationMax);
        // nofriendsOutMoney is numeric, unlike the two consultation strings, and is unboxed for
        // the comparison.
        assertEquals(120, (int) d.nofriendsOutMoney);

        // Blank fields are saved, then reloaded as the defaults 100 and 1000.
        type(fees, R.id.edit1, "");
        type(fees, R.id.edit2, "");
        shadowOf(fees).clickMenuItem(R.id.action_save);
        confirm();
        waitFor(() -> text(fees, R.id.edit2).equals("1000"));
        assertEquals("100", text(fees, R.id.edit1));
    }

    /** J52: the weekdays ticked are stored and handed back, and ticked again next time, then stored as they were. */
    @Test
    public void setFirstWeeklyOutpatientDays() {
        User me = newDoctor("周诊甲");
        ServiceInfoActivty hub = hub(me);
        click(hub, R.id.service_info_out_days);
        SetOutPatientFirstActivity days = next(hub, SetOutPatientFirstActivity.class);
        RecyclerView list = (RecyclerView) days.findViewById(R.id.recyclerView);
        settle();
        // Rows 0 and 2 are ticked and the result is "1,3", so weekdays are numbered from 1 by row
        // position plus one. The submit button sits in row 7.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        list.getChildAt(7).findViewById(android.R.id.button1).performClick();
        assertTrue(days.isFinishing());
        assertEquals("1,3", shadowOf(days).getResultIntent().getStringExtra("outTime"));
        waitFor(() -> "提交成功".equals(toast()));

        click(hub, R.id.service_info_out_days);
        SetOutPatientFirstActivity again = next(hub, SetOutPatientFirstActivity.class);
        RecyclerView ticks = (RecyclerView) again.findViewById(R.id.recyclerView);
        // On the second visit the ticks come from the backend, so the test waits for row 2 before
        // checking rows 0 and 1.
        waitFor(() -> ((CheckBox) ticks.getChildAt(2).findViewById(android.R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) ticks.getChildAt(0).findViewById(android.R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) ticks.getChildAt(1).findViewById(android.R.id.checkbox)).isChecked());
        ticks.getChildAt(7).findViewById(android.R.id.button1).performClick();
        // Submitting the loaded ticks unchanged hands back the same "1,3".
        assertEquals("1,3", shadowOf(again).getResultIntent().getStringExtra("outTime"));
    }

    /** J53: an afternoon opened on a day of the calendar; the morning refused, pressed again after the afternoon; the afternoon closed. */
    @Test
    public void openAndCloseOutpatientHalfDays() {
        User me = newDoctor("排班甲");
        ServiceInfoActivty hub = hub(me);
        click(hub, R.id.service_info_calendar);
        SetOutpatientActivity calendar = next(hub, SetOutpatientActivity.class);
        Calendar day = DoctorFixtures.inDays(3);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());

        SetOutpatientTimeActivity time = dayOf(calendar, day);
        // The expected month label is built by DateUtils.formatDateString from the same date
        // string.
        assertEquals(DateUtils.formatDateString(date), text(time, R.id.text_outpatient_month));
        click(time, R.id.btn_Ok_pm);
        waitFor(() -> "提交成功".equals(toast()));
        assertTrue(time.isFinishing());
        // Opening the afternoon stores a single session at 15:00:00 on that day.
        assertEquals(1, sessions(me, date).size());
        assertEquals(date + " 15:00:00", sessions(me, date).get(0).outdate);

        SetOutpatientTimeActivity again = dayOf(calendar, day);
        // Cancelling a morning with no session is refused. Opening the afternoon again is refused
        // as a duplicate, and the backend still holds one session.
        click(again, R.id.btn_Cancel_am);
        waitFor(() -> "无预约时间，不能取消".equals(toast()));
        click(again, R.id.btn_Ok_pm);
        waitFor(() -> "已注册，请勿重复提交".equals(toast()));
        click(again, R.id.btn_Cancel_am);
        waitFor(() -> "无预约时间，不能取消".equals(toast()));
        assertEquals(1, sessions(me, date).size());
        // Cancelling the afternoon closes the screen and removes the session from the backend.
        click(again, R.id.btn_Cancel_pm);
        waitFor(again::isFinishing);
        assertEquals(0, sessions(me, date).size());
    }

    /**
     * J54: a special published (from the hint of an empty list) and one saved for later (from the add
     * button, shown again when the list is back), listed with their states; an incomplete form is refused.
     */
    @Test
    public void publishSpecialServices() {
        User me = newDoctor("专题甲");
        ServiceInfoActivty hub = hub(me);
        ActivityController<ChargeServiceActivity> screen = specials(hub);
        ChargeServiceActivity list = screen.get();
        // The empty_text view exists only once the list has loaded empty, so the test waits until
        // it is found.
        waitFor(() -> list.findViewById(R.id.empty_text) != null);
        TextView hint = (TextView) list.findViewById(R.id.empty_text);
        ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(hint);
        AddSpecialServiceActivity add = next(list, AddSpecialServiceActivity.class);
        type(add, R.id.edit_special_title, "糖尿病饮食指导");
        // A title alone counts as an incomplete form.
        click(add, R.id.publish);
        assertEquals("请填写完整的专题信息", toast());
        // The string is 600 copies of one character, made by replacing each '\0' of a fresh char
        // array; the field keeps only 500 of them.
        type(add, R.id.edit_special_des, new String(new char[600]).replace('\0', '字'));
        assertEquals(500, text(add, R.id.edit_special_des).length());
        fill(add, "180");
        click(add, R.id.publish);
        waitFor(() -> "新增专题成功".equals(toast()));
        assertTrue(add.isFinishing());

        // Pausing and resuming the controller makes the list reload, so the newly published
        // special appears.
        screen.pause().resume();
        waitFor(() -> row(list, "糖尿病饮食指导").contains("[已发布]"));
        // The add button is clicked only after the list has rows.
        click(list, R.id.save_add_special);
        AddSpecialServiceActivity later = next(list, AddSpecialServiceActivity.class);
        type(later, R.id.edit_special_title, "胰岛素使用答疑");
        fill(later, "60");
        // publish_later stores the special unpublished, so it is expected to be listed as "[未发布]".
        click(later, R.id.publish_later);
        waitFor(() -> "操作成功".equals(toast()));

        screen.pause().resume();
        waitFor(() -> row(list, "胰岛素使用答疑").contains("[未发布]") && row(list, "糖尿病饮食指导").contains("[已发布]"));
        // The row lists price, state and duration in that order; the "（30分钟）" comes from the
        // time-span wheel's default in fill.
        assertTrue(row(list, "糖尿病饮食指导"), row(list, "糖尿病饮食指导").contains("[180][已发布][（30分钟）]"));
    }

    /** J55: a saved special published, a published one edited, then taken down after a confirmation. */
    @Test
    public void editPublishAndTakeDownSpecial() {
        User me = newDoctor("专题乙");
        // The special is published through the fixtures, so it is already listed as published when
        // the screen opens.
        DoctorFixtures.publish(me, "骨密度解读", "90");
        ServiceInfoActivty hub = hub(me);
        ActivityController<ChargeServiceActivity> screen = specials(hub);
        ChargeServiceActivity list = screen.get();
        waitFor(() -> row(list, "骨密度解读").contains("[已发布]"));

        SpecialServiceDetailActivity detail = open(list, "骨密度解读");
        waitFor(() -> text(detail, R.id.text_special_price).equals("90元"));
        assertEquals("下架", text(detail, R.id.down_up));
        click(detail, R.id.edit_special);
        // In edit mode the price field shows the stored price with its unit, "90元".
        assertEquals("90元", text(detail, R.id.edit_special_price));
        type(detail, R.id.edit_special_title, "骨密度报告解读");
        // Changing the title alone is refused until the service type and show type are chosen
        // again.
        click(detail, R.id.publish);
        assertEquals("请填写完整的专题信息", toast());
        click(detail, R.id.edit_service_type_two);
        click(detail, R.id.edit_show_type_one);
        click(detail, R.id.publish);
        waitFor(() -> "新增专题成功".equals(toast()));
        assertTrue(detail.isFinishing());

        screen.pause().resume();
        waitFor(() -> row(list, "骨密度报告解读").contains("[已发布]"));
        SpecialServiceDetailActivity again = open(list, "骨密度报告解读");
        waitFor(() -> text(again, R.id.down_up).equals("下架"));
        // Taking the special down asks for confirmation; the message is returned by confirm and
        // checked.
        click(again, R.id.down_up);
        assertEquals("是否下架该专题？", confirm());
        waitFor(again::isFinishing);
        screen.pause().resume();
        waitFor(() -> row(list, "骨密度报告解读").contains("[未发布]"));

        SpecialServiceDetailActivity down = open(list, "骨密度报告解读");
        waitFor(() -> text(down, R.id.down_up).equals("发布"));
        // Clearing the recorded toasts makes the wait below see only a toast shown after this
        // click.
        ShadowToast.reset();
        click(down, R.id.down_up);
        waitFor(() -> "操作成功".equals(toast()));
        screen.pause().resume();
        waitFor(() -> row(list, "骨密度报告解读").contains("[已发布]"));
    }

    private static User newDoctor(String name) {
        // The location and department arguments are fixed, and only the name differs from test to
        // test.
        return DoctorFixtures.create(name, 302, 5, "深圳市人民医院", 102, "消化内科");
    }

    /** Logs in, opens the Finance tab and its "service settings" row. */
    private static ServiceInfoActivty hub(User me) {
        login(me.phone);
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clearNextStartedActivities();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        click(main, R.id.container_finance_service_info);
        return next(main, ServiceInfoActivty.class);
    }

    /** The doctor's specials, opened from the hub and kept to come back to. */
    private static ActivityController<ChargeServiceActivity> specials(ServiceInfoActivty hub) {
        click(hub, R.id.service_info_special);
        // The intent is captured rather than left for next, so the test can build and own the
        // controller.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ChargeServiceActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the captured intent, so
        // the list loads as it does on a real launch.
        return Robolectric.buildActivity(ChargeServiceActivity.class, intent).setup();
    }

    /** Types into the open dialog's field and confirms it. */
    private static void answer(String input) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Confirms the dialog on screen; returns its message. */
    private static String confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return message;
    }

    /** Types as the on-screen keyboard does, into the emptied field: the field's input type decides what goes in. */
    private static void keyboard(Activity a, int id, String text) {
        EditText field = (EditText) a.findViewById(id);
        field.setText("");
        // An EditorInfo is passed only because onCreateInputConnection needs one to fill. A cursor
        // position of 1 leaves the cursor after the committed text.
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    /** The rest of a new special: the time span from its wheel (30 minutes), price, description, both kinds. */
    private static void fill(Activity add, String price) {
        click(add, R.id.container_time_span);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(add, R.id.edit_special_price, price);
        type(add, R.id.edit_special_des, "面对面讲解。");
        click(add, R.id.service_type_two);
        click(add, R.id.show_type_one);
    }

    /** What the row of the special with the title shows ("" when there is none). */
    private static String row(Activity list, String title) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // rows may be null before the list is inflated, and then "" is returned as it is when no
        // row matches.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (shown(rows.getChildAt(i)).contains("[" + title + "]")) {
                return shown(rows.getChildAt(i));
            }
        }
        return "";
    }

    /** Opens the special with the title from the doctor's list. */
    private static SpecialServiceDetailActivity open(ChargeServiceActivity list, String title) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Every row whose bracketed title matches is clicked, then next takes the started screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shown(rows.getChildAt(i)).contains("[" + title + "]")) {
                rows.getChildAt(i).performClick();
            }
        }
        return next(list, SpecialServiceDetailActivity.class);
    }

    /** Taps the day in the doctor's own calendar (this month, then the next). */
    private static SetOutpatientTimeActivity dayOf(SetOutpatientActivity calendar, Calendar day) {
        LinearLayout months = (LinearLayout) calendar.findViewById(R.id.container_set_outpatient_months);
        // The months container alternates its children, so month k is child 2k+1. A day in the
        // current month (k = 0) is child 1, and a day in the next month is child 3.
        View month = months.getChildAt(2 * DoctorFixtures.monthsAhead(day) + 1);
        settle();
        DoctorFixtures.tapDay(month, day);
        return next(calendar, SetOutpatientTimeActivity.class);
    }

    /** What the backend holds of the doctor (fees, places). */
    private static Doctor business(User me) {
        // The backend response is unwrapped to its mData, the doctor's stored business settings.
        return DoctorFixtures.<Response<Doctor>>call(
                cb -> ServiceUtils.getApiService().doctorService().doGetBusiness(me.userId, cb)).mData;
    }

    /** The doctor's sessions the backend holds on the day. */
    private static List<DoctorOut> sessions(User me, String date) {
        // The first seven characters of the date, its year and month, select the month queried
        // from the backend.
        List<DoctorOut> all = DoctorFixtures.<Response<List<DoctorOut>>>call(cb -> ServiceUtils.getApiService()
                .doctorService().searchByMonth(me.userId, String.valueOf(me.userId), date.substring(0, 7), cb)).mData;
        // Only sessions whose outdate starts with the day are kept; for example, an outdate of
        // date + " 15:00:00" stays and other days are dropped.
        all.removeIf(o -> !o.outdate.startsWith(date));
        return all;
    }
}
