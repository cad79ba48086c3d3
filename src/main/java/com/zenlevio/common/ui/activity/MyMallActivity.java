/*
 * Shows one mall order fetched from the server, along with the actions that depend on its status.
 * onCreate gets the order service and the current user, then init requests the order detail using
 * the ID carried by the launching intent. On a successful response, loadDate fills the goods list,
 * recipient block, amounts and status text, and reveals the parts of the screen that match the
 * status. Clicks reach onClick, which opens another screen, requests a refund through refundWX, or
 * confirms and sends a cancel through doCancelOrder. payId, goods and actMoney are shared with the
 * click handlers and hold order values only after loadDate has run.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.GoodsOrder;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.WXPay;
import com.zenlevio.common.ui.adapter.ListViewGoodsAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ListViewHeightUtil;
import com.zenlevio.common.utilities.Utils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class MyMallActivity extends BaseActivity {

    @InjectView(R.id.text_order_type)
    TextView mOrderTypeText;
    @InjectView(R.id.text_order_total_money)
    TextView mOrderTotalMoneyText;
    @InjectView(R.id.text_order_time)
    TextView mOrderTimeText;
    @InjectView(R.id.linearLayout_refund)
    LinearLayout linearLayoutRefund;
    @InjectView(R.id.linearLayout_finish_refund)
    LinearLayout linearLayoutFinishRefund;
    @InjectView(R.id.linearLayout_cancel)
    LinearLayout linearLayoutCancel;
    @InjectView(R.id.linearLayout_finish)
    LinearLayout linearLayoutFinish;
    @InjectView(R.id.linearLayout_not_finish)
    LinearLayout linearLayoutNotFinish;
    @InjectView(R.id.linearLayout_finish_denied)
    LinearLayout linearLayoutFinishDenied;

    @InjectView(R.id.edit_address)
    TextView mAddressEdit;
    @InjectView(R.id.edit_time)
    TextView mTimeTypeEdit;
    @InjectView(R.id.cancel_type_fragment)
    FrameLayout cancelTypeFragmentLayout;

    @InjectView(R.id.linearLayout_use_myself)
    LinearLayout linearLayoutUse;
    @InjectView(R.id.linearLayout_send_person)
    LinearLayout linearLayoutSend;
    @InjectView(R.id.text_person_name)
    TextView mPersonName;


    @InjectView(R.id.text_goods_total)
    TextView mGoodsTotalText;
    @InjectView(R.id.actual_handing_over)
    TextView mActualHandText;

    @InjectView(R.id.text_order_id)
    TextView mOrderIdText;
    @InjectView(R.id.text_order_status)
    TextView mOrderStatusText;

    @InjectView(R.id.edit_name)
    TextView mOrderNameEdit;
    @InjectView(R.id.edit_phone)
    TextView mOrderPhoneEdit;

    @InjectView(R.id.listView)
    ListView mListView;

    /**
     * Delivery-time labels indexed by the order's distributionTime minus one, so codes 1, 2 and 3
     * map to entries 0, 1 and 2.
     */
    String[] timeType = new String[]{"仅在工作日白天配送", "晚上及周末, 假日全天配送", "任意时间配送"};

    ListViewGoodsAdapter listViewGoodsAdapter;

    /**
     * The launching intent, kept so that init can read the order ID from it.
     */
    Intent intent;
    /**
     * Set from the detail response just before loadDate runs; null until then.
     */
    GoodsOrder mGoodsOrder;
    Goods mGoods;
    User mUser;

    /**
     * Order total as the server sends it, cents included. It is filled only after the detail
     * request succeeds and stays "0" before that.
     */
    String actMoney = "0";

    OrderService mOrderService;
    /**
     * Goods of the loaded order, shown in the list and handed to the distribution screen; null
     * until the detail arrives.
     */
    List<Goods> goods;

    /**
     * Order ID read from the intent in init. The detail, refund, cancel and navigation calls all
     * use it.
     */
    String orderId;

    String orderInfoList;

    /**
     * Payment ID of the loaded order, passed to both the recharge screen and the refund request;
     * null until the detail arrives.
     */
    String payId;

    @Override protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mall);

        // Kept in a field so that init and doCancelOrder share one service instance.
        mOrderService = ServiceUtils.getApiService().orderService();

        // Read once here. loadDate compares its userId with the order's receiver, and
        // doCancelOrder sends its ID and token.
        mUser = AccountManager.getCurrentUser();

        intent = getIntent();
        // init reads intent and mOrderService, and its callback reaches loadDate, which reads
        // mUser, so this call must follow the assignments above.
        init();
    }

    private void init() {
        orderId = Navigator.getExtraOrderId(intent);
        mOrderService.doMallOrderDetail(orderId, new Callback<Response<GoodsOrder>>() {
            @Override public void success(Response<GoodsOrder> goodsOrderEntity, retrofit.client.Response response) {
                // A response that arrives but is not marked successful is dropped: no field
                // changes, and the screen keeps whatever its layout shows.
                if (goodsOrderEntity.isSuccessed()) {
                    mGoodsOrder = goodsOrderEntity.mData;
                    loadDate(mGoodsOrder);
                }
            }

            // Transport failures are only logged, so the user sees an unfilled screen with no
            // message.
            @Override public void failure(RetrofitError error) {
                Log.v("LCB", "商城订单详情页访问失败：" + error.toString());
            }
        });
    }

    /**
     * Reads goodsOrder directly for all display values; only payId, goods and actMoney are kept in
     * fields for the click handlers.
     */
    private void loadDate(GoodsOrder goodsOrder) {
        payId = goodsOrder.payId;
        goods = goodsOrder.goodsList;

        listViewGoodsAdapter = new ListViewGoodsAdapter(this, goods);
        mListView.setAdapter(listViewGoodsAdapter);
        new ListViewHeightUtil().setListViewHeightBasedOnChildren(mListView);

        // Orders received by the current user are for own use, otherwise they are gifts
        if (goodsOrder.receiveId.toString().equals(String.valueOf(mUser.userId))) {
            // The own-use branch leaves section visibility as it is and fills the address, contact
            // and delivery-time fields. The gift branch below swaps the two sections and shows
            // only the receiver's name.
            mOrderTypeText.setText("自用");
            mAddressEdit.setText(goodsOrder.address);
            mOrderNameEdit.setText(goodsOrder.receiveUserName);
            mOrderPhoneEdit.setText(goodsOrder.receivePhone);

            // Example: distributionTime 2 selects timeType[1]. Any value outside 1 to 3 matches no
            // case and leaves the delivery-time text unchanged.
            switch (goodsOrder.distributionTime) {
                case 1:
                    mTimeTypeEdit.setText(timeType[0]);
                    break;
                case 2:
                    mTimeTypeEdit.setText(timeType[1]);
                    break;
                case 3:
                    mTimeTypeEdit.setText(timeType[2]);
                    break;
            }
        } else {
            mOrderTypeText.setText("送人");
            linearLayoutSend.setVisibility(View.VISIBLE);
            linearLayoutUse.setVisibility(View.GONE);
            mPersonName.setText(goodsOrder.receiveName);
        }

        mOrderIdText.setText(goodsOrder.orderNumber);
        // The same totalMoney string is shown three times, as order total, goods total and amount
        // paid, each prefixed with the ¥ sign.
        mOrderTotalMoneyText.setText("¥ " + goodsOrder.totalMoney);
        mOrderTimeText.setText(goodsOrder.startTime);

        mGoodsTotalText.setText("¥ " + goodsOrder.totalMoney);
        // actMoney takes the server string unchanged, so the pay and distribution handlers pass
        // exactly this text on.
        actMoney = goodsOrder.totalMoney;
        mActualHandText.setText("¥ " + String.valueOf(actMoney));

        // Status codes arrive as strings. Each known code sets the label and may reveal parts of
        // the screen, while an unknown code changes neither. Example: "21" shows the label in red
        // and reveals the refund section.
        switch (goodsOrder.orderstatus) {
            case "10":
                mOrderStatusText.setText("待支付");
                // 0xffff0000 is opaque red in ARGB; statuses that skip this call keep the text
                // view's existing color.
                mOrderStatusText.setTextColor(0xffff0000);
                // Only the unpaid status also reveals this frame layout alongside its section.
                cancelTypeFragmentLayout.setVisibility(View.VISIBLE);
                linearLayoutNotFinish.setVisibility(View.VISIBLE);
                break;
            case "20":
                mOrderStatusText.setText("已支付");
                linearLayoutFinish.setVisibility(View.VISIBLE);
                break;
            case "21":
                mOrderStatusText.setText("待收货");
                mOrderStatusText.setTextColor(0xffff0000);
                linearLayoutRefund.setVisibility(View.VISIBLE);
                break;
            case "22":
                mOrderStatusText.setText("已发货");
                break;
            case "23":
                mOrderStatusText.setText("订单确认中");
                mOrderStatusText.setTextColor(0xffff0000);
                break;
            case "24":
                mOrderStatusText.setText("退回待修改");
                linearLayoutFinishDenied.setVisibility(View.VISIBLE);
                break;
            case "25":
                mOrderStatusText.setText("已接受");
                linearLayoutFinish.setVisibility(View.VISIBLE);
                break;
            case "26":
                mOrderStatusText.setText("已接收");
                linearLayoutFinish.setVisibility(View.VISIBLE);
                break;
            case "27":
                mOrderStatusText.setText("已接收");
                linearLayoutFinish.setVisibility(View.VISIBLE);
                break;
            case "28":
                mOrderStatusText.setText("已退款");
                linearLayoutFinishRefund.setVisibility(View.VISIBLE);
                break;
            case "30":
                mOrderStatusText.setText("已取消");
                linearLayoutCancel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One handler serves all nine buttons: the annotation lists their IDs, and the switch below
     * tells them apart.
     */
    @OnClick({R.id.mall_order_purchase_again_finish, R.id.mall_order_finish_refund,
            R.id.mall_order_purchase_again_finish_refund, R.id.mall_order_purchase_again_cancel,
            R.id.mall_order_refund, R.id.mall_order_cancel_not_finish,
            R.id.mall_order_pay_not_finish, R.id.mall_order_denied, R.id.mall_order_cancel_finish_denied})
    public void onClick(View view) {

        // Three buttons request a refund and three call Navigator.startMarkMainActivity. The
        // remaining three cancel, pay or open distribution.
        switch (view.getId()) {
            case R.id.mall_order_cancel_finish_denied:
                refundWX(payId, orderId);
                break;
            case R.id.mall_order_purchase_again_finish:
                Navigator.startMarkMainActivity(this);
                break;
            case R.id.mall_order_finish_refund:
                refundWX(payId, orderId);
                break;
            case R.id.mall_order_purchase_again_finish_refund:
                Navigator.startMarkMainActivity(this);
                break;
            case R.id.mall_order_purchase_again_cancel:
                Navigator.startMarkMainActivity(this);
                break;
            case R.id.mall_order_refund:
                refundWX(payId, orderId);
                break;
            case R.id.mall_order_cancel_not_finish:
                doCancelOrder();
                break;
            case R.id.mall_order_pay_not_finish:
                // actMoney+"" yields the stored string, for example "0" if the detail has not
                // loaded yet.
                Navigator.startRecharge(this, payId, orderId, actMoney+"", 1);
                break;
            case R.id.mall_order_denied:
                // The distribution screen receives type 0, the amount and the goods list. This
                // screen then finishes, so back navigation from there skips it.
                Navigator.startDistributionActivity(this, orderId, 0, actMoney + "", goods);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to cancel and refund. The screen closes only when recode is 200. Any other
     * code, or a transport failure, leaves the screen open and shows a failure message.
     */
    public void refundWX(String payId, String orderId){
        String client;
        // The client label sent with the refund depends on the build flavor: "doctor" for the
        // doctor flavor, "patient" otherwise.
        if (Utils.isDoctorFlavor()) {
            client = "doctor";
        }else{
            client = "patient";
        }
        // This local service shadows the field. The user ID and token are read from AccountManager
        // at call time rather than from mUser.
        OrderService mOrderService = ServiceUtils.getApiService().orderService();
        mOrderService.doRefundWX(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token,
                payId, orderId, client, new Callback<WXPay>() {
            @Override public void success(WXPay wxPay, retrofit.client.Response response) {
                if (wxPay.recode == 200) {
                    Toast.makeText(MyMallActivity.this, "取消并申请退款成功", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Log.v("LCB", "取消并申请退款失败: " + wxPay.recode);
                    Toast.makeText(MyMallActivity.this, "取消并申请退款失败", Toast.LENGTH_LONG).show();
                }
            }
            @Override public void failure(RetrofitError error) {
                Log.v("LCB", "取消并申请退款失败: " + error.toString());
                Toast.makeText(MyMallActivity.this, "取消并申请退款失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void doCancelOrder() {
        // Nothing is sent until the user confirms; the negative button only dismisses the dialog.
        AlertDialog alert = new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要取消订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
                mOrderService.cancelOrder(mUser.userId, mUser.token, orderId, new Callback<Entity>() {
                    @Override public void success(Entity entity, retrofit.client.Response response) {
                        Log.v("LCB", "订单取消成功: " + entity.recode);
                        // Any recode other than 200 is only logged above, with no message shown
                        // and the screen left open. Transport failures below are likewise only
                        // logged.
                        if (entity.recode == 200) {
                            Toast.makeText(MyMallActivity.this, "订单取消成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override public void failure(RetrofitError error) {
                        Log.v("LCB", "订单取消失败: " + error.toString());
                    }
                });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).create();
        alert.show();
    }

}
