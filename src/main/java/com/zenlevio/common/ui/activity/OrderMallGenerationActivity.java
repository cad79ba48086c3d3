/*
 * Builds a shop order from the checked items in the local cart and lets the user pick self-use or
 * gift, a delivery address, a delivery time and a receiver before submitting it through
 * OrderService. onCreate reads the cart from MedicalDbAdapter, keeps the items whose flag is "1",
 * shows them in the list and turns them into OrderGoods that init serializes to JSON. The address,
 * time and contact pickers return through onActivityResult and fill addressId, distributionTime,
 * orderTime, receivedID and personName, which the pay branch of onClick checks and sends. A result
 * code of 200 opens the payment screen, removes the ordered goods from the cart and finishes; any
 * other outcome re-enables the pay button.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.OrderGoods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.GoodsAdapter;
import com.zenlevio.common.ui.adapter.ListViewGoodsAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ListViewHeightUtil;
import com.zenlevio.common.utilities.UiUtilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 商城生成订单Activity
 */

public class OrderMallGenerationActivity extends BaseActivity {
    @InjectView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Set by the radio group listener to the button found for the checked id, then compared by
     * identity with sendRadio and useMySelfRadio.
     */
    private RadioButton checkRadioButton;
    @InjectView(R.id.container_order_mall_generation_distribution_address_edit)
    FrameLayout mContainerAddress;
    @InjectView(R.id.linearLayout_send_person)
    LinearLayout linearLayoutSend;
    @InjectView(R.id.linearLayout_use_myself)
    LinearLayout linearLayoutUseMyself;
    @InjectView(R.id.edit_address)
    TextView mOrderAddressEdit;
    @InjectView(R.id.edit_name)
    TextView mOrderNameEdit;
    @InjectView(R.id.edit_phone)
    TextView mOrderPhoneEdit;
    @InjectView(R.id.text_order_time)
    TextView mOrderTime;
    @InjectView(R.id.order_radio_send_person)
    RadioButton sendRadio;
    @InjectView(R.id.order_radio_use_myself)
    RadioButton useMySelfRadio;
    @InjectView(R.id.order_radio_group)
    RadioGroup radioGroup;
    @InjectView(R.id.order_text_total_money)
    TextView mTotalMoney;
    @InjectView(R.id.text_person_name)
    TextView mPersonName;
    @InjectView(R.id.text_payment)
    TextView mGoodsMoneyText;
    @InjectView(R.id.act_money)
    TextView mActMoneyText;

    @InjectView(R.id.listView)
    ListView mListView;
    @InjectView(R.id.container_pay)
    FrameLayout frameLayoutContainerPay;
    /**
     * Holds the checked radio button's label. The pay click compares it with "自用" and "送人",
     * so the button texts must match those strings.
     */
    String orderType;
    /**
     * The cart total from MedicalDbAdapter.total_money(); it is both shown and sent as the order
     * amount.
     */
    private int totalMoney;
    GoodsAdapter goodsAdapter;
    private String personName;
    /**
     * Receiver user id. It is the current user's id for self-use and is replaced by the contact id
     * returned for request Navigator.RESULT_CONTACTS.
     */
    private String receivedID;
    /**
     * Stays null until an address is returned from the address screen and is sent to the server as
     * it is.
     */
    private String addressId;
    /**
     * Null until a delivery time is returned; a self-use order is blocked while it is null.
     */
    private String distributionTime;
    /**
     * Display text for the chosen time, shown in mOrderTime and passed on to the payment screen.
     */
    String orderTime;
    private List<Goods> orderInfoLists;
    MedicalDbAdapter adapter;

    /**
     * JSON of orderInfoList, built once in init, so later changes to that list are not sent.
     */
    String orderGoodsList;

    /**
     * Ids of the ordered goods; after a successful submit exactly these are deleted from the cart.
     */
    private List<String> goodsIds = new ArrayList<>();

    OrderGoods orderGoods;
    /**
     * Cart items whose flag is "1"; they fill the list adapter and go to the payment screen.
     */
    List<Goods> goods = new ArrayList<>();

    private List<OrderGoods> orderInfoList = new ArrayList<>();

    ListViewGoodsAdapter listViewGoodsAdapter;
    Gson gson;


    User mUser;
    /**
     * 实付金额
     */
    int actMoney;
    OrderService mOrderService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_generation);
        mScrollView.smoothScrollTo(0, 20);
        mUser = AccountManager.getCurrentUser();
        gson = new Gson();
        adapter = new MedicalDbAdapter(this);
        goodsAdapter = new GoodsAdapter(orderInfoLists);
        orderInfoLists = adapter.selectCart();

        for (int i = 0; i < orderInfoLists.size(); i++) {
            // Only rows whose flag reads "1" are ordered; the rest stay in the cart and are
            // neither sent nor deleted.
            if (orderInfoLists.get(i).flag.toString().equals("1")) {
                goods.add(orderInfoLists.get(i));
            }
        }

        mOrderService = ServiceUtils.getApiService().orderService();
        totalMoney = adapter.total_money();
        listViewGoodsAdapter = new ListViewGoodsAdapter(this, goods);
        mListView.setAdapter(listViewGoodsAdapter);

        ListViewHeightUtil listViewHeightUtil = new ListViewHeightUtil();
        // Called after setAdapter because the height is worked out from the list's children.
        listViewHeightUtil.setListViewHeightBasedOnChildren(mListView);
        // Each checked item becomes one OrderGoods with its id, count and price strings copied
        // unchanged, so three checked items give three entries and three ids.
        for (int i = 0; i < goods.size(); i++) {
            String goodsId = goods.get(i).goodsId;
            String goodsNum = goods.get(i).goodsNum;
            String goodsPrice = goods.get(i).goodsPrice;
            orderGoods = new OrderGoods();
            orderGoods.setGoodsId(goodsId);
            orderGoods.setGoodsNum(goodsNum);
            orderGoods.setGoodsPrice(goodsPrice);
            orderInfoList.add(orderGoods);
            goodsIds.add(goodsId);
        }

        // init has to come after the loop above, because it serializes orderInfoList once.
        init();

        // The listener is attached after init, so the radioGroup.check call in init does not fire
        // it, which is why init assigns orderType itself.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A cleared group passes -1, findViewById then returns null, and neither branch
                // below runs.
                checkRadioButton = (RadioButton) group.findViewById(checkedId);
                if (checkRadioButton == sendRadio) {
                    // 送人
                    orderType = sendRadio.getText().toString(); // 送人
                    linearLayoutSend.setVisibility(View.VISIBLE);
                    linearLayoutUseMyself.setVisibility(View.GONE);
                }
                if (checkRadioButton == useMySelfRadio) {
                    // 自用
                    orderType = useMySelfRadio.getText().toString();
                    linearLayoutUseMyself.setVisibility(View.VISIBLE);
                    linearLayoutSend.setVisibility(View.GONE);
                    // Switching back to self-use resets the receiver to the current user.
                    // The picked contact and its shown name are cleared, so gift mode needs a
                    // contact picked again.
                    receivedID = String.valueOf(mUser.userId);
                    personName = null;
                    mPersonName.setText(null);
                }
            }
        });
    }

    private void init() {
        // The amount paid equals the cart total here; no other amount changes it.
        actMoney = totalMoney;
        mGoodsMoneyText.setText("¥ " + String.valueOf(totalMoney));
        mActMoneyText.setText("¥ " + String.valueOf(totalMoney));
        // The receiver defaults to the current user until a contact is picked.
        receivedID = String.valueOf(mUser.userId);
        orderGoodsList = gson.toJson(orderInfoList);
        radioGroup.check(R.id.order_radio_use_myself);
        orderType = "自用";
        // The address field is prefilled from the user profile, so a self-use order can pass the
        // empty-address check while addressId is still null.
        mOrderAddressEdit.setText(mUser.address);
        mTotalMoney.setText("¥ " + String.valueOf(actMoney));
    }

    @OnClick({R.id.container_pay, R.id.container_order_mall_generation_send,
            R.id.container_order_mall_generation_distribution_address_text,
            R.id.container_order_mall_generation_distribution_time,
            R.id.container_order_mall_generation_distribution_address_edit})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.container_order_mall_generation_send:
                // The picked contact comes back in onActivityResult for request
                // Navigator.RESULT_CONTACTS.
                Navigator.startContactsActivity(this);
                break;
            case R.id.container_pay:
                // 提交订单
                final String address = mOrderAddressEdit.getText().toString();
                // These checks run before the order is submitted. Returning here sends nothing.
                if (orderType.equals("自用")) {
                    if (address.trim().isEmpty()) {
                        UiUtilities.showMessage(mOrderAddressEdit, "请选择地址");
                        return;
                    }
                    if (distributionTime == null) {
                        UiUtilities.showMessage(mOrderAddressEdit, "请选择配送时间");
                        return;
                    }
                } else if (orderType.equals("送人")) {
                    // A gift order only needs a picked contact; the address and delivery time are
                    // not checked on this path.
                    if (personName == null) {
                        UiUtilities.showMessage(mPersonName, "请选择送给谁");
                        return;
                    }
                }
                // Disabling the pay container blocks a second submit while the request is pending;
                // each non-200 path and failure enables it again, and the 200 path finishes the
                // activity.
                frameLayoutContainerPay.setClickable(false);
                // The amount goes as a string of totalMoney; addressId and distributionTime are
                // sent as they stand, which for a gift can be null.
                mOrderService.submitOrderMall(mUser.userId, mUser.token, receivedID, addressId, String.valueOf(totalMoney),
                        distributionTime, orderGoodsList, new retrofit.Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                // The order date is taken on the device when the response arrives,
                                // not from the server.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String date = sdf.format(new Date());
                                String addressUserName = mOrderNameEdit.getText().toString();
                                String addressPhone = mOrderPhoneEdit.getText().toString();
                                if (entity.recode == 200) {
                                    Toast.makeText(OrderMallGenerationActivity.this, "订单已生成，请尽快支付", Toast.LENGTH_LONG).show();
                                    // The payment screen gets the server's payId and orderId
                                    // together with the local order details and the goods list.
                                    Navigator.startWaitForPaymentActivity(OrderMallGenerationActivity.this, orderType, String.valueOf(totalMoney), date, address, distributionTime, orderTime, entity.payId, entity.orderId, personName, goods, addressUserName, addressPhone);
                                    // The cart is cleared only for the submitted ids and only
                                    // after the server returned 200.
                                    adapter.deleteCart(goodsIds);
                                    finish();
                                }
                                else if (entity.recode == 1214) {
                                    // The pay button is re-enabled so the user can submit again
                                    // after changing the order.
                                    Toast.makeText(OrderMallGenerationActivity.this, "金额有误，订单提交失败", Toast.LENGTH_LONG).show();
                                    frameLayoutContainerPay.setClickable(true);
                                } else {
                                    Toast.makeText(OrderMallGenerationActivity.this, "订单提交失败", Toast.LENGTH_LONG).show();
                                    frameLayoutContainerPay.setClickable(true);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // A network or conversion failure is logged and treated like a
                                // rejected order.
                                Log.v("LCB", "订单提交失败" + error.toString());
                                Toast.makeText(OrderMallGenerationActivity.this, "订单提交失败", Toast.LENGTH_LONG).show();
                                frameLayoutContainerPay.setClickable(true);
                            }
                        });
                break;
            case R.id.container_order_mall_generation_distribution_address_text:
                // 配送地址
                Navigator.startMyAddress(this);
                break;
            case R.id.container_order_mall_generation_distribution_time:
                // 配送时间
                Navigator.startDeliveryTimeActivity(this);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("LCB", "onActivityResult－－－－");
        super.onActivityResult(requestCode, resultCode, data);

        // Each result block needs RESULT_OK and non-null data, so a cancelled picker keeps the
        // previous values.
        if (requestCode == Navigator.RESULT_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The container that shows the name, phone and address is revealed once an address has
            // been picked.
            mContainerAddress.setVisibility(View.VISIBLE);
            // 配送地址
            String address = data.getStringExtra("result");
            // This id is what the submit sends; the text fields only display the picked address.
            addressId = data.getStringExtra("addressId");
            String addressName = data.getStringExtra("addressName");
            String addressPhone = data.getStringExtra("addressPhone");
            Log.v("LCB", "addressDetail：" + address + "  addressId:" + addressId);
            mOrderAddressEdit.setText(address);
            mOrderNameEdit.setText(addressName);
            mOrderPhoneEdit.setText(addressPhone);
        }

        if (requestCode == Navigator.RESULT_DISTRIBUTION_TIME && resultCode == RESULT_OK && data != null) {
            // 配送时间
            distributionTime = data.getStringExtra("result");
            orderTime = data.getStringExtra("time");
            mOrderTime.setText(orderTime);
            Log.v("LCB", "typeTime：" + distributionTime + "timetext:" + orderTime);
        }

        if (requestCode == Navigator.RESULT_CONTACTS && resultCode == RESULT_OK && data != null) {
            // 送人
            personName = data.getStringExtra("personName");
            // Replacing receivedID makes the order go to the picked contact; switching back to
            // self-use resets it.
            receivedID = data.getStringExtra("personId");
            Log.v("LCB", "onActivityResult--receivedId：" + receivedID);
            mPersonName.setText(personName);
        }
    }
}
