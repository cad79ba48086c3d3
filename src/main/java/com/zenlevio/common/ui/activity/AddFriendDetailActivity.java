/*
 * Shows another user's profile and lets the signed-in user add them, answer their friend request
 * or open a chat with them. onCreate reads the target id and flags from the intent, and when an id
 * is present getUserDetail fetches the profile. On success that request stores mUser, and
 * updateUser fills the views and decides which action buttons appear. Taps reach onClick, which
 * sends an accept or reject through doRequest or a new request through doAddToContact; each
 * network call opens a progress dialog that its callbacks close.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.MessageCallback;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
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

import retrofit.Callback;
import retrofit.RetrofitError;

public class AddFriendDetailActivity extends BaseActivity {

    private static final String TAG = "AddFriendDetailActivity";

    private FriendService mFriendService;
    private UserService mUserService;

    /**
     * Profile of the viewed user. It stays null until getUserDetail's request reports success, and
     * while it is null addBtn taps are ignored.
     */
    private User mUser = null;
    /**
     * Comes from the intent. When it is true and the user is not yet a friend, updateUser shows
     * mContainer in place of addBtn.
     */
    private boolean mFromNew = false;

    /**
     * Id of the user being viewed. It is sent with every user and friend request and is also the
     * chat target.
     */
    private String mTargetId;
    private String mUserType;

    @InjectView(R.id.text_contact_name)
    TextView mNameTextView;

    @InjectView(R.id.text_user_no)
    TextView mUserNoTextView;

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;

    @InjectView(android.R.id.button1)
    Button button1;

    @InjectView(android.R.id.button2)
    Button button2;

    @InjectView(R.id.btn_add_contact)
    Button addBtn;

    @InjectView(R.id.text_user_region)
    TextView mUserRegionTexxtView;

    @InjectView(R.id.linearLayout)
    LinearLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_detail);

        mFriendService = ServiceUtils.getApiService().friendService();
        mUserService = ServiceUtils.getApiService().userService();

        mTargetId = Navigator.getId(getIntent());
        mUserType = Navigator.getUserType(getIntent());

        mFromNew = Navigator.isFromNew(getIntent());

        // With no target id there is nothing to load, so the activity finishes at once and sends
        // no request.
        if (mTargetId == null) {
            finish();
        } else {
            if (mUserType == null) {
                mUserType = "2";
            }
            // This runs only after both services above are assigned, because getUserDetail uses
            // mUserService and later clicks use mFriendService.
            getUserDetail();
        }
    }

    /**
     * Requests the target's profile as seen by the signed-in user, so AccountManager must already
     * hold a current user. If the reply's isSuccessed is false, the callback only closes the
     * dialog and the views keep their layout defaults.
     */
    private void getUserDetail() {
        showProgress("", false);

        User user = AccountManager.getCurrentUser();
        mUserService.userDetail(user.userId, mTargetId, new Callback<Response<User>>() {
            @Override
            public void success(Response<User> result, retrofit.client.Response response) {
                dismissProgress();
                if (result.isSuccessed()) {
                    mUser = result.mData;

                    Log.v("LCB", "user信息：" + mUser.userName);
                    updateUser();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                // A network failure shows the localized network message. Any other kind of failure
                // shows Retrofit's own error text, anchored on the name view.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    UiUtilities.showMessage(mNameTextView, getString(R.string.message_network_error));
                } else {
                    UiUtilities.showMessage(mNameTextView, error.getMessage());
                }
            }
        });
    }

    /**
     * Fills the profile views and picks the action UI. A friend sees addBtn relabelled to send a
     * message, with mContainer hidden. A non-friend opened with mFromNew sees mContainer instead
     * of addBtn. Any other non-friend sees addBtn labelled to add to contacts. Nothing happens
     * while mUser is null.
     */
    private void updateUser() {
        if (mUser != null) {
            mNameTextView.setText(mUser.userName);
            // Concatenating with an empty string turns the id into its string form before it is
            // passed to setText.
            mUserNoTextView.setText("" + mUser.id);
            // The avatar URL is a fixed image host followed directly by photoPath, with no
            // separator added between them.
            imageviewAvatar.setImageURI(Uri.parse("http://image.medical-app.example" + mUser.photoPath));
            mUserRegionTexxtView.setText(mUser.baseRegionName);

            if (mUser.isFriend()) {
                addBtn.setText("发送消息");
                UiUtilities.setVisibilitySafe(addBtn, View.VISIBLE);
                UiUtilities.setVisibilitySafe(mContainer, View.GONE);
            } else {
                if (mFromNew) {
                    UiUtilities.setVisibilitySafe(addBtn, View.GONE);
                    UiUtilities.setVisibilitySafe(mContainer, View.VISIBLE);
                } else {
                    UiUtilities.setVisibilitySafe(mContainer, View.GONE);
                    UiUtilities.setVisibilitySafe(addBtn, View.VISIBLE);
                    addBtn.setText("添加到通讯录");
                }
            }
        }
    }

    /**
     * Answers the target's friend request through friendApply, using the current user's id and
     * token: opType 1 accepts and 2 rejects. After a successful accept, the user is added to
     * DemoContext's friend list and a DeAgreedFriendRequestMessage is sent to the target in a
     * private conversation. For either op, the code then shows the server message or a default
     * text, disables the tapped button and hides the other one.
     */
    private void doRequest(final View view, final int opType) {
        showProgress("请稍后...", false);
        mFriendService.friendApply(AccountManager.getCurrentUser().userId,
                mTargetId,
                AccountManager.getCurrentUser().token,
                opType,
                new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        if (entity.isSuccess()) {
                            if (opType == 1) {
                                // Each null check here skips only its own step, so when
                                // DemoContext or RongIM is unavailable the reply handling further
                                // down still runs.
                                if (DemoContext.getInstance() != null) {
                                    DemoContext.getInstance().getFriends().add(new UserInfo(String.valueOf(mUser.userId), mUser.userName, Uri.parse("http://image.medical-app.example" + mUser.photoPath)));
                                }

                                DeAgreedFriendRequestMessage message = new DeAgreedFriendRequestMessage(mTargetId, "agree");

                                if (DemoContext.getInstance() != null) {
                                    String userid = "" + AccountManager.getCurrentUser().userId;

                                    // The sender's info is read from the Rong cache, keyed by the
                                    // current user's id as a string, and is attached to the
                                    // message before it is sent.
                                    UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(userid);
                                    message.setUserInfo(userInfo);
                                    if (RongIM.getInstance() != null) {
                                        // This callback only logs and closes the progress dialog,
                                        // so whether the send succeeds or fails does not change
                                        // the text and buttons set below.
                                        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, mTargetId, message, null, null, new RongIMClient.SendImageMessageCallback() {
                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                Log.e("AddFriendDetailActivity", "-alex test-----------DeAgreedFriendRequestMessage----onError--");
                                                dismissProgress();
                                            }

                                            @Override
                                            public void onSuccess(Message message) {
                                                Log.e("AddFriendDetailActivity", "-alex test-----------DeAgreedFriendRequestMessage----onSuccess--" + message);
                                                dismissProgress();
                                            }

                                            @Override
                                            public void onProgress(Message message, int i) {

                                            }

                                            @Override
                                            public void onAttached(Message message) {

                                            }
                                        });
                                    }
                                }

                            }

                            // The dialog is closed here without waiting for the send callback,
                            // which closes it again when the send finishes.
                            dismissProgress();
                            String message = entity.message;
                            // An empty server message is replaced with a default: a friend-added
                            // text for opType 1 and a rejected text for opType 2. Any other opType
                            // keeps the empty text.
                            if (TextUtils.isEmpty(message)) {
                                if (opType == 1) {
                                    message = "添加好友成功";
                                } else if (opType == 2) {
                                    message = "拒绝成功";
                                }
                            }
                            UiUtilities.showMessage(view, message);

                            // Any opType other than 1 takes the reject branch, which locks button2
                            // and hides button1.
                            if (opType == 1) {
                                button1.setEnabled(false);
                                button1.setText("已添加");
                                UiUtilities.setVisibilitySafe(button2, View.GONE);
                            } else {
                                button2.setEnabled(false);
                                button2.setText("已拒绝");
                                UiUtilities.setVisibilitySafe(button1, View.GONE);
                            }
                        } else {
                            // A server-side failure shows the server's message as it is, with no
                            // default text.
                            dismissProgress();
                            UiUtilities.showMessage(view, entity.message);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgress();
                        if (error.getKind() == RetrofitError.Kind.NETWORK) {
                            UiUtilities.showMessage(view, getString(R.string.message_network_error));
                        } else {
                            UiUtilities.showMessage(view, error.getMessage());
                        }
                    }
                });
    }

    /**
     * Routes the three bound buttons. button1 accepts and button2 rejects through doRequest with
     * opType 1 and 2. The add-contact button opens a chat for a friend and sends a new request
     * otherwise. Taps on the add-contact button before the profile has loaded do nothing.
     */
    @OnClick({android.R.id.button1, android.R.id.button2, R.id.btn_add_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case android.R.id.button1: {
                doRequest(view, 1);
            }
            break;
            case android.R.id.button2: {
                doRequest(view, 2);
            }
            break;
            case R.id.btn_add_contact: {
                if (mUser == null) {
                    break;
                }
                // isFriend picks between chat and request using the same test updateUser used to
                // label addBtn.
                if (mUser.isFriend()) {
                    RongIM.getInstance().startPrivateChat(this, mTargetId, null);
                } else {
                    doAddToContact(view);
                }
            }
            break;
            default: {
                ;
            }
            break;
        }
    }

    /**
     * Sends a new friend request whose text is the friend_add_message resource formatted with the
     * current user's name. The success override closes the dialog and shows the server message;
     * only a successful result also closes this screen.
     */
    private void doAddToContact(final View view) {
        showProgress("");
        mFriendService.friendAdd(AccountManager.getCurrentUser().userId,
                mTargetId,
                AccountManager.getCurrentUser().token,
                getResources().getString(R.string.friend_add_message, AccountManager.getCurrentUser().userName),
                new MessageCallback<Entity>(this, view) {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        dismissProgress();
                        if (entity.isSuccess()) {
                            UiUtilities.showMessage(view, entity.message);
                            AddFriendDetailActivity.this.finish();
                        } else {
                            UiUtilities.showMessage(view, entity.message);
                        }
                    }
                });
    }
}
