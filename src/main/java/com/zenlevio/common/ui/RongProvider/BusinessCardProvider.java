/*
 * Adds a "business card" button to the extension panel. A click opens ContactsActivity for a
 * result. onActivityResult takes the chosen person's name and id, fetches that person's details
 * through userDetail, copies them into this provider's fields and sends a BusinessCardMessage to
 * the current conversation. Doctors (userType "2") go out with hospital, title and department;
 * anyone else goes out with the shorter form. The fields are shared state that the callback writes
 * just before it builds the message.
 */
package com.zenlevio.common.ui.RongProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.ContactsActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 自定义拓展功能-->名片
 */
public class BusinessCardProvider extends InputProvider.ExtendProvider {

    //获取通讯录名片
    private String id;
    Activity mActivity;
    /**
     * Request code 10 is passed to startActivityForResult. onActivityResult does not compare
     * requestCode, so any OK result that carries data is handled as a contact pick.
     */
    private int RESULT_CONTACTS = 10;
    //名
    private String name;
    //照片ID:
    private int imageId;
    //照片地址：
    private String imagePath;
    Context mContext;
    //医院
    private String hospital;
    //科室
    private String dept;
    //职称
    private String title;
    //AppID:
    private String appId;
    //user对象
    private User mUser;

    /**
     * Copied unchanged from mUser.isFriend into the outgoing card.
     */
    private int isFriend;

    private String userType;


    /**
     * Keeps the RongContext as mContext so the failure toast has a Context after the asynchronous
     * lookup.
     */
    public BusinessCardProvider(RongContext context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.business_card_provider);

    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "名片";
    }

    @Override
    public void onPluginClick(View view) {
        // Opens the contact picker; the chosen contact comes back through onActivityResult.
        Intent i = new Intent(mContext, ContactsActivity.class);
        startActivityForResult(i, RESULT_CONTACTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity mActivity = this.mActivity;
        // A cancelled picker or missing data sends nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {

            // The name comes from the picker's "personName" extra and is not replaced by the
            // server's value; only the id from "personId" is used for the lookup.
            name = data.getStringExtra("personName");
            id = data.getStringExtra("personId");
            Log.v("LCB","onActivityResult--receivedId：" + id);


            //获取接收人的，从网上获取的权威的东西
            UserService userService = ServiceUtils.getApiService().userService();
            // Details are fetched for the picked id, with the current user's id as the first
            // argument.
            userService.userDetail(AccountManager.getCurrentUser().userId, id, new Callback<com.zenlevio.common.datasources.Response<User>>() {
                @Override
                public void success(com.zenlevio.common.datasources.Response<User> userResponse, retrofit.client.Response response) {


                    mUser = userResponse.mData;

                    // A null hospital, department or title becomes "无", so the card shows text; an
                    // empty string is kept as it is.
                    hospital = (mUser.hospitalName == null) ? "无" : mUser.hospitalName;

                    dept = (mUser.departmentName == null) ? "无" : mUser.departmentName;

                    title = (mUser.occupationName == null) ? "无" : mUser.occupationName;

                    appId = mUser.appId;

                    imageId = mUser.photoId;

                    imagePath = mUser.photoPath;

                    // A blank photo path is replaced by a fixed relative default path.
                    // BusinessCardMessageProvider later prefixes that path with the image host.
                    if (Strings.isBlank(imagePath)) {//后台传过来的imagPath有可能为空
                        imagePath = "/images/photo/9303b53ad27246c1b2718f8b877c81f5.png";

                    }

                    isFriend = mUser.isFriend;

                    userType = mUser.userType;

                    //userType：1是病人    2是医生
                    if ("2".equals(mUser.userType)) {

                        // If the IM client is not available the callback returns without sending,
                        // and the user sees nothing.
                        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null)
                            return;

                        // The nine-argument form carries hospital, title and department, which
                        // only doctor cards display.
                        BusinessCardMessage rongRedPacketMessage = BusinessCardMessage.obtain(id, name, imageId, imagePath, userType,  isFriend, hospital, title,dept);
                        // Sent to the conversation that is current when the lookup answers; the
                        // callbacks only log.
                        RongIM.getInstance().getRongIMClient().sendMessage(getCurrentConversation().getConversationType(), getCurrentConversation().getTargetId(), rongRedPacketMessage, null, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                Log.e("RongRedPacketProvider", "-----onError--" + errorCode);

                            }

                            @Override
                            public void onSuccess(Integer integer) {

                                Log.e("RongRedPacketProvider", "-----onSuccess--" + integer);

                            }
                        });

                    } else {

                        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null)
                            return;

                        // The six-argument form leaves out hospital, title and department,
                        // although they were computed above.
                        BusinessCardMessage rongRedPacketMessage = BusinessCardMessage.obtain(id, name, imageId, imagePath, userType,  isFriend);
                        RongIM.getInstance().getRongIMClient().sendMessage(getCurrentConversation().getConversationType(), getCurrentConversation().getTargetId(), rongRedPacketMessage, null, null, new RongIMClient.SendMessageCallback() {
                            @Override
                            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                Log.e("RongRedPacketProvider", "-----onError--" + errorCode);

                            }

                            @Override
                            public void onSuccess(Integer integer) {

                                Log.e("RongRedPacketProvider", "-----onSuccess--" + integer);

                            }
                        });

                    }

                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // A failed lookup is logged and reported with a short toast; no card is sent.
                    Log.e("BusinessCardProvider", "userDetail failed", retrofitError);
                    Toast.makeText(mContext, "获取名片信息失败", Toast.LENGTH_SHORT).show();
                }
            });


        }
    }


}
