/*
 * Shows one weekend-clinic order and lets the user cancel it, pay for it or apply a coupon.
 * onCreate registers a local broadcast receiver for coupon results, reads the order id from the
 * launching intent and calls loadData. The loadData callback fills the injected views and sets
 * total, the base price later used to work out discounts. Taps go through onClick: cancelling is a
 * two-step server exchange that ends in a confirmation dialog, paying hands off to the recharge
 * screen with either the coupon price or the order total, and the coupon button opens a bottom
 * popup. The receiver updates the price fields and sets the coupon flag, which onClick reads when
 * the user pays.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Coupons;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.WeekendClinicOrder;
import com.zenlevio.common.twolistview.utils.ScreenUtils;
import com.zenlevio.common.ui.adapter.PopupCouponsAdapter;
import com.zenlevio.common.ui.widget.PopupCoupons;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Widget fields are package-visible so the generated injector can assign them. They hold views
 * only between inject and reset.
 */
public class WeekendClinicOrderDetailActivity extends BaseActivity {
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_special_order_status)
    TextView textViewOrderStatus;
    @InjectView(R.id.text_special_order_number)
    TextView textViewOrderNumber;
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.text_patient_name)
    TextView textPatientName;
    @InjectView(R.id.text_special_out_hospital)
    TextView textoutHospital;
    @InjectView(R.id.text_special_out_hospital_address)
    TextView textoutHospitalAddress;
    @InjectView(R.id.text_service_money)
    TextView textServiceMoney;
    @InjectView(R.id.text_user_registration_fee)
    TextView textRegistrationFee;
    @InjectView(R.id.text_description_fee)
    TextView textDescriptionFee;
    @InjectView(R.id.text_outDateTips)
    TextView textoutDateTips;
    @InjectView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @InjectView(R.id.btn_pay_order)
    Button btnPayOrder;
    /**
     * Read from the launching intent in onCreate and sent with every server call and with the
     * recharge hand-off.
     */
    String orderId;
    /**
     * Set to doctor or patient, according to the build flavor, just before the cancel request that
     * sends it.
     */
    String client;
    @InjectView(R.id.preferential_money)
    TextView textPreferentialMoney;
    @InjectView(R.id.true_total_money)
    TextView textTrueTotalMoney;
    @InjectView(R.id.total_money)
    TextView textTotalMoney;
    @InjectView(R.id.linear_money)
    LinearLayout linearLayoutMoney;
    @InjectView(R.id.text_tips)
    TextView textTips;
    /**
     * Created in onCreate; it must be set before loadData runs.
     */
    WeekendClinicService weekendClinicService;
    /**
     * Last order detail received. It stays null until loadData succeeds and is read when the pay
     * button is tapped.
     */
    WeekendClinicOrder weekendClinicOrder;
    /**
     * Discounted price taken as a string from the coupon broadcast; it is used for payment only
     * when useType is true.
     */
    String totalPrice;
    /**
     * Service fee of the loaded order, kept as a string. It is the base the discount is subtracted
     * from and is passed to the coupon popup.
     */
    String total;
    private Boolean useType = false; //是否使用优惠券
    private String couponsId;
    /**
     * Coupons fetched in initPopupTab and handed to the list adapter.
     */
    List<Coupons> listData;
    /**
     * Built by initPopupTab and shown or hidden by tab1OnClick.
     */
    PopupWindow popupWindow;
    ListView leftLV;
    View.OnClickListener onClickListener;
    /**
     * Notice shown for statuses 98 and 99, the ones that reveal the cancel button; tipsPaid below
     * is shown for statuses 1 and 3.
     */
    private String tipsUnpaid = "注意：\n 1、上午号请当日早9点前到医院挂号；\n 2、下午号请当日下午1点前到医院挂号；\n 3、就诊前一日早9点前取消预约，将退还全部预约 服务费，就诊前一日早9点后（不含）取消预约，将退还50%预约服务费，就诊当日取消或未就诊，预约服务费不退；";
    private String tipsPaid = "注意：\n 对于已支付的预约订单，就诊前一日早9点前取消预约，将退还全部预约 服务费，就诊前一日早9点后（不含）取消预约，将退还50%预约服务费，就诊当日取消或未就诊，预约服务费不退；";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekend_clinic_detail);


        this.weekendClinicService = ServiceUtils.getApiService().weekendClinicService();
        // Listens for the two coupon-result actions through LocalBroadcastManager, so only
        // broadcasts sent inside this app reach the receiver; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.usecoupons");
        filter.addAction("action.usecouponsnumber");
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshBroadcastReceiver, filter);

        this.orderId = Navigator.getExtraOrderId(getIntent());

        // Both weekendClinicService and orderId are assigned above because the request in loadData
        // uses both.
        loadData();
    }

    /**
     * Requests the detail for the current user and this order. Views are filled only in the
     * success callback and only when the response reports success. A rejected response leaves the
     * views as laid out, with no message, while a network failure shows a toast.
     */
    private void loadData() {
        weekendClinicService.doWeekendClinicDetail(AccountManager.getCurrentUser().userId, orderId, new Callback<Response<WeekendClinicOrder>>() {
            @Override
            public void success(Response<WeekendClinicOrder> weekendClinicOrderResponse, retrofit.client.Response response) {
                if (weekendClinicOrderResponse.isSuccessed()) {
                    weekendClinicOrder = weekendClinicOrderResponse.mData;
                    textViewOrderStatus.setText(Utils.changeZMOrderStatus(weekendClinicOrder.order.orderStatus));

                    // Status codes are compared as strings. Any status not listed keeps the
                    // layout's default visibility for both buttons and the money row.
                    switch (weekendClinicOrder.order.orderStatus) {
                        case "1":
                        case "3":
                            textTips.setText(tipsPaid);
                            break;
                        // 98 is the only status that reveals the pay button and the money row, so
                        // payment can only start from this state.
                        case "98":
                            btnCancelOrder.setVisibility(View.VISIBLE);
                            btnPayOrder.setVisibility(View.VISIBLE);
                            linearLayoutMoney.setVisibility(View.VISIBLE);
                            textTips.setText(tipsUnpaid);
                            break;
                        // 99 reveals only the cancel button and shows the same unpaid notice as
                        // 98.
                        case "99":
                            btnCancelOrder.setVisibility(View.VISIBLE);
                            textTips.setText(tipsUnpaid);
                            break;
                    }
                    // Kept for the coupon receiver, which subtracts the discounted price from it.
                    total = weekendClinicOrder.zm.serviceMoney;
                    textTotalMoney.setText("合计：¥"+weekendClinicOrder.zm.serviceMoney);
                    textViewOrderNumber.setText("订单编号：" + weekendClinicOrder.order.orderNumber);
                    mNameTextView.setText(weekendClinicOrder.zm.docName);
                    textDoctorTitle.setText(weekendClinicOrder.zm.occupationName);
                    textDoctorHospital.setText(weekendClinicOrder.zm.hospitalName);
                    textDoctorDept.setText(weekendClinicOrder.zm.departmentName);
                    // The avatar address is built by appending the server's photo path to a fixed
                    // image host prefix.
                    imageviewAvatar.setImageURI(Uri.parse("http://images.clinic.example" + weekendClinicOrder.zm.photoPath));
                    textPatientName.setText("患者姓名：" + weekendClinicOrder.order.patientName);
                    textoutHospital.setText("出诊医院：" + weekendClinicOrder.zm.outHospitalName);
                    textoutHospitalAddress.setText("医院地址：" + weekendClinicOrder.zm.outHospitalAddress);
                    textServiceMoney.setText("医事服务费：¥" + weekendClinicOrder.zm.serviceMoney);
                    textDescriptionFee.setText("费用说明：" + weekendClinicOrder.zm.descriptionFee);
                    textRegistrationFee.setText("挂号费：¥" + weekendClinicOrder.zm.registrationFee);
                    textoutDateTips.setText("就诊时间：" + weekendClinicOrder.zm.outDateTips);
                    textViewHospitalLevel.setText(Utils.changeHospitalLevel(weekendClinicOrder.zm.hospitalLevel));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(WeekendClinicOrderDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows or hides popupWindow below the main divider, so popupWindow must already have been
     * built by initPopupTab. An animation style of -1 selects the platform default animation.
     */
    private void tab1OnClick() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(findViewById(R.id.main_div_line));
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * One handler for all three ids, bound by the generated injector; it branches on the view id.
     */
    @OnClick({R.id.use_coupons, R.id.btn_cancel_order, R.id.btn_pay_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.use_coupons:
                showPopFormBottom(view);
                break;
            case R.id.btn_cancel_order:
                // Cancelling first calls the pre-cancel endpoint. Only a successful reply leads on
                // to the confirmation dialog, whose text is the message the server returned.
                weekendClinicService.doCancleZmPre(orderId, AccountManager.getCurrentUser().userId, new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        if (entity.isSuccess()) {
                            doCancelZmOrder(entity.message);
                        } else if (entity.recode == 999) {
                            new AlertDialog.Builder(WeekendClinicOrderDetailActivity.this)
                                    .setMessage(entity.message)
                                    .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            Toast.makeText(WeekendClinicOrderDetailActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Toast.makeText(WeekendClinicOrderDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.btn_pay_order:
                // With a coupon chosen, the discounted totalPrice is sent with code 6; otherwise
                // the order's own total is sent with code 5. Both branches need weekendClinicOrder
                // to be loaded.
                if (useType) {
                    Navigator.startRecharge(WeekendClinicOrderDetailActivity.this,weekendClinicOrder.order.orderNumber, orderId, totalPrice, 6);
                } else {
                    Navigator.startRecharge(WeekendClinicOrderDetailActivity.this,weekendClinicOrder.order.orderNumber, orderId, weekendClinicOrder.order.total, 5);
                }
                // The detail screen closes as soon as the recharge screen has been started.
                finish();
                break;
        }
    }

    /**
     * Opens the coupon popup at the bottom of the screen, seeded with the order id and the base
     * price total, and dims the activity window to 70% opacity. The dismiss listener sets opacity
     * back to 1 so the window is not left dimmed.
     */
    public void showPopFormBottom(View view) {
        PopupCoupons takePhotoPopWin = new PopupCoupons(this, onClickListener, orderId,total);
        takePhotoPopWin.showAtLocation(findViewById(R.id.use_coupons),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Builds a full-width coupon list popup two thirds of the screen high and places it just above
     * viewF. It then dims the window and fetches the user's usable coupons into the list.
     */
    private void initPopupTab(View viewF) {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.popup_coupons_layout, null);
        final ListView leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setFocusable(true);
        // For example, a 1920-pixel screen gives 1920 * 2 / 3 = 1280 pixels; integer division
        // drops any remainder.
        popupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
        popupWindow.setWidth(ScreenUtils.getScreenW(this));
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        // This second background replaces the PaintDrawable set above and gives a translucent dark
        // backdrop.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);


        // The anchor's position on screen sets the popup's top. With the anchor at y = 1500 and a
        // height of 1280, the top is at 220, so the popup's bottom meets the anchor's top.
        int[] xy = new int[2];
        viewF.getLocationOnScreen(xy);
        popupWindow.showAtLocation(viewF, Gravity.NO_GRAVITY,
                xy[0], xy[1] - popupWindow.getHeight());
        // Scrolls the list back to its first row on dismiss, so the next opening starts at the
        // top.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                leftLV.setSelection(0);

            }
        });
        WeekendClinicService weekendClinicService = ServiceUtils.getApiService().weekendClinicService();
        // A separate service instance is used here. On failure the list gets no adapter, so the
        // popup shows no coupons.
        weekendClinicService.doCouponsUseList(AccountManager.getCurrentUser().userId, "300", new Callback<Response<List<Coupons>>>() {
            @Override
            public void success(Response<List<Coupons>> listResponse, retrofit.client.Response response) {
                listData = listResponse.mData;
                PopupCouponsAdapter popupCouponsAdapter = new PopupCouponsAdapter(WeekendClinicOrderDetailActivity.this, listData);
                leftLV.setAdapter(popupCouponsAdapter);
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });

}

    /**
     * Asks the user to confirm, showing the pre-cancel message. Only the positive button sends the
     * real cancel request, and only a successful reply closes the screen.
     */
    private void doCancelZmOrder(String msg) {
        // Assigned here, just before the request below reads it.
        client = Utils.isDoctorFlavor() ? "doctor" : "patient";
        new AlertDialog.Builder(WeekendClinicOrderDetailActivity.this)
                .setMessage(msg)
                .setPositiveButton(R.string.common_dialog_sure_vip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        weekendClinicService.doCancleZm(orderId, AccountManager.getCurrentUser().userId, client,
                                new Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, retrofit.client.Response response) {
                                        if (entity.isSuccess()) {
                                            Toast.makeText(WeekendClinicOrderDetailActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(WeekendClinicOrderDetailActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        Toast.makeText(WeekendClinicOrderDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel_vip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * 刷新使用优惠券
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        // Both actions are handled the same way: store the new price, set useType and show the
        // discount. Example: total "120" and totalPrice "100" give pre = 20.0, shown as "-¥20.00"
        // and "优惠：20.00", and the total line then reads 100. This relies on loadData having set
        // total and on the intent carrying a totalPrice that parses as a number.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action.usecoupons")) {
                totalPrice = intent.getStringExtra("totalPrice");
                // String.format here uses the default locale, so the decimal separator follows the
                // device settings.
                Double pre = Double.parseDouble(total) - Double.parseDouble(totalPrice);
                useType = true;
                textPreferentialMoney.setText("-¥" + String.format("%.2f", pre));
                textTrueTotalMoney.setText("优惠：" + String.format("%.2f", pre));
                textTotalMoney.setText("合计：¥" + totalPrice);
            }
            if (action.equals("action.usecouponsnumber")) {
                totalPrice = intent.getStringExtra("totalPrice");
                useType = true;
                Double pre = Double.parseDouble(total) - Double.parseDouble(totalPrice);
                textPreferentialMoney.setText("-¥" + String.format("%.2f", pre));
                textTrueTotalMoney.setText("优惠：" + String.format("%.2f", pre));
                textTotalMoney.setText("合计：¥" + totalPrice);
            }
        }
    };

    /**
     * Unregisters the receiver added in onCreate so the local broadcast manager no longer holds
     * this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshBroadcastReceiver);
    }
}
