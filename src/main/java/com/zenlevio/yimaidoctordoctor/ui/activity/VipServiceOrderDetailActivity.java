/*
 * Shows one VIP service order. onCreate gets the order service and the current user, then init
 * reads the order id from the launching intent and requests the detail while a progress dialog is
 * shown. A successful reply is stored in order and drawn by loadDate; an unsuccessful reply or a
 * network failure closes the screen. OnClick, bound to three views, opens the patient's profile, a
 * web page for the service, or the phone dialer, and it reads order, which is set only after
 * loading.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.yimaidoctordoctor.R;

import retrofit.Callback;
import retrofit.RetrofitError;

public class VipServiceOrderDetailActivity extends BaseActivity {
    @InjectView(R.id.text_vip_title)
    TextView textViewVipTitle;
    @InjectView(R.id.text_number)
    TextView textViewVipNumber;
    @InjectView(R.id.text_vip_price)
    TextView textViewVipPrice;
    @InjectView(R.id.text_vip_order_status)
    TextView textViewVipStatus;
    @InjectView(R.id.text_vip_order_content)
    TextView textViewVipContent;

    @InjectView(R.id.text_vip_order_clinic_time)
    TextView textCreateTime;        //订单创建时间

    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.imageview_avatar_doctor)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_sex)
    TextView textDoctorSex;
    @InjectView(R.id.text_doctor_age)
    TextView textDoctorAge;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mAvatarImage;

    @InjectView(R.id.text_special_order_startTime)
    TextView textViewSpecialOrderStartTime;
    @InjectView(R.id.text_special_order_address)
    TextView textViewVipServiceAddress;

    @InjectView(R.id.container_vip_btn)
    LinearLayout linearLayoutContainerVipBtn;

    Intent intent;
    OrderService mOrderService;
    User mUser;
    /**
     * Set only when the detail request succeeds; loadDate and OnClick both read it.
     */
    Order order;
    String orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_service_detail);
        this.mOrderService = ServiceUtils.getApiService().orderService();
        // The user is read once here; its userId is sent with the detail request.
        this.mUser = AccountManager.getCurrentUser();
        intent = getIntent();
        init();
    }

    private void init() {
        // The progress stays up until loadDate dismisses it at its end, or until finish closes the
        // screen.
        showProgress("加载中...",false);
        orderId = Navigator.getExtraOutOrderId(getIntent());
        mOrderService.doVipServiceDetail(orderId, mUser.userId, new Callback<Response<Order>>() {
            @Override
            public void success(Response<Order> orderResponse, retrofit.client.Response response) {
                if(orderResponse.isSuccessed()){
                    order = orderResponse.mData;
                    loadDate(order);
                }else{
                    // An unsuccessful reply closes the screen rather than showing empty fields.
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                finish();
            }
        });
    }
    private void loadDate(Order order){
        // Image paths from the order are appended to a fixed image host before loading.
        this.textCreateTime.setText(Utils.subString(order.order.createTime));
        this.textViewVipTitle.setText(order.vip.title);
        this.textViewVipPrice.setText("交易金额：" + order.vip.price + "元" );
        this.imageviewAvatar.setImageURI(Uri.parse("http://image.clinic.example" + order.patient.photoPath));
        this.mNameTextView.setText(order.patient.userName);
        this.textDoctorSex.setText(Utils.changeSex(order.patient.sex));
        this.textDoctorAge.setText(Utils.changeAge(order.patient.birthday) + "岁");
        // The button container is made visible only for status 1, 2 or 3; for any other status,
        // for example 4, it keeps the visibility set in the layout.
        if (order.order.orderStatus.toString().equals("1") || order.order.orderStatus.toString().equals("2") || order.order.orderStatus.toString().equals("3")) {
            this.linearLayoutContainerVipBtn.setVisibility(View.VISIBLE);
        }
        this.mAvatarImage.setImageURI(Uri.parse("http://image.clinic.example" + order.vip.imagePath));
        this.textViewVipContent.setText(order.vip.content);
        this.textViewVipNumber.setText(order.order.orderNumber);
        this.textViewVipStatus.setText(Utils.changeOrderStatus(order.order.orderStatus));

        // Start time and address are only set when non-blank, so an empty value leaves the
        // layout's own text.
        if (!Strings.isBlank(order.order.serviceTime)) {
            this.textViewSpecialOrderStartTime.setText("预约时间：" + order.order.serviceTime);
        }
        if (!Strings.isBlank(order.order.address)) {
            this.textViewVipServiceAddress.setText("预约地点：" + order.order.address);
        }
        // Dismissed last so the progress covers the whole fill.
        dismissProgress();
    }
    /**
     * One handler for three views, wired up by the injector, that branches on the clicked view's
     * id.
     */
    @OnClick({R.id.imageview_avatar,R.id.imageview_avatar_doctor,R.id.btn_vip_service_cancel})void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imageview_avatar_doctor:
                // For patient user type 2, the code asks the friend service whether the current
                // user and the patient are friends: isFriend 1 opens startDoctor, and any other
                // value opens startDoctorNo with 0. Type 1 goes straight to startFriendDetailDoc,
                // and any other type does nothing.
                if(order.patient.userType.toString().equals("2")){
                    FriendService mFriendService = ServiceUtils.getApiService().friendService();
                    mFriendService.isFriend(AccountManager.getCurrentUser().userId, order.patient.userId, new Callback<User>() {
                        @Override
                        public void success(User user, retrofit.client.Response response) {
                            if (user.isFriend == 1) {
                                Navigator.startDoctor(VipServiceOrderDetailActivity.this, order.patient.userId);
                            } else {
                                Navigator.startDoctorNo(VipServiceOrderDetailActivity.this, order.patient.userId, 0);
                            }
                        }
                        @Override
                        public void failure(RetrofitError error) {
                            // A failed check is only logged; no screen opens.
                            Log.v("LCB", "他的人脉的详细信息访问失败：" + error.toString());
                        }
                    });

                }else if (order.patient.userType.toString().equals("1")){
                    Navigator.startFriendDetailDoc(this, order.patient.userId, 0);
                }
            break;
            case R.id.imageview_avatar:
                // The page name is vip- plus the package id plus .html; for example, vipId 7 gives
                // vip-7.html.
                String url = "http://api.clinic.example/app//vip/detail/vip-" + order.vip.vipId + ".html";
                Navigator.startAdvertisementActivity(this, url);
                break;
            case R.id.btn_vip_service_cancel:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-555-0100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

}
