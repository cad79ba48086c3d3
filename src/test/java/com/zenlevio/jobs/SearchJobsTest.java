/*
 * Drives the doctor search, special services, VIP booking and weekend clinic screens end to end
 * under Robolectric. Each test seeds doctors, specials and sessions through DoctorFixtures, logs
 * in through home, then follows each screen the app starts by taking it with next. Screen content
 * is read with shown and matched against bracketed texts such as "[骨科乙]", so a title only matches
 * as a whole entry. Payments are checked by the type and amount that RechargeActivity is started
 * with. The private helpers act, settle the main looper, then wait or assert, so each returns only
 * after the UI has reacted.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.twolistview.MActivity;
import com.zenlevio.common.ui.activity.DoctorActivity;
import com.zenlevio.common.ui.activity.DoctorNoActivity;
import com.zenlevio.common.ui.activity.OrderDoctorActivity;
import com.zenlevio.common.ui.activity.OrderDoctorSetTimeActivity;
import com.zenlevio.common.ui.activity.PayForDoctorActivity;
import com.zenlevio.common.ui.activity.PayForDoctorDetailActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.common.ui.activity.SeeDoctorSpecialListActivity;
import com.zenlevio.common.ui.webview.JavaScriptinterface;
import com.zenlevio.common.ui.webview.VIPNoticeActivity;
import com.zenlevio.common.ui.webview.VipServiceDetailActivity;
import com.zenlevio.common.ui.webview.ZmServiceActivity;
import com.zenlevio.common.ui.widget.ViewFlow;
import com.zenlevio.common.utilities.DateUtils;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaidoctordoctor.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static com.zenlevio.jobs.DoctorFixtures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J42–J48: looking for doctors, hospitals and departments, specials, VIP and weekend-clinic pages.
 */
@Config(qualifiers = "h1600dp")
public class SearchJobsTest extends JobTest {

    /** J42: the home tab shows the doctor banners, rotating, and recommended doctors and specials. */
    @Test
    public void homeShowsRotatingBannerRecommendedDoctorsAndSpecials() {
        // All three doctors get identical location and department arguments. me is the one logged
        // in, so b and c are the same-department colleagues the home tab is expected to list under
        // "[同科室医生]".
        User me = DoctorFixtures.create("骨科甲", 302, 5, "深圳市人民医院", 202, "骨科");
        User b = DoctorFixtures.create("骨科乙", 302, 5, "深圳市人民医院", 202, "骨科");
        User c = DoctorFixtures.create("骨科丙", 302, 5, "深圳市人民医院", 202, "骨科");
        // Only b and c publish specials, so both of their titles must appear in the home specials
        // list.
        DoctorFixtures.publish(b, "骨折复诊咨询", "150");
        DoctorFixtures.publish(c, "关节康复指导", "180");
        MainActivity main = home(me.phone);

        // The assertion message is the whole list text, so a failure shows what was actually
        // listed.
        ListView doctors = (ListView) main.findViewById(R.id.listViewDoctor);
        String doctorRows = shown(doctors);
        assertTrue(doctorRows, doctorRows.contains("[骨科乙]") && doctorRows.contains("[骨科丙]"));
        assertTrue(doctorRows.contains("[同科室医生]"));
        String specials = shown(main.findViewById(R.id.listView));
        assertTrue(specials, specials.contains("[骨折复诊咨询]") && specials.contains("[关节康复指导]"));

        ViewFlow banner = (ViewFlow) main.findViewById(R.id.viewflow);
        // Four banner views are expected before the scroll is driven.
        assertEquals(4, banner.getViewsCount());
        // 4.5 s later the banner has scrolled on from the goods picture to the special's (two frames).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        // Drawing the parent into a small off-screen bitmap runs the banner's drawing, which moves
        // the scroll on. The bitmap is only 10 pixels high because nothing is ever read from it.
        for (int i = 0; i < 2; i++) {
            ((View) banner.getParent()).draw(new Canvas(Bitmap.createBitmap(banner.getWidth(), 10, Bitmap.Config.ARGB_8888)));
        }
        // The title awaited belongs to none of the specials published above, so the click must
        // land on the scrolled-to banner rather than on a colleague's special.
        banner.getSelectedView().performClick();
        PayForDoctorDetailActivity detail = next(main, PayForDoctorDetailActivity.class);
        waitFor(() -> text(detail, R.id.text_special_title).equals("高血压用药咨询"));
    }

    /** J43: the doctor search filters by city, hospital and department (found doctors show its grade), and opens a found doctor. */
    @Test
    public void searchDoctorsByCityHospitalAndDepartment() {
        // Two doctors share one hospital and department, so a correct filter must return both of
        // them.
        DoctorFixtures.create("消化甲", 101, 2, "北京大学第三医院", 102, "消化内科");
        DoctorFixtures.create("消化乙", 101, 2, "北京大学第三医院", 102, "消化内科");
        MainActivity main = home("13800000001");
        click(main, R.id.search);
        MActivity search = next(main, MActivity.class);
        // The first two checks run before any pick, while every filter is empty. A bare search is
        // refused with a toast, and the hospital tab is refused until a city is chosen.
        click(search, R.id.search);
        assertEquals("请至少输入一种关键字", toast());
        click(search, R.id.main_tab2);
        assertEquals("请先选择城市！", toast());

        click(search, R.id.main_tab1);
        // The city drop-down has two levels: a region on the left list, then a city on the right.
        // Here both rows carry the same name.
        pick(R.id.pop_listview_left, "北京市");
        pick(R.id.pop_listview_right, "北京市");
        assertEquals("北京市", text(search, R.id.main_tab1));
        click(search, R.id.main_tab2);
        pick(R.id.pop_listview_left, "北京大学第三医院");
        assertEquals("北京大学第三医院", text(search, R.id.main_tab2));
        click(search, R.id.main_tab3);
        // The department picker also has two levels, a broad department followed by one of its
        // sub-departments.
        pick(R.id.pop_listview_left, "内科");
        pick(R.id.pop_listview_right, "消化内科");
        assertEquals("消化内科", text(search, R.id.main_tab3));

        click(search, R.id.search);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        waitFor(() -> shown(list).contains("[消化甲]") && shown(list).contains("[消化乙]"));
        // A doctor who falls outside the chosen filters must not appear in the results.
        assertTrue(shown(list), !shown(list).contains("张明"));
        assertTrue(shown(list), shown(list).contains("[三甲]"));
        // Clicking child 0 relies on at least one row being laid out, which the wait above
        // ensures.
        list.getChildAt(0).performClick();
        // The doctor card is started asynchronously, so the test waits for an intent to be queued
        // before next takes it.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        DoctorNoActivity doctor = next(search, DoctorNoActivity.class);
        waitFor(() -> shown(doctor.getWindow().getDecorView()).contains("[消化"));

        // "No limit" has no sub-departments: the department filter is dropped.
        click(search, R.id.main_tab3);
        pick(R.id.pop_listview_left, "不限");
        // The toast is awaited because the sub-department data arrives asynchronously. Afterwards
        // the tab falls back to its generic "科室" label.
        waitFor(() -> "该科室暂无小科室数据".equals(toast()));
        assertEquals("科室", text(search, R.id.main_tab3));
    }

    /** J44: a doctor's card leads to the VIP page for that doctor; the page's booking call opens the payment. */
    @Test
    public void vipPageBooksConciergeForTheDoctor() {
        MainActivity main = home("13800000001");
        // The doctor card is opened directly by the id "3", which skips the search screens.
        Navigator.startDoctorNo(main, "3", 0);
        DoctorNoActivity card = next(main, DoctorNoActivity.class);
        waitFor(() -> shown(card.getWindow().getDecorView()).contains("[王强]"));
        click(card, R.id.container_pay_booking);
        VipServiceDetailActivity vip = next(card, VipServiceDetailActivity.class);
        WebView web = (WebView) vip.findViewById(R.id.baseweb_webview);
        // The VIP page URL carries the doctor id as docId, so a wrong id would load the page for
        // another doctor.
        assertEquals("http://api.clinic.example/app//vip/order/vip-2.html?docId=3", shadowOf(web).getLastLoadedUrl());

        // The bridge object registered under "vipService" is taken from the WebView shadow and
        // called directly, as the page's script would call it.
        VipServiceDetailActivity.vipService page = (VipServiceDetailActivity.vipService) shadowOf(web).getJavascriptInterface("vipService");
        page.showTips();
        // getNextStartedActivity removes the notice intent from the started-activity queue before
        // the booking call starts the payment screen.
        assertEquals(VIPNoticeActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        // Booking closes the VIP page, so the test waits for isFinishing before taking the payment
        // screen, expected with type 4 and 500.
        page.vipOrderUpdateForDoc("21", "3");
        waitFor(vip::isFinishing);
        RechargeActivity pay = next(vip, RechargeActivity.class);
        assertEquals(4, com.zenlevio.common.Navigator.getExtraType(pay.getIntent()));
        assertEquals("支付金额：500元", text(pay, R.id.text_recharge_money));
    }

    /** J45: paid specials, recommended first, then found by keyword and city; none in another city. */
    @Test
    public void browseAndSearchPaidSpecials() {
        // This doctor is in a different city from the logged-in user's search, so the city filter
        // below decides what is listed.
        User doctor = DoctorFixtures.create("足科甲", 302, 5, "深圳市人民医院", 201, "普外科");
        DoctorFixtures.publish(doctor, "足踝矫形评估", "260");
        DoctorFixtures.publish(doctor, "足踝术后随访", "120");
        MainActivity main = home("13800000001");
        click(main, R.id.container_main_pay_for_doctor);
        PayForDoctorActivity specials = next(main, PayForDoctorActivity.class);
        RecyclerView list = (RecyclerView) specials.findViewById(R.id.recyclerView);
        // Other doctors' specials, the newest unsold one among the first.
        waitFor(() -> shown(list).contains("[足踝术后随访]"));

        // Both specials match the keyword and the chosen city, so both must be returned.
        type(specials, R.id.text_keywords, "足踝");
        click(specials, R.id.main_tab1);
        pick(R.id.pop_listview_left, "广东省");
        pick(R.id.pop_listview_right, "深圳市");
        click(specials, R.id.pay_for_doctor_search);
        waitFor(() -> shown(list).contains("[足踝矫形评估]") && shown(list).contains("[足踝术后随访]"));
        // A special from a doctor in another city must be excluded from the results.
        assertTrue(shown(list), !shown(list).contains("李华"));

        click(specials, R.id.main_tab1);
        // Switching the city to one where none of these specials exist leaves no rows. The screen
        // then shows the awaited text instead.
        pick(R.id.pop_listview_left, "北京市");
        pick(R.id.pop_listview_right, "北京市");
        click(specials, R.id.pay_for_doctor_search);
        waitFor(() -> shown(specials.getWindow().getDecorView()).contains("搜索付费预约服务"));
    }

    /** J46: a doctor's specials, one opened and bought (payment of its price); a taken-down one is refused. */
    @Test
    public void buyDoctorsSpecialService() {
        User doctor = DoctorFixtures.create("康复甲", 301, 4, "中山大学附属第一医院", 101, "心血管内科");
        DoctorFixtures.publish(doctor, "腰椎康复训练", "150");
        // The id of the second special is kept so that it can be taken down through the API while
        // its detail screen is open.
        String later = DoctorFixtures.publish(doctor, "颈椎康复训练", "90");
        MainActivity main = home("13800000001");
        Navigator.startDoctorNo(main, String.valueOf(doctor.userId), 0);
        DoctorNoActivity card = next(main, DoctorNoActivity.class);
        waitFor(() -> shown(card.getWindow().getDecorView()).contains("[康复甲]"));
        click(card, R.id.container_busniess_pay);
        SeeDoctorSpecialListActivity list = next(card, SeeDoctorSpecialListActivity.class);
        waitFor(() -> shown(list.getWindow().getDecorView()).contains("[腰椎康复训练]")
                && shown(list.getWindow().getDecorView()).contains("[颈椎康复训练]"));

        // openRow clicks the row whose bracketed title matches, so each special is opened by its
        // title and not by its position.
        PayForDoctorDetailActivity detail = openRow(list, "腰椎康复训练", PayForDoctorDetailActivity.class);
        waitFor(() -> text(detail, R.id.text_special_title).equals("腰椎康复训练"));
        assertEquals("康复甲", text(detail, R.id.text_doctor_name));
        click(detail, R.id.appointment_special);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        RechargeActivity pay = next(detail, RechargeActivity.class);
        // A special purchase opens payment with type 3 and the price published above, 150.
        assertEquals(3, com.zenlevio.common.Navigator.getExtraType(pay.getIntent()));
        assertEquals("支付金额：150元", text(pay, R.id.text_recharge_money));

        PayForDoctorDetailActivity other = openRow(list, "颈椎康复训练", PayForDoctorDetailActivity.class);
        waitFor(() -> text(other, R.id.text_special_title).equals("颈椎康复训练"));
        // The special is taken down on the server only after its detail has loaded, so the screen
        // still offers booking. The later click must then be refused with a toast instead of
        // opening payment.
        DoctorFixtures.<Entity>call(cb -> ServiceUtils.getApiService().doctorService().doBusinessDown(doctor.userId,
                doctor.token, later, cb));
        click(other, R.id.appointment_special);
        waitFor(() -> "该服务已下架".equals(toast()));
    }

    /** J47: a doctor's outpatient calendar; a friend books a session at once, a non-friend goes to pay the fee. */
    @Test
    public void bookAnotherDoctorsOutpatientSession() {
        User doctor = DoctorFixtures.create("门诊甲", 201, 3, "上海瑞金医院", 201, "普外科");
        // friend is befriended with doctor below; the number "13800000001" logged in later is not,
        // which is what separates the two booking paths.
        User friend = DoctorFixtures.create("门诊乙", 201, 3, "上海瑞金医院", 201, "普外科");
        DoctorFixtures.befriend(friend, doctor);
        // The fee "80" set here is the amount the non-friend is later asked to pay.
        DoctorFixtures.outpatient(doctor, 2, 2, "80");
        Calendar day = DoctorFixtures.inDays(2);
        // Locale.US keeps the digits ASCII whatever the default locale is, so the string matches
        // what the fixtures and DateUtils parse.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        // A morning and an afternoon session on the same day give both the am and pm boxes a
        // session behind them.
        DoctorFixtures.session(doctor, date, "09:00:00");
        DoctorFixtures.session(doctor, date, "15:00:00");

        MainActivity main = home(friend.phone);
        Navigator.startDoctor(main, String.valueOf(doctor.userId));
        DoctorActivity card = next(main, DoctorActivity.class);
        waitFor(() -> shown(card.getWindow().getDecorView()).contains("[门诊甲]"));
        click(card, R.id.container_busniess);
        OrderDoctorActivity calendar = next(card, OrderDoctorActivity.class);
        OrderDoctorSetTimeActivity time = tapSessionDay(calendar, day);
        // The expected label is built with DateUtils.formatWeek on the same date string and
        // prefixed with "星期".
        assertEquals("星期" + DateUtils.formatWeek(date), text(time, R.id.text_outpatient_week));
        // Submitting with no half-day ticked still goes through the confirm dialog, then fails
        // with the toast.
        click(time, R.id.btn_submit);
        confirm();
        assertEquals("请选择门诊时间", toast());
        click(time, R.id.checkbox_outpatient_am);
        click(time, R.id.btn_submit);
        confirm();
        waitFor(() -> "预约成功！".equals(toast()));
        // A friend's booking succeeds at once and closes the screen without any payment.
        assertTrue(time.isFinishing());

        // The same session again: already applied.
        OrderDoctorSetTimeActivity again = tapSessionDay(calendar, day);
        click(again, R.id.checkbox_outpatient_am);
        click(again, R.id.btn_submit);
        confirm();
        waitFor(() -> "咨询已申请".equals(toast()));

        // Logging in as the non-friend account opens the doctor through the DoctorNoActivity card,
        // reached with startDoctorNo.
        main = home("13800000001");
        Navigator.startDoctorNo(main, String.valueOf(doctor.userId), 0);
        DoctorNoActivity stranger = next(main, DoctorNoActivity.class);
        waitFor(() -> shown(stranger.getWindow().getDecorView()).contains("[门诊甲]"));
        click(stranger, R.id.container_busniess);
        OrderDoctorSetTimeActivity paid = tapSessionDay(next(stranger, OrderDoctorActivity.class), day);
        click(paid, R.id.checkbox_outpatient_pm);
        click(paid, R.id.btn_submit);
        confirm();
        waitFor(() -> shadowOf(paid).peekNextStartedActivity() != null);
        RechargeActivity pay = next(paid, RechargeActivity.class);
        // A non-friend's outpatient booking opens payment with type 2 and the 80 fee set above.
        assertEquals(2, com.zenlevio.common.Navigator.getExtraType(pay.getIntent()));
        assertEquals("支付金额：80元", text(pay, R.id.text_recharge_money));
    }

    /** J48: the weekend-clinic page reads the user, books a slot (payment) and shares a doctor to the moments and a chat. */
    @Test
    public void weekendClinicPageBooksAndSharesADoctor() throws Exception {
        MainActivity main = home("13800000001");
        click(main, R.id.container_main_announcement_notice);
        ZmServiceActivity clinic = next(main, ZmServiceActivity.class);
        WebView web = (WebView) clinic.findViewById(R.id.baseweb_webview);
        assertEquals("http://weixinapi.clinic.example/zmapp/app/home.html#/home1", shadowOf(web).getLastLoadedUrl());
        JavaScriptinterface page = (JavaScriptinterface) shadowOf(web).getJavascriptInterface("zhoumomenzhen");
        // The bridge's currentUser returns JSON, and the logged-in account is expected to carry
        // userId 1.
        assertEquals(1, new JSONObject(page.currentUser()).getInt("userId"));
        page.toastMessage("请选择就诊时段");
        assertEquals("请选择就诊时段", toast());

        // orderUpdate opens payment with type 5 and 300, so the page never handles the money
        // itself.
        page.orderUpdate("61", "72");
        waitFor(() -> shadowOf(clinic).peekNextStartedActivity() != null);
        RechargeActivity pay = next(clinic, RechargeActivity.class);
        assertEquals(5, com.zenlevio.common.Navigator.getExtraType(pay.getIntent()));
        assertEquals("支付金额：300元", text(pay, R.id.text_recharge_money));

        // A doctor whose picture has not arrived (here: its host is unreachable) is still shared to the moments.
        int before = WXAPIFactory.SENT.size();
        page.shareDoc(new JSONObject().put("title", "张明医生").put("desc", "周末门诊")
                .put("link", "http://weixinapi.clinic.example/zmapp/doc/1").put("img", "http://127.0.0.1:1/images/photo/doctor1.jpg").toString());
        // Settling lets the share sheet dialog appear. Item 0 is the timeline choice and item 1
        // the chat choice, as the second share checks.
        settle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor(() -> WXAPIFactory.SENT.size() > before);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.SENT.get(before)).scene);

        int sent = WXAPIFactory.SENT.size();
        // This time the image is served by the test server, so the picture can load before the
        // chat share is sent.
        page.shareDoc(new JSONObject().put("title", "张明医生").put("desc", "周末门诊")
                .put("link", "http://weixinapi.clinic.example/zmapp/doc/1").put("img", server().baseUrl() + "/images/photo/doctor1.jpg").toString());
        settle();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信好友", sheet.getListView().getAdapter().getItem(1));
        Thread.sleep(500); // the doctor's picture loads meanwhile
        shadowOf(sheet).clickOnItem(1);
        waitFor(() -> WXAPIFactory.SENT.size() > sent);
        // The most recent entry is the chat share, and its title must come from the JSON passed to
        // shareDoc.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("张明医生", req.message.title);
    }

    /** Clicks the list row showing the text and starts the screen it opens. */
    private static <T extends Activity> T openRow(Activity from, String rowText, Class<T> cls) {
        // Only the laid-out children of the RecyclerView are scanned, so a row scrolled off screen
        // is not found. The loop stops at the first match.
        RecyclerView list = (RecyclerView) from.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains("[" + rowText + "]")) {
                list.getChildAt(i).performClick();
                return next(from, cls);
            }
        }
        // The failure message carries the whole list text to show which rows were present.
        throw new AssertionError("no row " + rowText + " in " + shown(list));
    }

    /** Taps the day in the doctor's booking calendar, which opens that day's sessions. */
    private static OrderDoctorSetTimeActivity tapSessionDay(OrderDoctorActivity calendar, Calendar day) {
        // The same monthsAhead count selects both the pager page and the pager child that gets
        // tapped.
        ViewPager months = (ViewPager) calendar.findViewById(R.id.view_month);
        months.setCurrentItem(DoctorFixtures.monthsAhead(day));
        settle();
        View month = months.getChildAt(DoctorFixtures.monthsAhead(day));
        // The tap is repeated inside waitFor until a screen is started, because the month's day
        // cells may not be filled yet on the first try.
        waitFor(() -> {
            DoctorFixtures.tapDay(month, day);
            return shadowOf(calendar).peekNextStartedActivity() != null;
        });
        return next(calendar, OrderDoctorSetTimeActivity.class);
    }

    /** Confirms the dialog on screen. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling runs the dialog's click handler and any work it posts before the caller checks
        // toasts or screens.
        settle();
    }

    /** Picks the row showing the text in the list of the open drop-down, once the list has it. */
    private static void pick(int listId, String rowText) {
        // The drop-down is the application's latest popup window, so pick must directly follow the
        // click that opened it.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(listId);
        // The list's adapter may be filled by an asynchronous request, so the test waits until the
        // row appears.
        waitFor(() -> row(list, rowText) >= 0);
        // The item click is made without a view and with id 0, at the position that row found.
        list.performItemClick(null, row(list, rowText), 0);
        settle();
    }

    /**
     * Each row is built with the adapter's getView rather than read from laid-out children, so
     * rows outside the visible part are found as well. The method returns -1 when there is no
     * adapter or no match.
     */
    private static int row(ListView list, String rowText) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shown(list.getAdapter().getView(i, null, list)).contains("[" + rowText + "]")) {
                return i;
            }
        }
        return -1;
    }

    /** Logs in and opens the main screen on its first tab, the home page. */
    private static MainActivity home(String phone) {
        login(phone);
        MainActivity main = start(MainActivity.class);
        // Clearing the queued intents drops anything MainActivity starts on launch, so later next
        // calls see only the screens the test opens.
        shadowOf(main).clearNextStartedActivities();
        settle();
        return main;
    }
}
