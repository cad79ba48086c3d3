/*
 * Checks the order screens from both sides: the bookings, specials, VIP services and weekend
 * clinic slots that a doctor receives, and the orders the logged-in user placed with other
 * doctors. Each test first creates its orders through the backend with the OrderSteps helpers,
 * using session(phone) as {userId, token}. It then logs in, walks from the main screen or the
 * orders hub to a list, taps a row by its text and acts on the detail screen. Results are checked
 * on screen (toasts, statuses, which tab a row moves to) and by reading an order's state back from
 * the API. Orders are made fresh on each run; specials get a unique title and are taken down after
 * buying, so runs do not see each other's rows.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.CompletionPaymentActivity;
import com.zenlevio.common.ui.activity.MyMallOrderActivity;
import com.zenlevio.common.ui.activity.MyOrderActivity;
import com.zenlevio.common.ui.activity.MyOutpatientActivity;
import com.zenlevio.common.ui.activity.MyOutpatientOrderActivity;
import com.zenlevio.common.ui.activity.MyReservationSpecialActivity;
import com.zenlevio.common.ui.activity.MyVipOrderActivity;
import com.zenlevio.common.ui.activity.MyVipOrderDetailActivity;
import com.zenlevio.common.ui.activity.FriendDetailDocActivity;
import com.zenlevio.common.ui.activity.PatientZmOrderActivity;
import com.zenlevio.common.ui.activity.PayBookingActivity;
import com.zenlevio.common.ui.activity.DoctorZmOrderActivity;
import com.zenlevio.common.ui.activity.WeekendClinicOrderDetailActivity;
import com.zenlevio.common.models.entities.Coupons;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlevio.common.ui.activity.EvaluationScoreActivity;
import com.zenlevio.common.ui.activity.ReservationSpecialActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.AcquaintanceServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceInfoActivty;
import com.zenlevio.yimaidoctordoctor.ui.activity.VipServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.VipServiceOrderDetailActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.SpecialReservationServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.zenlevio.jobs.OrderSteps.api;
import static com.zenlevio.jobs.OrderSteps.confirm;
import static com.zenlevio.jobs.OrderSteps.day;
import static com.zenlevio.jobs.OrderSteps.dialog;
import static com.zenlevio.jobs.OrderSteps.field;
import static com.zenlevio.jobs.OrderSteps.list;
import static com.zenlevio.jobs.OrderSteps.ok;
import static com.zenlevio.jobs.OrderSteps.session;
import static com.zenlevio.jobs.OrderSteps.shown;
import static com.zenlevio.jobs.OrderSteps.tap;
import static com.zenlevio.jobs.OrderSteps.waitStarted;
import static com.zenlevio.jobs.OrderSteps.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J56–J65: the orders a doctor receives (outpatient bookings, specials, VIP services, weekend clinic)
 * and the ones the doctor placed with others, from the lists to the actions on one order.
 */
public class OrderJobsTest extends JobTest {

    /** A new outpatient session of the doctor on a free day from 60 days on; its time. */
    private static String outpatientDay(String[] doctor) {
        // Tries each day from 60 on until the backend accepts a session. A day already taken, for
        // example by an earlier run, answers with a recode other than 200, and the loop moves on.
        // If days 60 and 61 are taken, day 62's time is returned. The loop has no upper bound.
        for (int d = 60; ; d++) {
            String time = day(d, " 09:00:00");
            // api is used rather than ok because a rejected day's answer must be read, not failed
            // on.
            Map<String, Object> a = api("POST", "/doctor/out/addByDay", "userId", doctor[0], "token", doctor[1], "outDate", time);
            if (((Number) a.get("recode")).intValue() == 200) {
                return time;
            }
        }
    }

    /** The patient books the doctor's session; the order number. */
    private static String book(String patientPhone, String docId, String outTime) {
        // The booking is made with the patient's own userId and token.
        String[] p = session(patientPhone);
        return field(ok("POST", "/patient/out/apply", "userId", p[0], "token", p[1], "docId", docId, "outTime", outTime),
                "orderNumber");
    }

    @Test
    public void doctorCancelsABookingAndMayNotEndOneBeforeItsTime() {
        // Both patients book the same session, so two rows of the same doctor appear on the open
        // page.
        String time = outpatientDay(session("13800000002"));
        String first = book("13800000001", "2", time);
        String second = book("13800000003", "2", time);
        login("13800000002");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.container_main_reservation_management);
        AcquaintanceServiceActivity bookings = next(main, AcquaintanceServiceActivity.class);
        // Page 0 of the pager holds the open bookings; page 2, read below, holds the cancelled
        // ones.
        RecyclerView open = list(bookings, R.id.viewpager, 0);
        // Both bookings come in the same list answer, so waiting for one is enough before checking
        // the other.
        waitFor(() -> shown(open).contains(second));
        assertTrue(shown(open).contains(first));

        tap(open, first);
        ServiceActivity detail = next(bookings, ServiceActivity.class);
        // The detail screen fills its fields from a later answer; the order number shows that it
        // has arrived.
        waitFor(() -> first.equals(text(detail, R.id.text_service_order_id)));
        assertEquals("张明", text(detail, R.id.text_patient_name));
        click(detail, R.id.container_order_cancel);
        confirm("确认取消本次预约？");
        // A successful cancel closes the detail screen and then shows the toast checked next.
        waitFor(detail::isFinishing);
        assertEquals("取消成功", toast());

        tap(open, second);
        ServiceActivity other = next(bookings, ServiceActivity.class);
        waitFor(() -> second.equals(text(other, R.id.text_service_order_id)));
        assertEquals("王强", text(other, R.id.text_patient_name));
        // The session lies at least 60 days ahead, so ending it or marking it not attended is
        // refused with a dialog. The screen stays open.
        click(other, R.id.container_order_finished);
        confirm("确定要结束该咨询吗？");
        dialog("未到预约的咨询时间，不可点击");
        click(other, R.id.container_order_not_attend);
        confirm("确定要对该咨询进行操作吗?");
        dialog("未到咨询结束时间");
        assertTrue(!other.isFinishing());

        // A fresh list screen is opened so the pages reload and show the cancel.
        click(main, R.id.container_main_reservation_management);
        AcquaintanceServiceActivity again = next(main, AcquaintanceServiceActivity.class);
        RecyclerView cancelled = list(again, R.id.viewpager, 2);
        waitFor(() -> shown(cancelled).contains(first));
        // The cancelled booking must also have left the open page.
        assertTrue(!shown(list(again, R.id.viewpager, 0)).contains(first));
    }

    /** A new published special of the doctor at 1 yuan, so that buying it costs next to nothing; its id. */
    @SuppressWarnings("unchecked")
    private static String ownSpecial(String[] doctor, String title) {
        // The title goes into the JSON as it is, so callers pass text that needs no escaping.
        // Status and price are fixed here for every special this helper makes.
        ok("POST", "/user/doctor/business/update", "data", "{\"userId\":" + doctor[0] + ",\"title\":\"" + title
                + "\",\"price\":\"1\",\"description\":\"复诊随访\",\"timespan\":\"30\",\"showType\":\"1\","
                + "\"serviceType\":\"1\",\"status\":\"2\"}");
        // The update call's answer is not read for an id. Instead the doctor's list is searched by
        // title, which callers make unique by appending System.nanoTime().
        for (Map<String, Object> b : (List<Map<String, Object>>) ok("GET", "/user/doctor/business/list/" + doctor[0]).get("result")) {
            if (title.equals(b.get("title"))) {
                return String.valueOf(((Number) b.get("id")).intValue());
            }
        }
        // Reached when no listed special has the title, meaning the update did not save it.
        throw new AssertionError("special not saved");
    }

    /** The doctor takes the special down again, so that it shows in no one else's lists. */
    private static void takeDown(String[] doctor, String busId) {
        ok("POST", "/user/doctor/business/down", "userId", doctor[0], "token", doctor[1], "busId", busId);
    }

    /** The buyer orders the special (paying it from the wallet when pay); the order's {orderId, orderNumber}. */
    static String[] buySpecial(String[] buyer, String busId, String price, boolean pay) {
        // ok is used, so the order and the wallet payment must both succeed.
        Map<String, Object> o = ok("POST", "/user/doctor/business/order/update", "userId", buyer[0], "token", buyer[1],
                "busId", busId);
        // orderId addresses the order in later API calls; orderNumber is what the screens show.
        String orderId = field(o, "orderId");
        if (pay) {
            // The amount sent must match the special's price; callers pass "1" to match
            // ownSpecial.
            ok("POST", "/yiPay/bus/byWallet", "userId", buyer[0], "token", buyer[1], "orderId", orderId, "money", price,
                    "password", OrderSteps.PAY_PASSWORD_MD5);
        }
        return new String[]{orderId, field(o, "orderNumber")};
    }

    @Test
    public void doctorCancelsAPaidSpecialBookingWhichThenListsAsCancelled() {
        // The buyer's two paid orders should show to the doctor; the unpaid one should not.
        String[] patient = session("13900000004");
        String[] doctor = session("13800000003");
        String special = ownSpecial(doctor, "心电随访" + System.nanoTime());
        String[] first = buySpecial(patient, special, "1", true);
        String[] second = buySpecial(patient, special, "1", true);
        String[] unpaid = buySpecial(patient, special, "1", false);
        // The special is taken down after buying; its orders still show in the doctor's lists.
        takeDown(doctor, special);
        login("13800000003");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.container_main_special_order);
        SpecialReservationServiceActivity orders = next(main, SpecialReservationServiceActivity.class);
        RecyclerView open = list(orders, R.id.viewpager, 0);
        // Order rows show their number after the 订单编号： label, so taps and checks use that whole
        // text.
        waitFor(() -> shown(open).contains("订单编号：" + second[1]));
        assertTrue(shown(open).contains("订单编号：" + first[1]));
        assertTrue(!shown(open).contains(unpaid[1]));

        tap(open, "订单编号：" + first[1]);
        MyReservationSpecialActivity detail = next(orders, MyReservationSpecialActivity.class);
        waitFor(() -> text(detail, R.id.text_special_order_number).equals("订单号：" + first[1]));
        assertEquals("已支付", text(detail, R.id.text_special_status));
        assertEquals("赵敏", text(detail, R.id.text_doctor_name));
        // A paid order offers cancelling but not ending.
        assertTrue(detail.findViewById(R.id.special_cancel).isEnabled());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.special_end).getVisibility());
        // The service menu item dials the service line rather than opening a screen.
        shadowOf(detail).clickMenuItem(R.id.action_kefu);
        assertEquals("tel:400-000-0000", shadowOf(detail).getNextStartedActivity().getData().toString());
        // Account 4's balance is read before the cancel and after it. The balance must grow by the
        // special's price of 1. The 0.001 delta absorbs rounding in the parsed doubles.
        String before = field(ok("GET", "/account/4"), "money");
        click(detail, R.id.special_cancel);
        waitFor(detail::isFinishing);
        assertEquals("操作成功", toast());
        assertEquals(Double.parseDouble(before) + 1, Double.parseDouble(field(ok("GET", "/account/4"), "money")), 0.001);

        click(main, R.id.container_main_special_order);
        SpecialReservationServiceActivity again = next(main, SpecialReservationServiceActivity.class);
        RecyclerView cancelled = list(again, R.id.viewpager, 2);
        tap(cancelled, "订单编号：" + first[1]);
        // The open page is checked after the cancelled page has shown the order.
        assertTrue(!shown(list(again, R.id.viewpager, 0)).contains(first[1]));
        MyReservationSpecialActivity closed = next(again, MyReservationSpecialActivity.class);
        // Once refunded, the order can no longer be cancelled.
        waitFor(() -> text(closed, R.id.text_special_status).equals("已退款"));
        assertTrue(!closed.findViewById(R.id.special_cancel).isEnabled());

        // Seeded: two paid orders of 李华's the platform has arranged with a time and place (in progress).
        login("13800000002");
        MainActivity home = start(MainActivity.class);
        click(home, R.id.container_main_special_order);
        SpecialReservationServiceActivity arranged = next(home, SpecialReservationServiceActivity.class);
        RecyclerView running = list(arranged, R.id.viewpager, 0);
        tap(running, "订单编号：201706100900410001");
        MyReservationSpecialActivity ending = next(arranged, MyReservationSpecialActivity.class);
        waitFor(() -> "进行中".equals(text(ending, R.id.text_special_status)));
        assertEquals("预约时间：2017-06-10 09:00", text(ending, R.id.text_special_order_startTime));
        // Clears the earlier 操作成功 toast so that the wait sees the toast from this action only.
        ShadowToast.reset();
        click(ending, R.id.special_end);
        waitFor(() -> "操作成功".equals(toast()));
        // The backend's own record of the order must hold the state that ending it sets.
        assertEquals("8", specialState("41"));
        tap(running, "订单编号：201706100930420002");
        MyReservationSpecialActivity absent = next(arranged, MyReservationSpecialActivity.class);
        waitFor(() -> "进行中".equals(text(absent, R.id.text_special_status)));
        ShadowToast.reset();
        click(absent, R.id.special_not_to_examine);
        waitFor(() -> "操作成功".equals(toast()));
        // Marking the patient as absent sets a state different from ending.
        assertEquals("7", specialState("42"));
    }

    /** The orders hub, opened from the Finance tab. */
    static MyOrderActivity hub() {
        // Tab index 4 is the tab holding the finance rows, including the orders row.
        MainActivity main = start(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        click(main, R.id.container_finance_order);
        return next(main, MyOrderActivity.class);
    }

    @Test
    public void ordersHubOpensTheOrderListOfEachKind() {
        login("13800000001");
        MyOrderActivity hub = hub();
        // rows and lists are paired by index, so the two must stay the same length and order.
        int[] rows = {R.id.container_order_clinic, R.id.container_order_mall, R.id.container_order_vip,
                R.id.container_order_special, R.id.container_order_weekend_clinic};
        List<Class<? extends Activity>> lists = Arrays.asList(MyOutpatientOrderActivity.class, MyMallOrderActivity.class, MyVipOrderActivity.class,
                PayBookingActivity.class, PatientZmOrderActivity.class);
        for (int i = 0; i < rows.length; i++) {
            click(hub, rows[i]);
            // started checks that the next started intent targets the list of this kind.
            OrderSteps.started(hub, lists.get(i));
        }
    }

    @Test
    public void myOutpatientBookingsArePaidLikedAndCancelled() {
        // The booking with doctor 3 waits for payment. The booking with doctor 2 never shows on
        // the to-pay page, so it needs no payment.
        String unpaid = book("13800000001", "3", outpatientDay(session("13800000003")));
        String free = book("13800000001", "2", outpatientDay(session("13800000002")));
        login("13800000001");
        MyOrderActivity hub = hub();
        click(hub, R.id.container_order_clinic);
        MyOutpatientOrderActivity orders = next(hub, MyOutpatientOrderActivity.class);
        // Page 1 of this pager holds bookings to pay; page 2 holds bookings to attend.
        RecyclerView toPay = list(orders, R.id.view_pager_my_order, 1);
        waitFor(() -> shown(toPay).contains(unpaid));
        assertTrue(!shown(toPay).contains(free));
        tap(toPay, unpaid);
        MyOutpatientActivity detail = next(orders, MyOutpatientActivity.class);
        waitFor(() -> "立即支付".equals(text(detail, R.id.text_button)));
        // shown joins the texts under a view, each followed by '|'.
        assertEquals("取消预约|", shown(detail.findViewById(R.id.container_order_pay_from_patient_cancle)));
        assertEquals("王强", text(detail, R.id.text_doctor_name));
        click(detail, R.id.text_button);
        // The recharge screen starts after an answer, so this waits before next reads it.
        waitStarted(detail, RechargeActivity.class);
        RechargeActivity pay = next(detail, RechargeActivity.class);
        assertEquals("支付金额：50元", text(pay, R.id.text_recharge_money));
        click(pay, R.id.btn_recharge_pay);
        waitStarted(pay, CompletionPaymentActivity.class);
        next(pay, CompletionPaymentActivity.class);

        // After payment, the paid booking joins the free one on the to-attend page.
        click(hub, R.id.container_order_clinic);
        MyOutpatientOrderActivity again = next(hub, MyOutpatientOrderActivity.class);
        RecyclerView toVisit = list(again, R.id.view_pager_my_order, 2);
        waitFor(() -> shown(toVisit).contains(unpaid) && shown(toVisit).contains(free));
        tap(toVisit, free);
        MyOutpatientActivity booked = next(again, MyOutpatientActivity.class);
        waitFor(() -> "取消预约".equals(text(booked, R.id.text_button)));
        assertEquals("李华", text(booked, R.id.text_doctor_name));
        // The first like is accepted and relabels the button. A second like is refused with a
        // toast, and the state is unchanged.
        click(booked, R.id.container_order_like);
        waitFor(() -> "已赞".equals(text(booked, R.id.text_order_like)));
        assertEquals("点赞成功！", toast());
        click(booked, R.id.container_order_like);
        assertEquals("您已经对该医生点过赞喽！", toast());
        // On a booking that is due, the main button cancels it.
        click(booked, R.id.text_button);
        confirm("确定要取消订单吗？");
        waitFor(booked::isFinishing);
        assertEquals("订单取消成功", toast());
    }

    /** The buyer orders the VIP service (with the doctor when docId is not blank, paid when pay); the order. */
    private static Map<String, Object> vipOrder(String[] buyer, String vipId, String docId, String price, boolean pay) {
        // A blank docId places the order with no chosen doctor.
        Map<String, Object> o = ok("POST", "/user/vip/service/order/update", "vipId", vipId, "userId", buyer[0],
                "token", buyer[1], "docId", docId);
        if (pay) {
            // The wallet payment uses the same price the caller states for the service.
            ok("POST", "/yiPay/vip/byWallet", "userId", buyer[0], "token", buyer[1], "orderId", field(o, "orderId"),
                    "money", price, "password", OrderSteps.PAY_PASSWORD_MD5);
        }
        return o;
    }

    @Test
    public void doctorSeesTheVipServiceAssignedToHimAndCallsToCancel() {
        String[] buyer = session("13900000004");
        // One unpaid and one paid order are both assigned to doctor 2, so the doctor's pages show
        // one of each.
        String number = field(vipOrder(buyer, "22", "2", "800", false), "orderNumber");
        String paid = field(vipOrder(buyer, "21", "2", "500", true), "orderNumber");
        login("13800000002");
        MainActivity main = start(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        click(main, R.id.container_finance_service_info);
        ServiceInfoActivty info = next(main, ServiceInfoActivty.class);
        click(info, R.id.service_info_vip);
        // The screen is built by hand from the started intent so that its controller can recreate
        // it below.
        ActivityController<VipServiceActivity> screen =
                Robolectric.buildActivity(VipServiceActivity.class, shadowOf(info).getNextStartedActivity()).setup();
        // The phone is turned: each tab keeps its own status.
        screen.recreate();
        VipServiceActivity orders = screen.get();
        // Page 1 lists orders awaiting payment; page 2 lists the paid one.
        RecyclerView toPay = list(orders, R.id.viewpager, 1);
        tap(toPay, number);
        // After recreation, each page must still load its own status. The paid order shows on page
        // 2 and the unpaid one does not.
        waitFor(() -> shown(list(orders, R.id.viewpager, 2)).contains(paid));
        assertTrue(!shown(list(orders, R.id.viewpager, 2)).contains(number));
        VipServiceOrderDetailActivity detail = next(orders, VipServiceOrderDetailActivity.class);
        // The detail fields fill in from an answer; the order number marks its arrival.
        waitFor(() -> number.equals(text(detail, R.id.text_number)));
        assertEquals("住院安排", text(detail, R.id.text_vip_title));
        assertEquals("赵敏", text(detail, R.id.text_doctor_name));
        assertEquals("待支付", text(detail, R.id.text_vip_order_status));
        assertEquals("交易金额：800元", text(detail, R.id.text_vip_price));
        click(detail, R.id.btn_vip_service_cancel);
        // The cancel button starts a dial of the service line rather than cancelling the order.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-555-0100", call.getData().toString());
        click(detail, R.id.imageview_avatar_doctor);
        // Tapping the avatar opens the doctor's friend detail.
        OrderSteps.started(detail, FriendDetailDocActivity.class);
    }

    @Test
    public void myVipOrdersArePaidOrCancelledAndACancelledOneOffersNoPayment() {
        String[] me = session("13800000001");
        // The first order names no doctor; the second names doctor 2, whose name the detail then
        // shows.
        String number = field(vipOrder(me, "21", "", "500", false), "orderNumber");
        String withDoctor = field(vipOrder(me, "22", "2", "800", false), "orderNumber");
        login("13800000001");
        MyOrderActivity hub = hub();
        click(hub, R.id.container_order_vip);
        MyVipOrderActivity orders = next(hub, MyVipOrderActivity.class);
        RecyclerView toPay = list(orders, R.id.view_pager_my_order, 1);
        waitFor(() -> shown(toPay).contains(number) && shown(toPay).contains(withDoctor));
        // Rows join their texts with '|', so the title and price are matched with their
        // separators.
        assertTrue(shown(OrderSteps.row(toPay, number)).contains("专家陪诊|"));
        assertTrue(shown(OrderSteps.row(toPay, number)).contains("|500元|"));
        assertTrue(!shown(list(orders, R.id.view_pager_my_order, 2)).contains(number));

        tap(toPay, withDoctor);
        MyVipOrderDetailActivity chosen = next(orders, MyVipOrderDetailActivity.class);
        waitFor(() -> "李华".equals(text(chosen, R.id.text_doctor_name)));
        assertEquals("住院安排", text(chosen, R.id.text_vip_title));
        // Pay now opens the recharge screen at the order's price.
        click(chosen, R.id.btn_vip_pay_now);
        RechargeActivity pay = next(chosen, RechargeActivity.class);
        assertEquals("支付金额：800元", text(pay, R.id.text_recharge_money));

        tap(toPay, number);
        MyVipOrderDetailActivity detail = next(orders, MyVipOrderDetailActivity.class);
        waitFor(() -> "待支付".equals(text(detail, R.id.text_vip_order_status)));
        assertEquals("专家陪诊", text(detail, R.id.text_vip_title));
        click(detail, R.id.btn_vip_pay_cancel);
        confirm("确定取消该订单吗？");
        waitFor(detail::isFinishing);
        assertEquals("操作成功", toast());

        click(hub, R.id.container_order_vip);
        MyVipOrderActivity again = next(hub, MyVipOrderActivity.class);
        // Page 3 of the user's VIP pager holds cancelled orders.
        tap(list(again, R.id.view_pager_my_order, 3), number);
        MyVipOrderDetailActivity cancelled = next(again, MyVipOrderDetailActivity.class);
        waitFor(() -> "已取消".equals(text(cancelled, R.id.text_vip_order_status)));
        // A cancelled order hides the pay button.
        assertTrue(!cancelled.findViewById(R.id.btn_vip_pay_now).isShown());
    }

    /** A special order's state as the buyer's detail shows it to the backend. */
    @SuppressWarnings("unchecked")
    private static String specialState(String orderId) {
        // The state is read from result.order.orderStatus of the detail answer, as a string.
        Map<String, Object> detail = (Map<String, Object>) ok("GET", "/user/doctor/business/order/detail/" + orderId).get("result");
        return (String) ((Map<String, Object>) detail.get("order")).get("orderStatus");
    }

    @Test
    public void mySpecialPurchasesAreLikedCancelledAndRatedOnceEnded() {
        String[] me = session("13800000001");
        String[] doctor = session("13800000003");
        String title = "心电随访" + System.nanoTime();
        String special = ownSpecial(doctor, title);
        // The unpaid order is cancelled on screen. The paid one is ended by the doctor through the
        // API, so that it can be rated.
        String[] unpaid = buySpecial(me, special, "1", false);
        String[] ended = buySpecial(me, special, "1", true);
        takeDown(doctor, special);
        ok("POST", "/user/doctor/business/order/doctor/end", "userId", doctor[0], "token", doctor[1], "orderId", ended[0]);
        login("13800000001");
        MyOrderActivity hub = hub();
        click(hub, R.id.container_order_special);
        ActivityController<PayBookingActivity> screen =
                Robolectric.buildActivity(PayBookingActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        // The phone is turned: the system builds the screen and its pages anew.
        screen.recreate();
        PayBookingActivity orders = screen.get();
        // Page 1 of this pager lists purchases awaiting payment; page 0 lists others, including
        // the ended one.
        RecyclerView toPay = list(orders, R.id.view_pager_my_order, 1);
        tap(toPay, "订单编号：" + unpaid[1]);
        // The ended order must not show among the purchases to pay.
        assertTrue(!shown(toPay).contains(ended[1]));
        ReservationSpecialActivity detail = next(orders, ReservationSpecialActivity.class);
        waitFor(() -> "待支付".equals(text(detail, R.id.text_special_status)));
        assertEquals("王强", text(detail, R.id.text_doctor_name));
        assertEquals("预约专题：" + title, text(detail, R.id.text_special_title));
        // Liking twice answers 操作成功 both times. The toast is reset between the taps so each wait
        // sees its own toast.
        click(detail, R.id.special_like);
        waitFor(() -> "操作成功".equals(toast()));
        ShadowToast.reset();
        click(detail, R.id.special_like);
        waitFor(() -> "操作成功".equals(toast()));
        // While unpaid, the score button reads as pay and the end button as cancel.
        assertEquals("立即支付", text(detail, R.id.special_score));
        click(detail, R.id.special_score);
        RechargeActivity pay = next(detail, RechargeActivity.class);
        assertEquals("支付金额：1元", text(pay, R.id.text_recharge_money));
        assertEquals("取消预约", text(detail, R.id.special_end));
        click(detail, R.id.special_end);
        confirm("确定取消该订单吗？");
        waitFor(detail::isFinishing);
        // The cancel is read back from the backend's record rather than from the screen.
        assertEquals("5", specialState(unpaid[0]));

        tap(list(orders, R.id.view_pager_my_order, 0), "订单编号：" + ended[1]);
        ReservationSpecialActivity done = next(orders, ReservationSpecialActivity.class);
        // Once completed, the score button turns into rating, so the wait needs both texts.
        waitFor(() -> "评分".equals(text(done, R.id.special_score)) && "已完成".equals(text(done, R.id.text_special_status)));
        click(done, R.id.special_score);
        EvaluationScoreActivity rate = next(done, EvaluationScoreActivity.class);
        assertEquals("王强", text(rate, R.id.text_doctor_name));
        ((RatingBar) rate.findViewById(R.id.rating_bar_score)).setRating(5);
        click(rate, R.id.score_submit);
        waitFor(rate::isFinishing);
        assertEquals("评分成功", toast());
        // Rating changes the backend state again.
        assertEquals("10", specialState(ended[0]));
    }

    /** The weekend clinic order's state, as its detail tells the booker. */
    @SuppressWarnings("unchecked")
    private static String zmState(String userId, String orderId) {
        // The weekend detail is queried by userId and orderId, with no token.
        Map<String, Object> detail = (Map<String, Object>) ok("GET", "/user/doctor/business/zm/app/order/detail",
                "userId", userId, "orderId", orderId).get("result");
        return (String) ((Map<String, Object>) detail.get("order")).get("orderStatus");
    }

    /** My weekend clinic orders, opened from the orders hub. */
    private static PatientZmOrderActivity zmOrders(MyOrderActivity hub) {
        click(hub, R.id.container_order_weekend_clinic);
        return next(hub, PatientZmOrderActivity.class);
    }

    @Test
    public void myWeekendClinicOrderTakesACouponGoesToWeChatPayAndIsCancelled() {
        // The order is created for user 1 directly, without a session token.
        Map<String, Object> o = ok("POST", "/user/doctor/business/zm/app/order/update", "userId", "1",
                "link_id", "74", "zm_id", "62");
        String orderId = field(o, "orderId");
        String number = "订单编号：" + field(o, "orderNumber");
        login("13800000001");
        MyOrderActivity hub = hub();
        PatientZmOrderActivity orders = zmOrders(hub);
        // Page 1 holds orders to pay, and the new order must not be on page 2.
        tap(list(orders, R.id.view_pager_my_order, 1), number);
        assertTrue(!shown(list(orders, R.id.view_pager_my_order, 2)).contains(number));
        WeekendClinicOrderDetailActivity detail = next(orders, WeekendClinicOrderDetailActivity.class);
        // Before any coupon, the total is 200.
        waitFor(() -> "合计：¥200".equals(text(detail, R.id.total_money)));
        assertEquals("待支付", text(detail, R.id.text_special_order_status));
        assertEquals("李华", text(detail, R.id.text_doctor_name));
        assertEquals("出诊医院：瑞金医院特需门诊", text(detail, R.id.text_special_out_hospital));

        // Choosing to type a deduction code and saving it empty is refused with a toast.
        click(detail, R.id.use_coupons);
        window(R.id.deduction_code).performClick();
        window(R.id.btn_save_bank_card).performClick();
        assertEquals("请输入正确的抵扣码", toast());
        click(detail, R.id.use_coupons);
        // Reopening the coupons popup shows the user's coupon list once it loads.
        ListView coupons = (ListView) window(R.id.pop_listview_left);
        waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() > 0);
        assertEquals("54", ((Coupons) coupons.getItemAtPosition(0)).couponsId);
        // Picking the first coupon, id 54, lowers the total from 200 to 150. The coupon is worth
        // 50 here.
        coupons.performItemClick(null, 0, 0);
        waitFor(() -> "合计：¥150".equals(text(detail, R.id.total_money)));

        // Paying closes the detail at once and opens the recharge screen at the discounted 150.
        click(detail, R.id.btn_pay_order);
        assertTrue(detail.isFinishing());
        RechargeActivity pay = next(detail, RechargeActivity.class);
        assertEquals("支付金额：150元", text(pay, R.id.text_recharge_money));
        click(pay, R.id.btn_recharge_pay);
        waitFor(() -> "请在微信中完成支付".equals(toast()));
        // The last request sent to WeChat is the payment, carrying a prepay id from the server.
        PayReq sent = (PayReq) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1);
        assertTrue(sent.prepayId.startsWith("wx"));
        // Starting the WeChat payment already moves the order to a new backend state, before any
        // payment completes.
        assertEquals("98", zmState("1", orderId));

        PatientZmOrderActivity later = zmOrders(hub);
        // The order is still unpaid, so it is reopened from the to-pay page.
        tap(list(later, R.id.view_pager_my_order, 1), number);
        WeekendClinicOrderDetailActivity unpaid = next(later, WeekendClinicOrderDetailActivity.class);
        waitFor(() -> unpaid.findViewById(R.id.btn_cancel_order).isShown());
        click(unpaid, R.id.btn_cancel_order);
        confirm("确定取消预约吗？");
        waitFor(unpaid::isFinishing);
        assertEquals("操作成功", toast());
        // Cancelling sets yet another state, read back from the backend.
        assertEquals("4", zmState("1", orderId));
    }

    /** The page's list of slots, once its answer has arrived. */
    private static ExpandableListView slotList(DoctorZmOrderActivity schedule, int page) {
        // The page's fragment view holds the slot list; the adapter is set only when the answer
        // arrives.
        ExpandableListView slots = (ExpandableListView) OrderSteps.page(schedule, R.id.view_pager_my_order, page)
                .getView().findViewById(R.id.first_list);
        waitFor(() -> slots.getExpandableListAdapter() != null);
        return slots;
    }

    /** The patients shown under the slot on the page (its count checked), or null when the slot is not there. */
    private static String slotPatients(DoctorZmOrderActivity schedule, int page, String slot) {
        ExpandableListView slots = slotList(schedule, page);
        ExpandableListAdapter a = slots.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            // Group headers are read as shown text and matched by their start, the slot label.
            String group = shown(a.getGroupView(g, true, null, slots));
            if (group.startsWith(slot)) {
                // The header must count the slot's children. A slot with 2 patients reads slot + "
                // 完成2人|".
                assertEquals(slot + "  完成" + a.getChildrenCount(g) + "人|", group);
                String patients = "";
                for (int c = 0; c < a.getChildrenCount(g); c++) {
                    // The children's texts are joined in order, each already ending with '|'.
                    patients += shown(a.getChildView(g, c, false, null, slots));
                }
                return patients;
            }
        }
        // Null lets callers tell a missing slot from one with no patients.
        return null;
    }

    /** The first patient's row under the slot on the upcoming page. */
    private static View firstPatient(DoctorZmOrderActivity schedule, String slot) {
        ExpandableListView slots = slotList(schedule, 0);
        ExpandableListAdapter a = slots.getExpandableListAdapter();
        int g = 0;
        // Walks the groups until one starts with the slot. There is no bound, so the slot must be
        // there.
        while (!shown(a.getGroupView(g, true, null, slots)).startsWith(slot)) {
            g++;
        }
        // Only child 0 of that slot is returned.
        return a.getChildView(g, 0, false, null, slots);
    }

    @Test
    public void doctorSeesHisUpcomingWeekendClinicPatientsBySlot() {
        // The patient's free coupon pays the whole fee of today's slot, which can no longer be cancelled.
        Map<String, Object> o = api("POST", "/user/doctor/business/zm/app/order/update/coupons", "userId", "4",
                "link_id", "72", "zm_id", "61", "couponsId", "52");
        // api is used because the call's expected answer, recode 300, is not a success that ok
        // would accept.
        assertEquals(300, ((Number) o.get("recode")).intValue());
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        click(main, R.id.container_finance_service_info);
        ServiceInfoActivty info = next(main, ServiceInfoActivty.class);
        click(info, R.id.service_info_weekend_clinic);
        DoctorZmOrderActivity schedule = next(info, DoctorZmOrderActivity.class);
        // The slot label is today's date followed by the afternoon marker, as the group headers
        // show it.
        String slot = day(0, "(下午)");
        String patients = slotPatients(schedule, 0, slot);
        // String.valueOf gives the failure message as "null" when the slot is missing.
        assertTrue(String.valueOf(patients), patients != null && patients.contains("病情描述：暂无|赵敏|"));
        // History opens on the current month, which holds today's slot.
        assertTrue(slotPatients(schedule, 1, slot) != null);

        // Today's patient can be marked not finished, and only that button shows it again.
        View today = firstPatient(schedule, slot);
        // Today's patient row shows its finish buttons.
        assertEquals(View.VISIBLE, today.findViewById(R.id.linear_button_radio).getVisibility());
        today.findViewById(R.id.not_finish_btn).performClick();
        // Lets the not-finished mark reach the server before the schedule is opened again.
        settle();
        click(info, R.id.service_info_weekend_clinic);
        // A fresh schedule screen reloads from the server, so the checked radio proves the mark
        // was stored.
        View marked = firstPatient(next(info, DoctorZmOrderActivity.class), slot);
        assertTrue(((RadioButton) marked.findViewById(R.id.not_finish_btn)).isChecked());
        assertFalse(((RadioButton) marked.findViewById(R.id.has_finish_btn)).isChecked());
    }
}
