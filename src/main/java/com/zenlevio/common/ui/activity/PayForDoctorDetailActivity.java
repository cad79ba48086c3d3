/*
 * Shows one paid doctor service, fetched by the id passed in the launching intent, and lets the
 * user book it or open the doctor's profile. onCreate shows a progress indicator and requests the
 * detail asynchronously; the success callback fills the doctor and service views and stores the
 * result in special and busID, while an unsuccessful response or a network failure closes the
 * screen. Both click paths read special or busID, so they depend on that load having completed.
 * Booking creates an order on the server and passes its pay id, order id and price to the recharge
 * screen; tapping the avatar checks friendship first and opens one of two doctor screens.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;

public class PayForDoctorDetailActivity extends BaseActivity {

    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;
    @InjectView(R.id.text_special_price)
    TextView textViewPrice;
    @InjectView(R.id.text_special_likeNumber)
    TextView textViewLikeNumber;
    @InjectView(R.id.text_special_title)
    TextView textViewTitle;
    @InjectView(R.id.text_special_timespan)
    TextView textViewTimeSpan;
    @InjectView(R.id.text_special_soldNumber)
    TextView textViewSoldNumber;
    @InjectView(R.id.text_special_serviceType)
    TextView textViewServiceType;
    @InjectView(R.id.text_special_description)
    TextView textViewDescription;


    String[] serviceType = {"面对面", "电话", "面对面或电话"};
    /**
     * id comes from the intent; busID is filled from the loaded detail and is what
     * appointmentSpecial sends when booking.
     */
    String id, busID;

    /**
     * Null until the detail request succeeds; the avatar click and the booking success callback
     * both dereference it.
     */
    Special special;
    DoctorService doctorService;
    @InjectView(R.id.linear_like_and_book)
    LinearLayout linearLayoutLikeAndBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_doctor_detail);
        // Stays visible until one of the request callbacks below dismisses it.
        showProgress("加载中...", false);
        Log.v("LCB", "PayForDoctorDetailActivity");
        id = Navigator.getId(getIntent());
        doctorService = ServiceUtils.getApiService().doctorService();
        doctorService.doSeeBusinessDetail(id, new Callback<Response<Special>>() {
            @Override
            public void success(Response<Special> specialResponse, retrofit.client.Response response) {
                // An unsuccessful response is handled like a network failure: dismiss the progress
                // and close the screen.
                if (specialResponse.isSuccessed()) {
                    special = specialResponse.mData;

                    // Saved here so the booking click can send it without reaching into special.
                    busID = special.bus.id;
                    mNameTextView.setText(special.doc.userName);
                    textDoctorTitle.setText(special.doc.occupationName);
                    textDoctorHospital.setText(special.doc.hospitalName);
                    textDoctorDept.setText(special.doc.departmentName);

                    // The URL is the host string concatenated directly with photoPath, with no
                    // separator added in between.
                    imageviewAvatar.setImageURI(Uri.parse("http://images.example" + special.doc.photoPath));
                    textViewTitle.setText(special.bus.title);
                    textViewPrice.setText(special.bus.price);
                    // Counts arrive as strings and are compared to "0" as text; the row is hidden
                    // only when both are zero, e.g. likeNumber "0" and soldNumber "3" keeps it
                    // visible, and the count views are still filled either way.
                    if (special.bus.likeNumber.equals("0") && special.bus.soldNumber.equals("0")) {
                        linearLayoutLikeAndBook.setVisibility(View.GONE);
                    }
                    textViewLikeNumber.setText(special.bus.likeNumber);
                    // Wraps the minutes value, e.g. timespan "30" shows as "约30分钟".
                    textViewTimeSpan.setText("约" + special.bus.timespan + "分钟");

                    textViewSoldNumber.setText(special.bus.soldNumber);
                    // Utils.getServiceType turns the raw service type into the label shown after
                    // the "服务方式：" prefix.
                    textViewServiceType.setText("服务方式：" + Utils.getServiceType(special.bus.serviceType));
                    textViewDescription.setText(special.bus.description);
                    // Dismissed only after every view has been filled.
                    dismissProgress();
                } else {
                    dismissProgress();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                finish();
            }
        });

    }

    /**
     * One handler for both ids; the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.appointment_special, R.id.imageview_avatar})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.appointment_special:
                // Sends the busID saved by the detail callback, so booking relies on the detail
                // load having finished.
                appointmentSpecial(busID);
                break;
            case R.id.imageview_avatar:
                // A friend service is obtained on each avatar tap and queried with the current
                // user's id and the doctor's user id.
                FriendService mFriendService = ServiceUtils.getApiService().friendService();
                //判断是否为好友
                mFriendService.isFriend(AccountManager.getCurrentUser().userId.intValue(),
                        special.doc.userId, new Callback<User>() {
                            @Override
                            public void success(User user, retrofit.client.Response response) {
                                // Only isFriend equal to 1 opens the friend's doctor screen; any
                                // other value opens startDoctorNo with 0 as its last argument.
                                if (user.isFriend == 1) {
                                    Navigator.startDoctor(PayForDoctorDetailActivity.this, special.doc.userId);
                                } else {
                                    Navigator.startDoctorNo(PayForDoctorDetailActivity.this, special.doc.userId, 0);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // Failure is only logged; the user gets no message and stays on
                                // this screen.
                                Log.v("LCB", "他的人脉的详细信息访问失败：" + error.toString());
                            }
                        });

                break;
        }
    }


    /**
     * Places an order for the given business id using the current user's id and token, then routes
     * the result to payment or to a toast.
     */
    private void appointmentSpecial(String busID) {
        doctorService.doBusinessOrder(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token,
                busID, new Callback<Response<Entity>>() {

                    @Override
                    public void success(Response<Entity> entityResponse,
                                        retrofit.client.Response response) {
                        // Logged before isSuccessed is checked, so it also appears when the server
                        // rejects the order.
                        Log.v("LCB", "专题预约成功！");
                        if (entityResponse.isSuccessed()) {
                            // Passes the new order's payId and orderId, the price from the loaded
                            // special, and 3 to the recharge screen.
                            Navigator.startRecharge(PayForDoctorDetailActivity.this,
                                    entityResponse.mData.payId,
                                    entityResponse.mData.orderId,
                                    special.bus.price, 3);
                        } else {
                            // Shows the server's own message when the order is not accepted.
                            Toast.makeText(PayForDoctorDetailActivity.this,
                                    entityResponse.mMsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.v("LCB", "专题预约失败：" + error.toString());
                        // On a network error the user sees a fixed retry message rather than the
                        // server's text.
                        Toast.makeText(PayForDoctorDetailActivity.this,
                                "预约失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
