/*
 * Shows one phone-book contact in a new-friend list and carries the friend request flow for it.
 * bindView fills in the name, avatar, request state and doctor badge, stores the contact's userId
 * in mTargetId, and makes the button open the add-friend screen for that id. getUserDetail and
 * doRequest call the user and friend services over Retrofit, using mTargetId and the current
 * account from AccountManager. When doRequest succeeds with an agree, it also adds the friend to
 * the local friend list and sends a chat notice through RongIM.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.NewFriend;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import io.rong.app.DemoContext;
import io.rong.app.message.DeAgreedFriendRequestMessage;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import retrofit.Callback;
import retrofit.RetrofitError;

public class CellPhoneContactsViewHolder extends EasyViewHolder<NewFriend> {
    @InjectView(R.id.text_message)
    TextView mMessageTextView;

    @InjectView(R.id.text_user_name)
    TextView mUserNameTextView;

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;

    @InjectView(android.R.id.button1)
    Button mButton;

    @InjectView(R.id.relative_layout_new_friends)
    RelativeLayout mRelativeLayoutNewFriend;

    @InjectView(R.id.doc_type)
    ImageView imageViewDocType;

    /**
     * Assigned only in bindView and read by the click handler and both service calls, so it holds
     * the most recently bound contact.
     */
    String mTargetId;

    private UserService mUserService;

    private FriendService mFriendService;

    /**
     * Filled only by a successful getUserDetail response. doRequest reads it when it caches the
     * accepted friend.
     */
    User mUser;
    Context context;

    /**
     * The context is kept for the button's click handler, which uses it to start the add-friend
     * screen.
     */
    public CellPhoneContactsViewHolder(Context context,ViewGroup container) {
        super(context, container, R.layout.list_item_cell_phone_contact);
        ButterKnife.inject(this, itemView);
        this.context=context;
    }

    @Override
    public void bindView(NewFriend data) {
        mMessageTextView.setText("手机联系人："+data.phoneName);
        mUserNameTextView.setText(data.userName);
        // photoPath is appended to a fixed image host prefix, with no separator added between
        // them.
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic.example"  + data.photoPath));
        // result selects the button state. 0 leaves the button enabled with an add label, 1
        // disables it with a waiting-for-verification label, and any other value, for example 2,
        // disables it with a rejected label.
        if(data.result==0) {
            mButton.setEnabled(true);
            mButton.setText("添加");
        }else if(data.result==1){
            mButton.setEnabled(false);
            mButton.setText("等待验证");
        }else{
            mButton.setEnabled(false);
            mButton.setText("拒绝");
        }
        mTargetId=data.userId;
        // The badge is hidden first so that a recycled row does not keep a badge from an earlier
        // doctor. userType is compared through toString, and a null value leaves the badge hidden.
        imageViewDocType.setVisibility(View.GONE);
        // user type "2" marks a doctor
        if(data.userType!=null && data.userType.toString().equals("2")){
            imageViewDocType.setVisibility(View.VISIBLE);
            imageViewDocType.setImageResource(R.drawable.doc_type);
        }
        // A new listener is set on every bind and replaces the previous one. It reads mTargetId at
        // click time, so it always opens the screen for the contact bound last.
        mButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Navigator.startDoctorUnknowAddFriendActivity(context, mTargetId);
            }
        });
    }

    /**
     * The call is asynchronous. mUser is set later, in the callback, and only when the response
     * reports success; a failure leaves mUser unchanged.
     */
    private void getUserDetail() {
        mUserService = ServiceUtils.getApiService().userService();
        User currentPerson = AccountManager.getCurrentUser();
        mUserService.userDetail(currentPerson.userId, mTargetId, new Callback<Response<User>>() {

            @Override
            public void success(Response<User> userResponse, retrofit.client.Response response) {
                if (userResponse.isSuccessed()) {
                    mUser = userResponse.mData;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                }

            }
        });
    }

    /**
     * Sends opType for mTargetId together with the current user's id and token, and makes every
     * view change inside the Retrofit callback. On success the button ends up disabled and hidden,
     * a server-side failure shows the server's message, and a network error shows nothing.
     */
    private void doRequest(final View v, final int opType) {
        mFriendService = ServiceUtils.getApiService().friendService();
        Log.v("LCB","AccountManager.getCurrentUser().userId:"+AccountManager.getCurrentUser().userId + " mTargetId:" + mTargetId);
        mFriendService.friendApply(AccountManager.getCurrentUser().userId, mTargetId,AccountManager.getCurrentUser().token, opType,new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                if (entity.isSuccess()) {
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setEnabled(false);
                    mButton.setText("已接受");
                    // opType 1 agrees to the request, 2 rejects it
                    if (opType == 1) {
                        if (DemoContext.getInstance() != null) {
                            // mUser must already have been loaded by getUserDetail before this
                            // callback runs. The friend is cached with its id as a String, its
                            // name and its avatar URI.
                            DemoContext.getInstance().getFriends().add(new UserInfo(String.valueOf(CellPhoneContactsViewHolder.this.mUser.userId), CellPhoneContactsViewHolder.this.mUser.userName, Uri.parse("http://image.clinic.example"  + CellPhoneContactsViewHolder.this.mUser.photoPath)));
                        }
                        DeAgreedFriendRequestMessage msg = new DeAgreedFriendRequestMessage(mTargetId, "agree");
                        UserInfo info = null;

                        if (DemoContext.getInstance() != null) {
                            // The current user's id is turned into a String to look up the
                            // sender's cached UserInfo, which is then attached to the agree
                            // message.
                            String sendId = AccountManager.getCurrentUser().userId + "";
                            info = RongContext.getInstance().getUserInfoFromCache(sendId);
                            msg.setUserInfo(info);

                            if (RongIM.getInstance() != null) {

                                 // notify the other side that the friendship was accepted
                                 RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, mTargetId, InformationNotificationMessage.obtain("您与对方已加为好友,可以开始聊天了"), null, null, new RongIMClient.SendImageMessageCallback() {

                                     @Override
                                     public void onAttached(Message message) {

                                     }

                                     @Override
                                     public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                         Log.e("LCB", "-alex test-----------DeAgreedFriendRequestMessage----onError--");

                                     }

                                     @Override
                                     public void onSuccess(Message message) {

                                         Log.e("LCB", "-alex test-----------DeAgreedFriendRequestMessage----onSuccess--" + message);
                                     }

                                     @Override
                                     public void onProgress(Message message, int i) {

                                     }
                                });

                            }
                        }
                    }
                    // A message from the server is shown when one is present. Only an empty one is
                    // replaced with default success text for opType 1 or 2, so any other opType
                    // that arrives with no message shows an empty one.
                    String message = entity.message;
                    if (TextUtils.isEmpty(message)) {
                        if (opType == 1) {
                            message = "添加好友成功";
                        } else if (opType == 2) {
                            message = "拒绝成功";
                        }
                    }
                    UiUtilities.showMessage(v, message);
                    // Any opType other than 1 takes the rejected branch.
                    if (opType == 1) {
                        mButton.setEnabled(false);
                        mButton.setText("已添加");
                        UiUtilities.setVisibilitySafe(mButton, View.GONE);
                    } else {
                        mButton.setEnabled(false);
                        mButton.setText("已拒绝");
                        UiUtilities.setVisibilitySafe(mButton, View.GONE);
                    }
                } else {
                    UiUtilities.showMessage(v, entity.message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network errors are dropped silently. Other kinds, such as HTTP or conversion
                // errors, show the error's message through the clicked view v.
                if (error.getKind() != RetrofitError.Kind.NETWORK) {
                    UiUtilities.showMessage(v, error.getMessage());
                }
            }
        });
    }

}
