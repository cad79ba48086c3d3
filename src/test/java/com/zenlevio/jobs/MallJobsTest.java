package com.zenlevio.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.ui.activity.CartActivity;
import com.zenlevio.common.ui.activity.CompletionPaymentActivity;
import com.zenlevio.common.ui.activity.ContactsActivity;
import com.zenlevio.common.ui.activity.DeliveryTimeActivity;
import com.zenlevio.common.ui.activity.DistributionActivity;
import com.zenlevio.common.ui.activity.GoodDetailActivity;
import com.zenlevio.common.ui.activity.MarkManActivity;
import com.zenlevio.common.ui.activity.MyAddressActivity;
import com.zenlevio.common.ui.activity.MyMallActivity;
import com.zenlevio.common.ui.activity.MyMallOrderActivity;
import com.zenlevio.common.ui.activity.MyOrderActivity;
import com.zenlevio.common.ui.activity.OrderMallGenerationActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.common.ui.activity.WaitForPaymentActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utilities;
import com.zenlevio.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zenlevio.jobs.OrderSteps.api;
import static com.zenlevio.jobs.OrderSteps.confirm;
import static com.zenlevio.jobs.OrderSteps.field;
import static com.zenlevio.jobs.OrderSteps.list;
import static com.zenlevio.jobs.OrderSteps.listIn;
import static com.zenlevio.jobs.OrderSteps.ok;
import static com.zenlevio.jobs.OrderSteps.session;
import static com.zenlevio.jobs.OrderSteps.shown;
import static com.zenlevio.jobs.OrderSteps.tap;
import static com.zenlevio.jobs.OrderSteps.tapAt;
import static com.zenlevio.jobs.OrderSteps.waitStarted;
import static com.zenlevio.jobs.OrderSteps.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J61, J66–J68: the mall from the goods to the cart, the checkout, the pending payment and the
 * orders placed there.
 */
public class MallJobsTest extends JobTest {

    /** The mall home, opened from the first tab. */
    private static MarkManActivity mall() {
        // The mall is reached through the main screen's click so that the MarkManActivity under
        // test gets the same intent the app would build.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.container_main_mall);
        return next(main, MarkManActivity.class);
    }

    /** The count on the cart badge of the goods screen (the newest badge). */
    private static String badge(GoodDetailActivity detail) {
        // Badges are added as siblings of the cart_number view, so they are searched for in its
        // parent rather than by id.
        ViewGroup frame = (ViewGroup) detail.findViewById(R.id.cart_number).getParent();
        String count = null;
        // The loop does not stop at the first badge: the last BadgeView child wins, which is the
        // most recently added one. It returns null when there is no badge, and an empty string
        // when the badge is hidden.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                BadgeView b = (BadgeView) frame.getChildAt(i);
                count = b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
            }
        }
        return count;
    }

    private static List<Goods> cart() {
        // Reads the cart straight from the local database, independent of what any screen shows.
        return new MedicalDbAdapter(RuntimeEnvironment.getApplication()).selectCart();
    }

    @Test
    public void goodsGoIntoTheCartWithTheChosenNumberNeverBelowZero() {
        login("13800000002");
        MarkManActivity mall = mall();
        // Rows 1 and 2 are expected to be the seeded meter set and vitamin C goods, as the name
        // asserts below check.
        tapAt(mall.getRecyclerView(), 1);
        GoodDetailActivity meter = next(mall, GoodDetailActivity.class);
        assertEquals("血糖仪套装", text(meter, R.id.goodName));
        assertEquals("1", text(meter, R.id.good_detail_numbers));
        assertEquals("¥ 168", text(meter, R.id.goodPrice));
        click(meter, R.id.good_detail_add);
        click(meter, R.id.good_detail_add);
        // The quantity goes 1 → 2 → 3 → 2, so the meter enters the cart with 2 pieces.
        click(meter, R.id.good_detail_reduce);
        assertEquals("2", text(meter, R.id.good_detail_numbers));
        click(meter, R.id.container_add_cart);
        // The badge counts distinct goods in the cart, not pieces: one kind of goods so far gives
        // "1".
        assertEquals("1", badge(meter));

        tapAt(mall.getRecyclerView(), 2);
        GoodDetailActivity pills = next(mall, GoodDetailActivity.class);
        assertEquals("维生素C片", text(pills, R.id.goodName));
        assertEquals("1", badge(pills));
        click(pills, R.id.good_detail_reduce);
        // Starting from 1, the first reduce gives 0 and the second must leave it at 0 rather than
        // going negative.
        click(pills, R.id.good_detail_reduce);
        assertEquals("0", text(pills, R.id.good_detail_numbers));
        // Adding with quantity 0 must not create a cart entry, so the badge stays at "1".
        click(pills, R.id.container_add_cart);
        assertEquals("1", badge(pills));
        click(pills, R.id.good_detail_add);
        click(pills, R.id.container_add_cart);
        assertEquals("2", badge(pills));
        // Two distinct goods are in the cart, and the first row is the meter with its quantity of
        // 2.
        assertEquals(2, cart().size());
        assertEquals("2", cart().get(0).goodsNum);

        click(pills, R.id.container_cart);
        CartActivity cart = next(pills, CartActivity.class);
        RecyclerView rows = cart.getRecyclerView();
        // Rows arrive asynchronously, so the test waits for the later row before reading the meter
        // row.
        waitFor(() -> shown(rows).contains("维生素C片"));
        View meterRow = OrderSteps.row(rows, "血糖仪套装");
        assertEquals("2", ((TextView) meterRow.findViewById(R.id.text_cart_goods_number)).getText().toString());
        // The total is 2 × 168 + 1 × 58 = 394.
        assertEquals("合计：¥ 394", text(cart, R.id.total_money));
        meterRow.findViewById(R.id.btn_cart_minus).performClick();
        // One minus on the meter row removes one 168 from the total: 394 − 168 = 226. The new
        // total is awaited because it updates after the change is applied.
        waitFor(() -> "合计：¥ 226".equals(text(cart, R.id.total_money)));
    }

    /** A cart of two goods for the checkout: 2 × 58 and 1 × 128 = 244. */
    private static void fillCart() {
        MedicalDbAdapter db = new MedicalDbAdapter(RuntimeEnvironment.getApplication());
        // Cart rows are keyed by the current user's id, so this must run after login.
        String me = String.valueOf(AccountManager.getCurrentUser().userId);
        db.changeCart(me, "3", "维生素C片", "104", "58", "2", "1");
        db.changeCart(me, "4", "鲜花果篮", "105", "128", "1", "1");
    }

    /** The checkout of the cart, from the mall's cart entry and the cart's checkout menu. */
    private static OrderMallGenerationActivity checkout() {
        MarkManActivity mall = mall();
        click(mall, R.id.my_cart);
        CartActivity cart = next(mall, CartActivity.class);
        // Selects the cart's menu item with id 1 directly, without opening the options menu.
        cart.onOptionsItemSelected(new RoboMenuItem(1));
        return next(cart, OrderMallGenerationActivity.class);
    }

    /** Hands the result of the screen picked from back to the screen that started it. */
    private static void result(Activity to, Activity picker) {
        // The picker must already have finished itself with a result, otherwise there is nothing
        // to deliver.
        assertTrue(picker.isFinishing());
        // The picker's own starting intent is passed so that the result is matched to the request
        // that opened it.
        shadowOf(to).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void checkoutForMyselfNeedsATimeThenPlacesTheOrderAndEmptiesTheCart() {
        login("13800000003");
        String[] me = session("13800000003");
        // A nanoTime suffix makes the address unique, so tapping it picks this test's address even
        // if earlier runs left others behind.
        String street = "建国路" + System.nanoTime() + "号";
        // Only the address goes through the API; everything after it happens in the UI.
        ok("POST", "/user/address/update", "token", me[1], "userId", me[0], "phone", "13800000003", "address", street,
                "userName", "王强", "baseRegionName", "北京市");
        fillCart();
        OrderMallGenerationActivity order = checkout();
        // The total is 2 × 58 + 128 = 244, taken from fillCart.
        assertEquals("¥ 244", text(order, R.id.order_text_total_money));
        click(order, R.id.container_pay);
        assertEquals("请选择地址", toast());
        click(order, R.id.container_order_mall_generation_distribution_address_text);
        MyAddressActivity addresses = next(order, MyAddressActivity.class);
        tap(listIn(addresses.getWindow().getDecorView()), street);
        result(order, addresses);
        assertEquals(street, text(order, R.id.edit_address));
        click(order, R.id.container_pay);
        assertEquals("请选择配送时间", toast());
        // No screen shows that the rejected pay attempts sent nothing, so settle lets any pending
        // answers arrive before the backend is checked.
        settle();
        // The backend order list for the user is still empty and the cart is untouched, which
        // shows that both refused attempts placed no order.
        assertTrue(((List<?>) ok("GET", "/order/v2/list/" + me[0] + "/0").get("result")).isEmpty());
        assertEquals(2, cart().size());
        click(order, R.id.container_order_mall_generation_distribution_time);
        DeliveryTimeActivity times = next(order, DeliveryTimeActivity.class);
        click(times, R.id.delivery_time_radio_three);
        result(order, times);
        click(order, R.id.container_pay);
        waitStarted(order, WaitForPaymentActivity.class);
        assertEquals("订单已生成，请尽快支付", toast());
        WaitForPaymentActivity waiting = next(order, WaitForPaymentActivity.class);
        assertEquals("自用", text(waiting, R.id.text_order_type));
        assertEquals("244", text(waiting, R.id.act_money));
        assertEquals(street, text(waiting, R.id.edit_address));
        // Placing the order clears the local cart.
        assertEquals(0, cart().size());
    }

    @Test
    public void checkoutAsAGiftNeedsAReceiverPickedFromTheContacts() {
        login("13800000001");
        // Loads the friend list that the contacts picker shows.
        Utilities.loadFriends();
        fillCart();
        OrderMallGenerationActivity order = checkout();
        click(order, R.id.order_radio_send_person);
        click(order, R.id.container_pay);
        assertEquals("请选择送给谁", toast());
        click(order, R.id.container_order_mall_generation_send);
        ContactsActivity contacts = next(order, ContactsActivity.class);
        tap(listIn(contacts.getWindow().getDecorView()), "李华");
        result(order, contacts);
        assertEquals("李华", text(order, R.id.text_person_name));
        // Self-use and back to a gift: the receiver is to be picked again.
        click(order, R.id.order_radio_use_myself);
        click(order, R.id.order_radio_send_person);
        assertEquals("", text(order, R.id.text_person_name));
        click(order, R.id.container_pay);
        assertEquals("请选择送给谁", toast());
        click(order, R.id.container_order_mall_generation_send);
        ContactsActivity again = next(order, ContactsActivity.class);
        tap(listIn(again.getWindow().getDecorView()), "李华");
        result(order, again);
        click(order, R.id.container_pay);
        waitStarted(order, WaitForPaymentActivity.class);
        WaitForPaymentActivity waiting = next(order, WaitForPaymentActivity.class);
        assertEquals("送人", text(waiting, R.id.text_order_type));
        assertEquals("李华", text(waiting, R.id.text_person_name));
        // The order is read back from the backend by the id the pending payment screen received,
        // to check the stored receiver and the total of 244.
        Map<String, Object> placed = ok("GET", "/order/detail/" + Navigator.getExtraOrderId(waiting.getIntent()));
        assertEquals("2", field(placed, "receiveId"));
        assertEquals("244", field(placed, "totalMoney"));
    }

    /** The buyer places a mall order of one goods for the receiver (paid from the wallet when pay). */
    private static Map<String, Object> mallOrder(String[] buyer, String receiveId, String goodsId, String price, boolean pay) {
        // session returns the userId first and the token second. The order carries a single line
        // with quantity 1 at the given price, which is also the order total.
        Map<String, Object> o = ok("POST", "/order/submit", "userId", buyer[0], "token", buyer[1], "receiveId", receiveId,
                "totalPrice", price, "orderInfoList",
                "[{\"goodsId\":\"" + goodsId + "\",\"goodsNum\":\"1\",\"goodsPrice\":\"" + price + "\"}]");
        if (pay) {
            // Pays through the wallet with the payId and orderId that the submit returned, so the
            // backend balance drops by the price.
            ok("POST", "/yiPay/shop/byWallet", "userId", buyer[0], "token", buyer[1], "payId", (String) o.get("payId"),
                    "orderId", (String) o.get("orderId"), "money", price, "password", OrderSteps.PAY_PASSWORD_MD5);
        }
        return o;
    }

    private static String balance(String userId) {
        return field(ok("GET", "/account/" + userId), "money");
    }

    private static String state(Map<String, Object> order) {
        return field(ok("GET", "/order/detail/" + order.get("orderId")), "orderstatus");
    }

    /** The pending payment screen of the order, as the checkout opens it. */
    private static WaitForPaymentActivity waiting(Map<String, Object> o) {
        // Opens the pending payment screen directly through Navigator. Only the payId and orderId
        // come from the placed order; the other arguments are fixed values.
        MainActivity main = start(MainActivity.class);
        Navigator.startWaitForPaymentActivity(main, "自用", "58", "2017-06-01 10:00:00", "北京市 建国路1号", "1",
                "时间一", (String) o.get("payId"), (String) o.get("orderId"), null, new ArrayList<Goods>(), "张明",
                "13800000001");
        return next(main, WaitForPaymentActivity.class);
    }

    @Test
    public void pendingMallOrderIsPaidWithThePayPasswordOrCancelled() {
        String[] me = session("13800000001");
        // Both orders are placed through the API before login, so only the payment and the cancel
        // go through the UI.
        Map<String, Object> toPay = mallOrder(me, me[0], "3", "58", false);
        Map<String, Object> toCancel = mallOrder(me, me[0], "3", "58", false);
        login("13800000001");
        String before = balance(me[0]);

        WaitForPaymentActivity pending = waiting(toPay);
        assertEquals("58", text(pending, R.id.text_order_total_money));
        // Pressing back on a pending order brings up a dialog, and its negative button leads to
        // the payment screen.
        pending.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        OrderSteps.press("订单已生成，请在24小时内完成支付，否则订单将会被取消", DialogInterface.BUTTON_NEGATIVE);
        RechargeActivity pay = next(pending, RechargeActivity.class);
        assertEquals("支付金额：58元", text(pay, R.id.text_recharge_money));
        // Lets the payment screen's loads arrive before paying, since nothing on screen shows when
        // they have.
        settle();
        click(pay, R.id.btn_recharge_pay);
        // The pay password is typed into a dialog window, found through OrderSteps.window rather
        // than the activity.
        waitFor(() -> window(R.id.password_text).isShown());
        ((TextView) window(R.id.password_text)).setText("654321");
        window(R.id.btn_ok).performClick();
        waitStarted(pay, CompletionPaymentActivity.class);
        // After paying, the backend reports orderstatus "20" and the wallet balance is lower by
        // exactly 58.
        assertEquals("20", state(toPay));
        assertEquals(Double.parseDouble(before) - 58, Double.parseDouble(balance(me[0])), 0.001);

        WaitForPaymentActivity other = waiting(toCancel);
        click(other, R.id.container_cancel_order);
        confirm("确定要取消订单吗？");
        waitStarted(other, MarkManActivity.class);
        // Cancelling leads back to the mall and leaves the order with orderstatus "30".
        assertEquals("30", state(toCancel));
    }

    @Test
    public void myMallOrdersAreCancelledRefundedOrBoughtAgain() {
        String[] me = session("13800000001");
        Map<String, Object> unpaid = mallOrder(me, me[0], "3", "58", false);
        // The paid order uses a price of 88.5, so a refund can be checked as an exact decimal
        // change in the balance.
        Map<String, Object> paid = mallOrder(me, me[0], "5", "88.5", true);
        login("13800000001");
        MyOrderActivity hub = OrderJobsTest.hub();
        click(hub, R.id.container_order_mall);
        MyMallOrderActivity orders = next(hub, MyMallOrderActivity.class);
        // Page 1 of the order pager holds the unpaid order and page 2 the paid one. Both are
        // awaited together because each list loads on its own.
        RecyclerView toPay = list(orders, R.id.view_pager_my_order, 1);
        RecyclerView done = list(orders, R.id.view_pager_my_order, 2);
        waitFor(() -> shown(toPay).contains("订单编号：" + unpaid.get("orderNumber"))
                && shown(done).contains("订单编号：" + paid.get("orderNumber")));
        assertTrue(shown(toPay).contains("维生素C片|商品价格:¥ 58|商品数量:1|"));

        tap(toPay, "订单编号：" + unpaid.get("orderNumber"));
        MyMallActivity cancel = next(orders, MyMallActivity.class);
        waitFor(() -> "待支付".equals(text(cancel, R.id.text_order_status)));
        click(cancel, R.id.mall_order_cancel_not_finish);
        confirm("确定要取消订单吗？");
        // The detail screen closes itself once the backend has answered.
        waitFor(cancel::isFinishing);
        assertEquals("订单取消成功", toast());
        assertEquals("30", state(unpaid));

        String before = balance(me[0]);
        tap(done, "订单编号：" + paid.get("orderNumber"));
        MyMallActivity refund = next(orders, MyMallActivity.class);
        waitFor(() -> "已支付".equals(text(refund, R.id.text_order_status)));
        assertEquals("¥ 88.5", text(refund, R.id.text_order_total_money));
        click(refund, R.id.mall_order_finish_refund);
        waitFor(refund::isFinishing);
        assertEquals("取消并申请退款成功", toast());
        assertEquals("28", state(paid));
        // The refund sets orderstatus to "28" and returns the 88.5 to the wallet balance.
        assertEquals(Double.parseDouble(before) + 88.5, Double.parseDouble(balance(me[0])), 0.001);

        // The order lists are opened again from the hub so that the fresh lists include the
        // cancelled order on page 3.
        click(hub, R.id.container_order_mall);
        MyMallOrderActivity again = next(hub, MyMallOrderActivity.class);
        tap(list(again, R.id.view_pager_my_order, 3), "订单编号：" + unpaid.get("orderNumber"));
        MyMallActivity cancelled = next(again, MyMallActivity.class);
        waitFor(() -> "已取消".equals(text(cancelled, R.id.text_order_status)));
        click(cancelled, R.id.mall_order_purchase_again_cancel);
        // Buying a cancelled order again starts the mall home.
        OrderSteps.started(cancelled, MarkManActivity.class);
    }

    @Test
    public void aReturnedGiftIsSentToMyOwnAddressInstead() {
        String[] me = session("13800000001");
        String street = "东单北大街" + System.nanoTime() + "号";
        ok("POST", "/user/address/update", "token", me[1], "userId", me[0], "phone", "13800000001", "address", street,
                "userName", "张明", "baseRegionName", "北京市");
        // A paid gift is placed for receiver id "2". That receiver then calls /gift/manager with
        // type 1 through their own session, which leaves the buyer's order in the state asserted
        // below.
        Map<String, Object> gift = mallOrder(me, "2", "3", "58", true);
        String[] receiver = session("13800000002");
        ok("POST", "/gift/manager", "userId", receiver[0], "token", receiver[1], "orderId", (String) gift.get("orderId"),
                "type", "1");
        login("13800000001");
        MyOrderActivity hub = OrderJobsTest.hub();
        click(hub, R.id.container_order_mall);
        MyMallOrderActivity orders = next(hub, MyMallOrderActivity.class);
        tap(list(orders, R.id.view_pager_my_order, 2), "订单编号：" + gift.get("orderNumber"));
        MyMallActivity returned = next(orders, MyMallActivity.class);
        waitFor(() -> "退回待修改".equals(text(returned, R.id.text_order_status)));
        assertEquals("送人", text(returned, R.id.text_order_type));
        click(returned, R.id.mall_order_denied);
        DistributionActivity send = next(returned, DistributionActivity.class);
        assertEquals("订单金额：¥ 58", text(send, R.id.text_distribution_money));
        // Submitting without an address is refused first. After that an address and a delivery
        // time are picked.
        click(send, R.id.btn_distribution_submit);
        assertEquals("请选择地址", toast());
        click(send, R.id.text_distribution_address);
        MyAddressActivity addresses = next(send, MyAddressActivity.class);
        tap(listIn(addresses.getWindow().getDecorView()), street);
        result(send, addresses);
        click(send, R.id.text_distribution_time);
        DeliveryTimeActivity times = next(send, DeliveryTimeActivity.class);
        click(times, R.id.delivery_time_radio_one);
        result(send, times);
        click(send, R.id.btn_distribution_submit);
        waitFor(send::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("20", state(gift));
        // After the resubmission the order has orderstatus "20" and its receiveId is "1", the
        // buyer's own id.
        assertEquals("1", field(ok("GET", "/order/detail/" + gift.get("orderId")), "receiveId"));
    }
}
