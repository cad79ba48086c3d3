/*
 * Shows one friend request as a list row and lets the user accept it. bindView fills in the name,
 * message and avatar, and sets the button from result. It also records the applicant id in
 * mTargetId, starts an asynchronous profile lookup into mUser, and wires the button to doRequest.
 * Each network callback compares the id captured at call time with mTargetId, so a late reply does
 * not touch the views of a row the holder now shows instead. A successful accept also adds the
 * applicant to the chat client's friend list and sends them a notice in a private conversation.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.NewFriend;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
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

public class NewFriendViewHolder extends EasyViewHolder<NewFriend> {
    @InjectView(R.id.text_message) TextView mMessageTextView;
    @InjectView(R.id.text_user_name) TextView mUserNameTextView;
    @InjectView(R.id.imageview_avatar) SimpleDraweeView imageviewAvatar;
    @InjectView(android.R.id.button1) Button mButton;
    @InjectView(R.id.relative_layout_new_friends) RelativeLayout mRelativeLayoutNewFriend;
    User mUser;
    /**
     * Applicant id of the row shown now; both async callbacks compare against it to detect that
     * the holder was reused.
     */
    String mTargetId;
    private FriendService mFriendService;
    private UserService mUserService;

    public NewFriendViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_friend_new);
        ButterKnife.inject(this,itemView);

    }

    @Override
    public void bindView(NewFriend data) {
        mMessageTextView.setText(data.message);
        mUserNameTextView.setText(data.friendName);
        imageviewAvatar.setImageURI(Uri.parse("http://img.example" + data.photoPath));


        // Only result 1 leaves the button enabled with the accept label; 2 shows it as accepted,
        // and every other value shows it as refused. result is boxed, so intValue needs it to be
        // non-null.
        if(data.result.intValue() == 2){
            mButton.setEnabled(false);
            mButton.setText("已接受");
        }else if(data.result.intValue() == 1){
            mButton.setEnabled(true);
            mButton.setText("接受");
        }else{
            mButton.setEnabled(false);
            mButton.setText("已拒绝");
        }

        mTargetId = data.applyId;
        // The applicant lookup is asynchronous. Until it answers, mUser is null.
        mUser = null;
        getUserDetail();

        // Each bind sets a new listener in place of the old one, so a click always acts for the
        // row shown now, and it always passes opType 1.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRequest(v, 1);
            }
        });
    }

    /**
     * Loads the applicant's profile into mUser and needs a logged-in current user. On failure
     * mUser stays null, and an answer for a row this holder no longer shows is ignored.
     */
    private void getUserDetail() {
        mUserService = ServiceUtils.getApiService().userService();

        User user = AccountManager.getCurrentUser();
        // targetId is the id at call time. For example, bind to A and then rebind to B before A's
        // reply arrives: targetId A differs from mTargetId B, so mUser is not set from A's reply.
        final String targetId = mTargetId;
        mUserService.userDetail(user.userId, mTargetId, new Callback<Response<User>>() {
            @Override
            public void success(Response<User> userResponse, retrofit.client.Response response) {
                if (userResponse.isSuccessed() && TextUtils.equals(targetId, mTargetId)) {
                    mUser = userResponse.mData;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Any failure leaves mUser as it is, which is null after a fresh bind; doRequest
                // then skips the friend-list entry.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                }
            }
        });
    }


    /**
     * The callback runs later and updates the button only while this holder still shows the same
     * row. For opType 1 it also registers the friend with the chat client and messages them.
     */
    private void doRequest(final View view, final int opType) {

        mFriendService = ServiceUtils.getApiService().friendService();
        // Snapshots taken at click time, so the friend entry and the chat notice go to the row
        // that was clicked even if the holder is rebound before the reply.
        final String targetId = mTargetId;
        final User user = mUser;

        Log.v("LCB","AccountManager.getCurrentUser().userId:" + AccountManager.getCurrentUser().userId +
                " mTargetId:" + mTargetId);
        // 操作标识（1：同意，2：拒绝）
        mFriendService.friendApply(AccountManager.getCurrentUser().userId, mTargetId, AccountManager.getCurrentUser().token, opType, new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                if (entity.isSuccess()) {
                    // The button is first disabled with the accepted label, then relabelled and
                    // hidden below according to opType, only while this holder shows the same row.
                    final boolean sameRow = TextUtils.equals(targetId, mTargetId);
                    if (sameRow) {
                        mButton.setVisibility(View.VISIBLE);
                        mButton.setEnabled(false);
                        mButton.setText("已接受");
                    }

                    if(opType == 1) {

                        // With no loaded profile (user is null), the friend entry is skipped, but
                        // the notice below is still sent.
                        if (DemoContext.getInstance() != null && user != null) {

                            // A blank photo path is replaced with a fixed default, so the friend
                            // entry always gets an avatar URI. This writes into that User itself.
                            if(Strings.isBlank(user.photoPath)){
                                user.photoPath = "/images/photo/9303b53ad27246c1b2718f8b877c81f5.png";
                            }
                            // The chat UserInfo id is the decimal string of userId, and the avatar
                            // URI joins the host prefix with photoPath.
                            DemoContext.getInstance().getFriends().add(new UserInfo(String.valueOf(user.userId), user.userName, Uri.parse("http://img.example" + user.photoPath)));
                        }
                        DeAgreedFriendRequestMessage deAgreedFriendRequestMessage = new DeAgreedFriendRequestMessage(targetId, "agree");
                        UserInfo info = null;
                        if (DemoContext.getInstance() != null) {
                            // The sender's chat profile is looked up in the chat client's cache,
                            // keyed by the string form of the current user id.
                            String uid = "" + AccountManager.getCurrentUser().userId;
                            info = RongContext.getInstance().getUserInfoFromCache(uid);
                            deAgreedFriendRequestMessage.setUserInfo(info);
                            if (RongIM.getInstance() != null) {
                                // The notice goes to a PRIVATE conversation with targetId, the
                                // applicant. Its callback only logs, so a send error changes
                                // neither the row nor the shown message.
                                RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, targetId, InformationNotificationMessage.obtain("您与对方已加为好友,可以开始聊天了"), null, null, new RongIMClient.SendImageMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode code) {
                                        Log.e("LCB", "-dev test-----------DeAgreedFriendRequestMessage----onError--");

                                    }

                                    @Override
                                    public void onProgress(Message message, int progress) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        Log.e("LCB", "-dev test-----------DeAgreedFriendRequestMessage----onSuccess--" + message);


                                    }
                                });
                            }
                        }
                    }
                    // The server's message takes priority, and the default for opType is used only
                    // when it is null or empty. For example, an empty message with opType 1 gives
                    // the friend-added text; for any other opType it stays empty.
                    String message = entity.message;

                    if(TextUtils.isEmpty(message)) {
                        if (opType == 1) {
                            message = "添加好友成功";
                        } else if (opType == 2) {
                            message = "拒绝成功";
                        }
                    }

                    // Shown whether or not the row still matches, since it reports on the request
                    // that was clicked.
                    UiUtilities.showMessage(view, message);
                    // Final state for the same row: opType 1 relabels the button as added and
                    // anything else as refused. Both hide it with GONE, overriding the VISIBLE set
                    // earlier.
                    if(sameRow && opType == 1) {
                        mButton.setEnabled(false);
                        mButton.setText("已添加");
                        UiUtilities.setVisibilitySafe(mButton, View.GONE);
                    }else if(sameRow){
                        mButton.setEnabled(false);
                        mButton.setText("已拒绝");
                        UiUtilities.setVisibilitySafe(mButton, View.GONE);
                    }

                } else {
                    // When the server refuses, the button keeps its state and only the server's
                    // message is shown.
                    UiUtilities.showMessage(view, entity.message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Non-network errors show their message; network errors pass silently and leave
                // the button enabled for another try.
                if (error.getKind() != RetrofitError.Kind.NETWORK) {
                    UiUtilities.showMessage(view, error.getMessage());
                }
            }
        });
    }

}
