/*
 * Shows an unpaid order built entirely from Intent extras, then lets the user pay or cancel it.
 * onCreate gets the order service and current user, then init fills every view and stores the pay
 * id, order id and amount that later actions need. Paying hands those three values to the recharge
 * screen and finishes this one. Cancelling asks for confirmation, then calls the server and leaves
 * only on a 200 result code. Back, menu and the toolbar home button all open a dialog offering pay
 * later or pay now instead of simply closing.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.ListViewGoodsAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ListViewHeightUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WaitForPaymentActivity extends BaseActivity {

    @InjectView(R.id.text_order_type)
    TextView mOrderTypeText;

    @InjectView(R.id.text_order_total_money)
    TextView mOrderTotalMoneyText;

    @InjectView(R.id.text_order_time)
    TextView mOrderTimeText;

    @InjectView(R.id.edit_address)
    TextView mAddressEdit;

    @InjectView(R.id.edit_time)
    TextView mTimeTypeEdit;

    @InjectView(R.id.linearLayout_use_myself)
    LinearLayout linearLayoutUse;
    //替人服务部分
    @InjectView(R.id.linearLayout_send_person)
    LinearLayout linearLayoutSend;

    @InjectView(R.id.text_person_name)
    TextView mPersonName;

    @InjectView(R.id.edit_name)
    TextView mOrderNameEdit;

    @InjectView(R.id.edit_phone)
    TextView mOrderPhoneEdit;

    @InjectView(R.id.text_payment)
    TextView mGoodsMoneyText;

    @InjectView(R.id.act_money)
    TextView mActMoneyText;

    @InjectView(R.id.listView)
    ListView mListView;

    /**
     * Used only by the cancel-order call; set in onCreate before init.
     */
    OrderService mOrderService;

    /**
     * Both ids come from the Intent in init and are forwarded unchanged to the recharge screen or
     * the cancel request; no screen action changes them.
     */
    private String mOrderId, mPayId;

    LinearLayoutManager manager;
    /**
     * Holds the same total-money string shown on screen; it is the amount passed to startRecharge
     * by both pay paths.
     */
    String actMoney;
    private User mUser;
    Goods mGoods;
    List<Goods> goods;

    /**
     * The order matters: setContentView supplies the views, and mOrderService and mUser must be
     * set before any click can trigger a cancel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_for_payment);
        mOrderService = ServiceUtils.getApiService().orderService();
        mUser = AccountManager.getCurrentUser();
        init();
    }

    /**
     * Every value shown here is read from the launching Intent; none is fetched from the server,
     * so the page shows only what the caller passed in.
     */
    private void init() {
        Intent intent = getIntent();
        String orderType = Navigator.getExtraOrderType(intent);
        mOrderTypeText.setText(orderType);
        // Only the exact "送人" order type swaps to the send-person section and fills the person
        // name; any other type keeps the layout's default visibility.
        if (orderType.equals("送人")) {
            linearLayoutSend.setVisibility(View.VISIBLE);
            linearLayoutUse.setVisibility(View.GONE);
            String personName = Navigator.getExtraName(intent);
            mPersonName.setText(personName);
        }
        String address = Navigator.getExtraAddressOrder(intent);
        mAddressEdit.setText(address);
        String orderTime = Navigator.getExtraOrderTime(intent);
        mTimeTypeEdit.setText(orderTime);
        // One total feeds three text views and actMoney, so the goods amount, payable amount and
        // order total always match, e.g. an extra of "58.00" shows as "58.00" in all three.
        String totalMoney = Navigator.getExtraTotalMoney(intent);
        actMoney = totalMoney;
        mGoodsMoneyText.setText(totalMoney);
        mActMoneyText.setText(totalMoney);
        mOrderTotalMoneyText.setText(totalMoney);
        String time = Navigator.getExtraTime(intent);
        mOrderTimeText.setText(time);
        mPayId = Navigator.getExtraPayId(intent);
        mOrderId = Navigator.getExtraOrderId(intent);
        String addressUserName = Navigator.getExtraUserName(intent);
        mOrderNameEdit.setText(addressUserName);
        String addressPhone = Navigator.getExtraPhone(intent);
        mOrderPhoneEdit.setText(addressPhone);
        goods = Navigator.getExtraGoodsList(intent);
        // The adapter is kept in a field, although this class does not read that field again.
        listViewGoodsAdapter = new ListViewGoodsAdapter(this, goods);
        mListView.setAdapter(listViewGoodsAdapter);

        // Runs after setAdapter because the height is computed from the list's child rows.
        ListViewHeightUtil listViewHeightUtil = new ListViewHeightUtil();
        listViewHeightUtil.setListViewHeightBasedOnChildren(mListView);
        Log.v("LCB", "payID:" + mPayId);
    }

    ListViewGoodsAdapter listViewGoodsAdapter;

    /**
     * Shared handler for both click targets, selected by view id.
     */
    @OnClick({R.id.container_cancel_order, R.id.container_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_cancel_order:
                // Cancelling is two-step: nothing is sent to the server until the user confirms in
                // this dialog.
                AlertDialog alert = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定要取消订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {

                                // The request uses the current user's id and token plus the stored
                                // order id.
                                mOrderService.cancelOrder(mUser.userId, mUser.token, mOrderId, new Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, Response response) {
                                        Log.v("LCB", "订单取消成功: " + entity.recode);
                                        // Only result code 200 leaves the page for the main
                                        // screen; any other code is only logged and the user stays
                                        // on this order.
                                        if (entity.recode == 200) {
                                            Navigator.startMarkMainActivity(WaitForPaymentActivity.this);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // A network or server failure is only logged; the dialog
                                        // is already gone, so the user sees no error.
                                        Log.v("LCB", "订单取消失败: " + error.toString());
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The negative button just closes the dialog and leaves the order
                                // untouched.
                                dialog.cancel();
                            }
                        })
                        .create();
                alert.show();
                break;
            // Goes to the recharge screen with the stored pay id, order id and amount, then
            // finishes, so Back from there does not return here.
            case R.id.container_pay:
                Log.v("LCB", "预约加号判读好友: " + mPayId);
                Navigator.startRecharge(this, mPayId, mOrderId, actMoney, 1);
                finish();
                break;
        }
    }

    /**
     * Back and menu keys are consumed by returning true, so the system never closes the activity
     * directly; the user must choose in doCancel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            doCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar home button follows the same path as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            doCancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both choices leave this page. Pay later goes to the main screen with the order still unpaid;
     * pay now makes the same startRecharge call as the pay button.
     */
    public void doCancel() {
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("订单已生成，请在24小时内完成支付，否则订单将会被取消")
                .setPositiveButton("稍后支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.startMainActivity(WaitForPaymentActivity.this);
                        finish();
                    }
                })
                .setNegativeButton("立即支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.startRecharge(WaitForPaymentActivity.this, mPayId, mOrderId, actMoney, 1);
                        finish();
                    }
                })
                .create();
        alert.show();
    }
}
