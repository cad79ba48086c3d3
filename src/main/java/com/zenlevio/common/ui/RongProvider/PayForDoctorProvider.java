/*
 * Adds a "pay" button to the extension panel. A click captures the current user and the
 * conversation partner, then loads the partner's details. A partner with userType "1" gets a "not
 * available yet" toast. A partner with userType "2" gets an order created through doGetOrderId,
 * and the recharge screen opens with the returned pay id and order id. The fields are set on each
 * click and read by the nested callbacks.
 */
package com.zenlevio.common.ui.RongProvider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

import retrofit.Callback;
import retrofit.RetrofitError;

public class PayForDoctorProvider extends InputProvider.ExtendProvider {

    /**
     * Keeps the RongContext so the nested callbacks can show toasts and start the recharge screen.
     */
    Context mContext;
    User mUser;
    String targetId;
    OrderService mOrderService;
    UserService mUserService;

    public PayForDoctorProvider(RongContext context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.payfordoctor);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {

        return "付费";
    }

    @Override
    public void onPluginClick(View view) {

        mUser = AccountManager.getCurrentUser();
        // The target id is captured at click time, so the order is placed for the partner that was
        // open when the button was pressed, even if the user switches chats before the answer.
        targetId = getCurrentConversation().getTargetId();
        mOrderService = ServiceUtils.getApiService().orderService();
        mUserService = ServiceUtils.getApiService().userService();

        mUserService.userDetail(
                mUser.userId,
                targetId,
                new Callback<com.zenlevio.common.datasources.Response<User>>() {
                    @Override
                    public void success(com.zenlevio.common.datasources.Response<User> userResponse, retrofit.client.Response response) {

                        // When the response reports no success, nothing is shown.
                        if(userResponse.isSuccessed()){

                            if (userResponse.mData.userType.toString().equals("1")) {

                                    Toast.makeText(mContext, "此功能暂未开放", Toast.LENGTH_LONG).show();

                            } else {

                                // authentication == 1 shows a warning that the doctor's
                                // credentials are still under review, but payment still goes
                                // ahead.
                                if (userResponse.mData.authentication == 1){

                                    Toast.makeText(mContext, "你的好友的执业信息仍处于审核中的状态，请谨慎付费", Toast.LENGTH_LONG).show();

                                }

                                // Only type "2" creates an order; a type other than "1" or "2"
                                // ends here with at most the warning.
                                if (userResponse.mData.userType.toString().equals("2")) {

                                    // The user's token goes with the request, along with both user
                                    // ids.
                                    mOrderService.doGetOrderId(
                                            mUser.userId,
                                            mUser.token,
                                            targetId,
                                            new Callback<Entity>() {
                                                @Override
                                                public void success(Entity entity, retrofit.client.Response response) {

                                                    // recode 200 opens the recharge screen with payId,
                                                    // orderId, the partner id and the fixed value 2.
                                                    if (entity.recode == 200) {

                                                        Log.v("LCB","entity:" + entity.orderId);

                                                        Navigator.startRechargeRandom(mContext,entity.payId,entity.orderId,targetId,2);

                                                    } else {

                                                        // A non-200 code and a network failure show the same
                                                        // "order creation failed" message.
                                                        Toast.makeText(mContext, "订单创建失败，请稍后重试", Toast.LENGTH_LONG).show();

                                                    }

                                                }

                                                @Override
                                                public void failure(RetrofitError retrofitError) {

                                                    Toast.makeText(mContext, "订单创建失败，请稍后重试", Toast.LENGTH_LONG).show();

                                                }
                                            });

                                }

                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                        // This toast covers only a failed details lookup; order failures have
                        // their own message above.
                        Toast.makeText(mContext, "网络错误，请稍后重试", Toast.LENGTH_LONG).show();

                    }
                }
        );
    }

}
