/*
 * Drives the wallet, bill, withdrawal, bank card, pay password, payment, gift and coupon screens
 * the way a user taps through them, and checks each outcome against the test server's stored
 * balances and SMS codes. Preconditions such as transfers, mall orders, withdrawals and pay
 * passwords are set up by calling the app's own Retrofit services directly through call, which
 * blocks until the answer arrives. Screens are reached from the Finance tab through finance and
 * wallet. Their text is read by laying the whole window out on a tall canvas, and popups are found
 * by walking the window manager's root views from the newest down. Most tests log in first, and
 * switchTo waits until the stored account has changed, because several tests use a second user.
 */
package com.zenlevio.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Bank;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Gift;
import com.zenlevio.common.models.entities.MyAddress;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.Version;
import com.zenlevio.common.server.DeptDataSourceSearch;
import com.zenlevio.common.ui.activity.AccountBillActivity;
import com.zenlevio.common.ui.activity.AddBankActivity;
import com.zenlevio.common.ui.activity.BaseListActivity;
import com.zenlevio.common.ui.activity.ChangePayPasswordActivity;
import com.zenlevio.common.ui.activity.CompletionPaymentActivity;
import com.zenlevio.common.ui.activity.DeliveryTimeActivity;
import com.zenlevio.common.ui.activity.DistributionActivity;
import com.zenlevio.common.ui.activity.FailurePaymentActivity;
import com.zenlevio.common.ui.activity.GiftsActivity;
import com.zenlevio.common.ui.activity.GiftsDetailActivity;
import com.zenlevio.common.ui.activity.MCouponsActivity;
import com.zenlevio.common.ui.activity.MyAddressActivity;
import com.zenlevio.common.ui.activity.PresentRecordActivity;
import com.zenlevio.common.ui.activity.PresentSuccessActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.common.ui.activity.RechargeRandomActivity;
import com.zenlevio.common.ui.activity.SetPayPasswordActivity;
import com.zenlevio.common.ui.activity.WalletActivity;
import com.zenlevio.common.ui.activity.WithdrawActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaidoctordoctor.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J69–J78, the finance jobs: wallet, bills, withdrawals, bank cards, pay passwords, payments, gifts
 * and coupons, reached from the Finance tab as the user goes.
 */
public class FinanceJobsTest extends JobTest {

    /**
     * Pay password that the payment, transfer and withdrawal helpers hash and send by default; the
     * tests assume the seeded users already have this password set.
     */
    private static final String PAY_PASSWORD = "654321";

    @Test
    public void walletShowsBalanceAndBillsWithTotals() {
        // User 4 pays user 2 twice, and user 2's wallet and bill list are checked afterwards.
        login("13900000004");
        transfer("2", "30");
        transfer("2", "12");
        // Name of the paying user as the server stores it, which the bill rows must show next to
        // each amount.
        String payer = String.valueOf(server().store.user(4).get("userName"));

        // Switches to user 2, the receiver, before the wallet opens, so the balance shown is the
        // one the transfers raised.
        WalletActivity wallet = wallet("13800000002");
        waitFor(() -> text(wallet, R.id.text_account_cash_balance).length() > 0);
        // The screen text is parsed as a double and compared with the server's balance to within
        // 0.001, so differences in number formatting do not matter.
        assertEquals(server().shop.balance(2), Double.parseDouble(text(wallet, R.id.text_account_cash_balance)), 0.001);

        click(wallet, R.id.container_wallet_account_bill);
        AccountBillActivity bills = next(wallet, AccountBillActivity.class);
        // Waits for both rows and the totals line, since the list and its totals may arrive in
        // separate answers.
        waitFor(() -> shown(bills).contains("+12 ") && shown(bills).contains("+30 ") && !text(bills, R.id.total_money).isEmpty());
        String rows = shown(bills);
        assertTrue(rows, rows.contains("+12 " + payer) && rows.contains("+30 " + payer) && rows.contains("转账"));
        assertTrue(text(bills, R.id.total_money), text(bills, R.id.total_money).matches("总计支出：[\\d.]+ 元,总计收入：[\\d.]+ 元"));
    }

    @Test
    public void withdrawalRecordsListTheRequests() {
        login("13900000005");
        // Both withdrawals go to the same bank card, and the test expects the answer code 200 for
        // each.
        assertEquals(200, withdraw("11", PAY_PASSWORD));
        assertEquals(200, withdraw("22", PAY_PASSWORD));

        // Null keeps user 5 logged in rather than switching.
        WalletActivity wallet = wallet(null);
        click(wallet, R.id.container_wallet_account_cash);
        PresentRecordActivity records = next(wallet, PresentRecordActivity.class);
        waitFor(() -> shown(records).contains("22"));
        String rows = shown(records);
        // Once the later request shows, the earlier one, its pending state, the bank and the
        // masked card number (first three and last three digits of the card withdraw sends) are
        // checked in the same rows.
        assertTrue(rows, rows.contains("11") && rows.contains("处理中") && rows.contains("中国银行") && rows.contains("622****446"));
    }

    @Test
    public void rechargeIsNotOpenYet() {
        // Only the toast is checked, and no screen is expected to open for recharge.
        WalletActivity wallet = wallet("13800000001");
        click(wallet, R.id.container_wallet_recharge);
        assertEquals("暂未开通,敬请期待", toast());
    }

    @Test
    public void withdrawToBankCardChecksAmountAndPayPassword() {
        login("13800000001");
        WithdrawActivity withdraw = withdrawScreen(wallet(null));
        // The balance label is filled only when the server answers, so the amount checks below
        // wait for it.
        waitFor(() -> text(withdraw, R.id.text_available_balance).startsWith("可转出余额:"));

        click(withdraw, R.id.btn_withdraw_cash);
        assertEquals("请输入提现金额", toast());
        // Zero passes the empty check but fails the amount check, which gives the second toast.
        type(withdraw, R.id.text_withdraw_amount, "0");
        click(withdraw, R.id.btn_withdraw_cash);
        assertEquals("请输入正确的提现金额", toast());
        // After typing 1.5 the field reads empty, so this amount field rejects a fractional entry.
        type(withdraw, R.id.text_withdraw_amount, "1.5");
        assertEquals("", text(withdraw, R.id.text_withdraw_amount));

        // Balance of user 1 taken before any withdrawal, so the final check can show that exactly
        // 12 left the wallet.
        double before = server().shop.balance(1);
        // An amount well above the balance: the right password is entered, and the refusal must
        // come from the server's balance check.
        type(withdraw, R.id.text_withdraw_amount, "100000");
        click(withdraw, R.id.btn_withdraw_cash);
        ((EditText) window(R.id.password_text)).setText(PAY_PASSWORD);
        // The wait ends on the server's balance refusal toast, so no change of screen is expected.
        waitFor(() -> "钱包余额不足，无法提现".equals(toast()));

        ((EditText) window(R.id.password_text)).setText("");
        // Clears the popup's password field and retries with 12 and a wrong password, which must
        // produce the retry-count dialog.
        type(withdraw, R.id.text_withdraw_amount, "12");
        click(withdraw, R.id.btn_withdraw_cash);
        ((EditText) window(R.id.password_text)).setText("111111");
        // The dialog text includes the remaining tries, so this check also shows that only one
        // wrong attempt was counted.
        dialog("密码输入错误，您还可以尝试2次，密码输错3次，账户会暂时被锁定，需1小时后才能重试")
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work queued on the main looper for the next second run before the withdraw button
        // is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(withdraw, R.id.btn_withdraw_cash);
        ((EditText) window(R.id.password_text)).setText(PAY_PASSWORD);
        // The withdraw screen finishes once the correct password has gone through.
        waitFor(withdraw::isFinishing);
        PresentSuccessActivity success = next(withdraw, PresentSuccessActivity.class);
        assertEquals("中国工商银行", text(success, R.id.text_present_bank_name));
        assertEquals("12", text(success, R.id.text_present_money));
        // The server balance drops by exactly the 12 withdrawn; the earlier failed attempts left
        // it unchanged.
        assertEquals(before - 12, server().shop.balance(1), 0.001);
        click(success, R.id.btn_present_success);
        next(success, WalletActivity.class);
    }

    @Test
    public void bankCardsAreAddedCheckedAndCleared() {
        // User 3 starts with no bank card saved on the device, so the withdraw screen shows only
        // the add-card button.
        login("13800000003");
        WalletActivity wallet = wallet(null);
        click(wallet, R.id.container_wallet_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // With no card saved, neither the amount field nor the withdraw button is on screen.
        assertFalse(withdraw.findViewById(R.id.text_withdraw_amount).isShown() || withdraw.findViewById(R.id.btn_withdraw_cash).isShown());
        click(withdraw, R.id.btn_add_bank_card);
        // Opening the add-card screen closes the withdraw screen, and saving a card reopens it.
        assertTrue(withdraw.isFinishing());
        AddBankActivity add = next(withdraw, AddBankActivity.class);
        assertEquals(AccountManager.getCurrentUser().userName, text(add, R.id.text_bank_card_user_name));

        // Validation is checked in order: bank, then card number, then whether the number is
        // accepted.
        click(add, R.id.btn_save_bank_card);
        assertEquals("请填写银行", toast());
        // A tap on the bank field fills in a bank by itself; the test expects this one and types
        // nothing.
        click(add, R.id.edit_bank_card_name);
        assertEquals("中国农业银行", text(add, R.id.edit_bank_card_name));
        click(add, R.id.btn_save_bank_card);
        assertEquals("请填写银行卡号", toast());
        // This number differs from the accepted one below only in its last digit, and it is
        // refused.
        type(add, R.id.edit_bank_card_number, "6217000012345678900");
        click(add, R.id.btn_save_bank_card);
        assertEquals("请填写正确的银行卡号", toast());
        // The accepted number, which the withdraw screen then shows masked as the first three and
        // the last two digits.
        type(add, R.id.edit_bank_card_number, "6217000012345678907");
        click(add, R.id.btn_save_bank_card);
        withdraw = next(add, WithdrawActivity.class);
        assertTrue(shown(withdraw), shown(withdraw).contains("中国农业银行 621****07"));

        // A second card, added from the card list button, must be stored alongside the first
        // rather than replacing it.
        click(withdraw, R.id.btn_add_bank_card_list);
        add = next(withdraw, AddBankActivity.class);
        click(add, R.id.edit_bank_card_name);
        type(add, R.id.edit_bank_card_number, "6228480012345671");
        click(add, R.id.btn_save_bank_card);
        withdraw = next(add, WithdrawActivity.class);
        // The cards are counted in the device database, not on the screen.
        assertEquals(2, banks().size());
        assertTrue(shown(withdraw), shown(withdraw).contains("622****71"));

        // Clearing empties the stored cards, checked below in the database and on the screen.
        click(withdraw, R.id.btn_clear_bank_card);
        assertTrue(banks().isEmpty());
        // The cleared cards leave the screen too, so no withdrawal can be sent to one of them.
        assertFalse(shown(withdraw), withdraw.findViewById(R.id.btn_withdraw_cash).isShown());
        assertTrue(withdraw.findViewById(R.id.btn_add_bank_card).isShown());
    }

    @Test
    public void payOrderByWalletAfterChatAppPayLeftItUnpaid() {
        login("13900000004");
        // An unpaid mall order of 58 from user 4 to user 3, so the payment screen has something to
        // pay.
        Entity o = order("4", "3", "58", false);
        double before = server().shop.balance(4);
        MainActivity main = start(MainActivity.class);
        // Opens the payment screen straight from the main screen with the order's ids, amount and
        // kind 1, as other screens of the app do.
        Navigator.startRecharge(main, o.payId, o.orderId, "58", 1);
        RechargeActivity pay = next(main, RechargeActivity.class);
        assertEquals("支付金额：58元", text(pay, R.id.text_recharge_money));

        click(pay, R.id.way_wx);
        click(pay, R.id.btn_recharge_pay);
        waitFor(() -> pay.getString(R.string.recharge_wx_sent).equals(toast()));
        // WXAPIFactory keeps the requests sent to the chat app, and the last one is the one this
        // tap sent.
        PayReq sent = (PayReq) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1);
        // The prepay id the server issued starts with "wx" followed by the order's pay id, which
        // ties the request to this order.
        assertTrue(sent.prepayId, sent.prepayId.startsWith("wx" + o.payId));
        // The chat app answers unpaid: the failure screen offers another try.
        next(pay, WXPayEntryActivity.class);
        FailurePaymentActivity failed = next(pay, FailurePaymentActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals("支付金额：58元", text(failed, R.id.payment_money));
        assertEquals("订单编号：" + o.payId, text(failed, R.id.payment_number));
        // The unpaid answer leaves the balance as it was.
        assertEquals(before, server().shop.balance(4), 0.001);
        click(failed, R.id.return_pay_again);
        RechargeActivity retry = next(failed, RechargeActivity.class);
        // The wallet way asks for the password once the screen knows whether one is set.
        waitFor(() -> shown(retry).contains("余额：") && ReflectionHelpers.getField(retry, "mIsPassword") != null);

        click(retry, R.id.way_wallet);
        click(retry, R.id.btn_recharge_pay);
        waitFor(() -> isShown(R.id.password_text));
        ((EditText) window(R.id.password_text)).setText("65432");
        window(R.id.btn_ok).performClick();
        assertEquals("请输入6位支付密码", toast());
        ((EditText) window(R.id.password_text)).setText(PAY_PASSWORD);
        window(R.id.btn_ok).performClick();
        waitFor(retry::isFinishing);
        CompletionPaymentActivity done = next(retry, CompletionPaymentActivity.class);
        assertEquals("支付金额：58元", text(done, R.id.payment_money));
        assertEquals("订单编号：" + o.payId, text(done, R.id.payment_number));
        // The wallet way takes exactly the order's 58 from the balance.
        assertEquals(before - 58, server().shop.balance(4), 0.001);

        // Paying the paid order again is refused before the chat app is asked.
        Navigator.startRecharge(main, o.payId, o.orderId, "58", 1);
        RechargeActivity again = next(main, RechargeActivity.class);
        // The chat app way on the already paid order ends on the failure screen, and the wait only
        // needs the payment screen to finish.
        click(again, R.id.way_wx);
        click(again, R.id.btn_recharge_pay);
        waitFor(again::isFinishing);
        assertEquals("支付金额：58元", text(next(again, FailurePaymentActivity.class), R.id.payment_money));
    }

    @Test
    public void payDoctorBySecondWalletShowsTheFailureScreen() {
        login("13900000004");
        User me = AccountManager.getCurrentUser();
        // An order id made for a free-amount payment; "1" is the amount it is created with, and
        // the payer types the real amount later.
        Entity o = call(cb -> ServiceUtils.getApiService().orderService().doGetOrderId(me.userId, me.token, "1", cb));
        double before = server().shop.balance(4);
        MainActivity main = start(MainActivity.class);
        // Kind 2 opens the payment screen where the amount is typed.
        Navigator.startRechargeRandom(main, o.payId, o.orderId, "1", 2);
        RechargeRandomActivity pay = next(main, RechargeRandomActivity.class);
        // With no amount typed, the pay button gives a toast and nothing is sent.
        click(pay, R.id.btn_recharge_pay);
        assertEquals("请输入正确的金额", toast());

        type(pay, R.id.edit_recharge_money, "20");
        // The second wallet way leads to the failure screen, and no money leaves the first wallet.
        click(pay, R.id.way_second);
        click(pay, R.id.btn_recharge_pay);
        waitFor(pay::isFinishing);
        FailurePaymentActivity failed = next(pay, FailurePaymentActivity.class);
        assertEquals("支付金额：20元", text(failed, R.id.payment_money));
        // The balance is unchanged.
        assertEquals(before, server().shop.balance(4), 0.001);
        click(failed, R.id.return_pay_again);
        next(failed, RechargeRandomActivity.class);
    }

    @Test
    public void setPayPasswordFromWithdrawWhenNoneIsSet() {
        // User 2 has no pay password, so the withdraw button opens the set-password screen instead
        // of the password popup.
        WithdrawActivity withdraw = withdrawScreen(wallet("13800000002"));
        type(withdraw, R.id.text_withdraw_amount, "10");
        click(withdraw, R.id.btn_withdraw_cash);
        SetPayPasswordActivity set = next(withdraw, SetPayPasswordActivity.class);

        click(set, R.id.btn_captcha);
        assertEquals("电话不能为空", toast());
        click(set, R.id.btn_submit);
        assertEquals("请填写验证码", toast());
        // While the two entries differ, submit is disabled and the mismatch note shows; once they
        // match, submit is enabled again.
        type(set, R.id.new_password, "112233");
        type(set, R.id.renew_password, "112234");
        assertFalse(set.findViewById(R.id.btn_submit).isEnabled());
        assertTrue(set.findViewById(R.id.password_is_same).isShown());
        assertEquals("两次输入的密码不一致", text(set, R.id.password_is_same));
        type(set, R.id.renew_password, "112233");
        assertTrue(set.findViewById(R.id.btn_submit).isEnabled());

        // A code sent to a phone other than the account's is refused by the server with a toast.
        smsCode(set, "13700000009");
        click(set, R.id.btn_submit);
        waitFor(() -> "请输入当前账号的手机号".equals(toast()));
        // A fresh code for the account's own phone, so only the password mismatch below can stop
        // the submit.
        smsCode(set, "13800000002");
        // The first field changed after both matched: submitting must not set the unconfirmed one.
        type(set, R.id.new_password, "445566");
        click(set, R.id.btn_submit);
        assertEquals("两次输入的密码不一致", toast());
        type(set, R.id.new_password, "112233");
        click(set, R.id.btn_submit);
        waitFor(() -> "密码设置成功".equals(toast()));
        assertTrue(set.isFinishing());
        // A withdrawal far above the balance with the new password gives 1021, the same code the
        // change-password test expects after its change.
        assertEquals(1021, withdraw("100000", "112233"));
    }

    @Test
    public void changePayPasswordFromTheWithdrawPasswordWindow() {
        login("13800000003");
        User me = AccountManager.getCurrentUser();
        // The pay password is set through the service first, so the withdraw screen shows the
        // password popup with its change link.
        Entity set = call(cb -> ServiceUtils.getApiService().payPasswordService().setPayPassword(me.token, me.userId,
                SignUtils.md5Encode("111111"), "13800000003", cb));
        assertEquals(200, (int) set.recode);
        WithdrawActivity withdraw = withdrawScreen(wallet(null));
        type(withdraw, R.id.text_withdraw_amount, "10");
        click(withdraw, R.id.btn_withdraw_cash);
        // The change link sits in the password popup, not in the activity, so it is found through
        // the window list.
        window(R.id.change_password_text).performClick();
        ChangePayPasswordActivity change = next(withdraw, ChangePayPasswordActivity.class);

        // A seven-digit phone is refused on the device before any code is requested.
        type(change, R.id.edit_forget_password_phone, "1380000");
        click(change, R.id.btn_captcha);
        assertEquals("电话格式不正确", toast());
        // Filled in from the top, as the fields stand and say: old, new, then the confirmation.
        List<EditText> fields = fields(change.findViewById(android.R.id.content), new ArrayList<>()).subList(2, 5);
        // Each pair is the hint the field must show and the text to type into it, so a change in
        // field order fails here rather than setting the wrong password.
        String[][] typed = {{"原支付密码", "111111"}, {"新支付密码", "333333"}, {"确认新密码", "333333"}};
        for (int i = 0; i < typed.length; i++) {
            assertEquals(typed[i][0], String.valueOf(fields.get(i).getHint()));
            fields.get(i).setText(typed[i][1]);
        }
        assertTrue(change.findViewById(R.id.btn_submit).isEnabled());
        smsCode(change, "13700000008");
        click(change, R.id.btn_submit);
        waitFor(() -> "请输入当前账号的手机号".equals(toast()));
        smsCode(change, "13800000003");
        click(change, R.id.btn_submit);
        waitFor(() -> "钱包支付密码修改成功".equals(toast()));
        // The old password now gives 2000 and the new one gives 1021, which shows the change
        // reached the server.
        assertEquals(2000, withdraw("100000", "111111"));
        assertEquals(1021, withdraw("100000", "333333"));
    }

    @Test
    public void giftsAreListedReturnedAndCashedOut() {
        login("13900000004");
        // Two mall orders from user 4 to user 2, both paid by wallet, so they arrive as gifts.
        Entity flowers = order("2", "4", "128", true);
        Entity tea = order("2", "5", "88.5", true);
        // Name of the giving user, which each gift row must show after its label.
        String giver = String.valueOf(server().store.user(4).get("userName"));

        switchTo("13800000002");
        ActivityController<GiftsActivity> gifts = gifts();
        waitFor(() -> shown(gifts.get()).contains("鲜花果篮") && shown(gifts.get()).contains("保健茶礼盒"));
        assertTrue(shown(gifts.get()), shown(gifts.get()).contains("来自:" + giver));

        // Returning one gift and cashing the other are checked separately, each on a freshly
        // opened detail screen.
        GiftsDetailActivity detail = openGift(gifts, flowers);
        assertEquals("礼物总价:128", text(detail, R.id.text_gift_price));
        assertEquals("礼物状态:未处理", text(detail, R.id.text_gift_status));
        click(detail, R.id.container_gift_return);
        dialog("您确定要退回礼物吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "礼物已退还".equals(toast()));

        // Balance before cashing out, for the check below.
        double before = server().shop.balance(2);
        detail = openGift(gifts, tea);
        click(detail, R.id.container_gift_realization);
        dialog("您确定要折现吗？折现将扣除礼物总价值的10%的费用，剩余90%将存入您的虚拟账户")
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "礼物已折现".equals(toast()));
        // Cashing out keeps 90% of the gift's price: 88.5 × 0.9 = 79.65 added to the wallet.
        assertEquals(before + 79.65, server().shop.balance(2), 0.001);

        // The returned gift now shows as handled, read from a reload of the list.
        assertEquals("礼物状态:已处理", text(openGift(gifts, flowers), R.id.text_gift_status));
    }

    @Test
    public void giftIsAcceptedToAnAddressAndTime() {
        login("13900000004");
        Entity gift = order("2", "3", "58", true);
        switchTo("13800000002");
        User me = AccountManager.getCurrentUser();
        FinanceJobsTest.<com.zenlevio.common.datasources.Response>call(cb -> ServiceUtils.getApiService()
                .addressService().addressAdd(me.token, me.userId, "13800000002", "中山路1号", "陈医生", "广州市", 1, 0, cb));
        // The address is added through the service before the gift list opens, so the address
        // picker has a row to tap.
        ActivityController<GiftsActivity> gifts = gifts();
        GiftsDetailActivity detail = openGift(gifts, gift);
        click(detail, R.id.container_gift_accept);
        DistributionActivity accept = next(detail, DistributionActivity.class);

        click(accept, R.id.btn_distribution_submit);
        assertEquals("请选择地址", toast());
        click(accept, R.id.text_distribution_address);
        MyAddressActivity address = next(accept, MyAddressActivity.class);
        // The address list loads asynchronously, so the tap is retried until a MyAddress row
        // exists.
        waitFor(() -> tap(address, row -> row instanceof MyAddress));
        // Under Robolectric the picker's result is not delivered by itself; this hands its result
        // intent to the accept screen.
        shadowOf(accept).receiveResult(address.getIntent(), Activity.RESULT_OK, shadowOf(address).getResultIntent());
        click(accept, R.id.text_distribution_time);
        DeliveryTimeActivity time = next(accept, DeliveryTimeActivity.class);
        ((RadioButton) time.findViewById(R.id.delivery_time_radio_two)).setChecked(true);
        // The time picker's choice is handed back in the same way as the address.
        shadowOf(accept).receiveResult(time.getIntent(), Activity.RESULT_OK, shadowOf(time).getResultIntent());
        assertTrue(text(accept, R.id.text_distribution_address), text(accept, R.id.text_distribution_address).contains("中山路1号"));

        // With both an address and a time chosen, submit goes to the server and the screen
        // finishes when it succeeds.
        click(accept, R.id.btn_distribution_submit);
        waitFor(accept::isFinishing);
        assertEquals("礼物状态:已处理", text(openGift(gifts, gift), R.id.text_gift_status));
    }

    @Test
    public void couponsAreListed() {
        login("13900000004");
        MainActivity main = finance();
        click(main, R.id.container_finance_mycoupons);
        MCouponsActivity coupons = next(main, MCouponsActivity.class);
        // The wait is on the expired coupon text, and the rows checked next must already be shown
        // along with it.
        waitFor(() -> shown(coupons).contains("过期抵用券"));
        String rows = shown(coupons);
        assertTrue(rows, rows.contains("周末门诊 ¥50 2017-01-01至2030-12-31 周末门诊50元抵用券") && rows.contains("周末门诊全免券"));
    }

    /** Opens the gift of the order from the list, as a tap on its row does. */
    private static GiftsDetailActivity openGift(ActivityController<GiftsActivity> gifts, Entity order) {
        // The current rows are kept by identity, because a reload builds new objects even when
        // their data is equal.
        Set<Object> old = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = 0; i < gifts.get().getItemCount(); i++) {
            old.add(gifts.get().getItemData(i));
        }
        // Pausing and resuming the list makes it load its rows again, so status changes made on
        // the server show.
        gifts.pause().resume();
        // The rows of the reload, not those shown before it.
        waitFor(() -> tap(gifts.get(), row -> row instanceof Gift && !old.contains(row) && order.orderId.equals(((Gift) row).orderId)));
        // The tapped row starts the detail screen, which next takes from the list.
        return next(gifts.get(), GiftsDetailActivity.class);
    }

    /** Taps the first row of the list whose item matches. */
    private static boolean tap(BaseListActivity<?> list, Predicate<Object> which) {
        // Returns false when no row matches yet, so callers can retry inside waitFor.
        for (int i = 0; i < list.getItemCount(); i++) {
            if (which.test(list.getItemData(i))) {
                // Lays the list out on a tall screen first; RecyclerView makes view holders only
                // for laid-out rows, and without this the lookup below could return null.
                shown(list);
                list.getRecyclerView().findViewHolderForAdapterPosition(i).itemView.performClick();
                return true;
            }
        }
        return false;
    }

    /** The gift list, opened from the Finance tab. */
    private static ActivityController<GiftsActivity> gifts() {
        MainActivity main = finance();
        click(main, R.id.container_finance_gift);
        // The gift screen is built from the started intent rather than through next, so the test
        // keeps its controller and can pause and resume it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GiftsActivity.class, intent).setup();
    }

    /** The bank cards kept on the device for the logged-in user. */
    private static List<Bank> banks() {
        // The adapter is closed right after reading; the list it returned is still used after
        // close.
        MedicalDbAdapter db = new MedicalDbAdapter(RuntimeEnvironment.getApplication());
        List<Bank> banks = db.selectBank();
        db.close();
        return banks;
    }

    /** Waits for the alert dialog showing the message. */
    private static AlertDialog dialog(String message) {
        // Matches both a dialog being present and its message, because an older dialog can still
        // be the latest one while the new one is on its way.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The main screen on its Finance tab. */
    private static MainActivity finance() {
        // Tab index 4 is the Finance tab, and settle lets the tab switch finish before anything is
        // tapped.
        MainActivity main = start(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        // The first main screen of a run asks once for the department list that later pickers show:
        // its answer must arrive before this test ends, or it is lost for the tests after.
        waitFor(() -> !DeptDataSourceSearch.getInstance().getPrimaryDepts().isEmpty());
        return main;
    }

    /** Logs in (unless phone is null), opens the Finance tab and its wallet. */
    private static WalletActivity wallet(String phone) {
        // Null keeps whoever is logged in.
        if (phone != null) {
            switchTo(phone);
        }
        MainActivity main = finance();
        click(main, R.id.container_finance_mywallet);
        return next(main, WalletActivity.class);
    }

    /** Logs in, also over another logged-in user: waits until the stored account is this one. */
    private static void switchTo(String phone) {
        login(phone);
        // Logging in over another user finishes asynchronously, so the test waits until the stored
        // account's phone matches before opening screens.
        waitFor(() -> phone.equals(AccountManager.getCurrentUser().phone));
    }

    /** The withdraw screen with a bank card saved, opened from the wallet, once it knows whether a pay password is set. */
    private static WithdrawActivity withdrawScreen(WalletActivity wallet) {
        MedicalDbAdapter db = new MedicalDbAdapter(RuntimeEnvironment.getApplication());
        // Stores the card for the current user's id straight into the device database, skipping
        // the add-card screen.
        db.changeBank(String.valueOf(AccountManager.getCurrentUser().userId), "6217000012345678907", "中国工商银行");
        db.close();
        click(wallet, R.id.container_wallet_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // The screen sets this field once the server has said whether a pay password exists; until
        // then the withdraw button cannot choose between the popup and the set-password screen.
        waitFor(() -> ReflectionHelpers.getField(withdraw, "isPassword") != null);
        return withdraw;
    }

    /** The logged-in user pays another user from the wallet, as a transfer does. */
    private static void transfer(String to, String money) {
        // Type 2 and the hashed default pay password, and the answer must carry code 200.
        User me = AccountManager.getCurrentUser();
        Version v = call(cb -> ServiceUtils.getApiService().rechargeService().doPayNal(me.token, money, me.userId,
                to, null, 2, SignUtils.md5Encode(PAY_PASSWORD), cb));
        assertEquals(200, (int) v.recode);
    }

    /** The logged-in user asks for a withdrawal to a bank card, as the withdraw screen does; the answer code. */
    private static int withdraw(String money, String password) {
        // Sends to a fixed bank card and bank name and returns the raw code, so tests can assert
        // both success and refusal.
        User me = AccountManager.getCurrentUser();
        Version v = call(cb -> ServiceUtils.getApiService().accountService().doPromt(me.token, me.userId,
                "6222020200112233446", "中国银行", money, SignUtils.md5Encode(password), cb));
        return v.recode;
    }

    /** The logged-in user places a paid mall order of one goods for the receiver, as the mall does. */
    private static Entity order(String receiveId, String goodsId, String price, boolean pay) {
        User me = AccountManager.getCurrentUser();
        // Goods JSON holding a single item with quantity 1, whose price equals the order total.
        String goods = "[{\"goodsId\":\"" + goodsId + "\",\"goodsNum\":\"1\",\"goodsPrice\":\"" + price + "\"}]";
        Entity o = call(cb -> ServiceUtils.getApiService().orderService().submitOrderMall(me.userId, me.token,
                receiveId, null, price, null, goods, cb));
        assertEquals(200, (int) o.recode);
        // When pay is set, the order is paid at once by wallet with the default pay password, and
        // that call must also return code 200.
        if (pay) {
            Version v = call(cb -> ServiceUtils.getApiService().rechargeService().doPayWalletShop(me.userId, me.token,
                    o.payId, o.orderId, price, SignUtils.md5Encode(PAY_PASSWORD), cb));
            assertEquals(200, (int) v.recode);
        }
        return o;
    }

    /** Sends a request through the app's own service and waits for its answer. */
    private static <T> T call(Consumer<Callback<T>> request) {
        // The answer is waited for rather than returned from the callback, because the callback
        // may run on another thread or looper turn.
        AtomicReference<T> answer = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                answer.set(t);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request rethrows the Retrofit error; waitFor ends only on a non-null
                // success body.
                throw error;
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Asks for an SMS code on the screen and types it in. */
    private static void smsCode(Activity a, String phone) {
        // The last code sent before this request, so the wait below ignores a stale code from
        // earlier in the test.
        String old = server().store.lastSmsCode(phone);
        type(a, R.id.edit_forget_password_phone, phone);
        click(a, R.id.btn_captcha);
        // The wait ends only when the server has stored a code different from the previous one for
        // this phone.
        waitFor(() -> server().store.lastSmsCode(phone) != null && !server().store.lastSmsCode(phone).equals(old));
        type(a, R.id.edit_register_captcha, server().store.lastSmsCode(phone));
    }

    /** Whether a window shows the view of the id. */
    private static boolean isShown(int id) {
        try {
            return window(id).isShown();
        } catch (AssertionError e) {
            return false;
        }
    }

    /** A view of the topmost window holding the id (a popup over the activity). */
    private static View window(int id) {
        // Reads the window manager's private list of root views, which holds popups as well as the
        // activity window.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // Walks from the newest root to the oldest, so a popup wins over the activity under it
        // when both hold the id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        // Throwing instead of returning null lets isShown treat "no such window" as not shown.
        throw new AssertionError("no window shows " + id);
    }

    /** The texts the activity shows, laid out on a tall screen, separated by spaces. */
    private static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        // A fixed 1080 by 5000 layout gives lists room to lay out and bind many rows, so texts
        // further down are included too.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    /** The text fields shown on the screen, top to bottom. */
    private static List<EditText> fields(View v, List<EditText> out) {
        // Pre-order walk over the view tree, so fields come in layout order, and hidden ones are
        // skipped.
        if (v instanceof EditText && v.isShown()) {
            out.add((EditText) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            fields(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Appends the text of every visible TextView with a space after it; a hidden or gone view
     * hides its whole subtree.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so blank labels add no extra spaces.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
