/*
 * Loads a user profile by id and shows it with friend actions. onCreate reads a target id and a
 * type from the launching intent, and closes at once when the id is missing. Otherwise it shows
 * progress and requests the profile for the current account. The success callback stores the
 * result in mUser, and updataDoc fills the injected views and hides actions that do not apply.
 * Navigation in onClick uses mTargetId. The message action also needs mUser, so it does nothing
 * until the load has succeeded.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.Utils;

import io.rong.imkit.RongIM;

import retrofit.Callback;
import retrofit.RetrofitError;

public class FriendDetailDocActivity extends BaseActivity {
    @InjectView(R.id.text_friend_name)
    TextView mNameText;

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;

    @InjectView(R.id.text_friend_city)
    TextView mCityText;

    @InjectView(R.id.text_friend_sex)
    TextView mSexText;

    @InjectView(R.id.text_friend_birthday)
    TextView mBirthdayText;

    @InjectView(R.id.container_account_commonFriends)
    FrameLayout frameLayoutCommonFriends;

    @InjectView(R.id.container_add_friend)
    FrameLayout frameLayoutAddFriend;

    @InjectView(R.id.container_send_message)
    FrameLayout frameLayoutSendMessage;

    @InjectView(R.id.container_see_contacts)
    FrameLayout frameLayoutSeeContacts;

    @InjectView(R.id.linear_button)
    LinearLayout linearLayoutButton;

    @InjectView(R.id.text_patient_profile)
    TextView mProfileText;

    /**
     * Id of the profile being shown, taken from the intent. On the path where the activity stays
     * open it is never null.
     */
    private String mTargetId;
    private String mUserType;
    /**
     * Stays null until the success callback runs, and stays null if the response carries no data.
     */
    private User mUser;
    /**
     * Intent extra that is read only in updataDoc. There a value of 1 also hides the see-contacts
     * action for non-friends.
     */
    private int type;

    UserService mUserService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_detail);
        mUserService = ServiceUtils.getApiService().userService();
        mTargetId = Navigator.getId(getIntent());
        type = Navigator.getExtraType(getIntent());
        // Without a target id there is nothing to request, so the screen closes before any
        // progress is shown.
        if (mTargetId == null) {
            finish();
        } else {
            // Progress is shown before the request starts so that both callbacks can dismiss it.
            showProgress("加载中...", false);
            mUserService.docDetail(AccountManager.getCurrentUser().userId,
                    mTargetId, new Callback<Response<User>>() {
                        @Override
                        public void success(Response<User> userResponse, retrofit.client.Response response) {
                            mUser = userResponse.mData;
                            // The views are filled before progress is dismissed, so the dialog
                            // goes away over a populated screen.
                            updataDoc();
                            dismissProgress();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On a network error the progress is dismissed, a toast is shown and
                            // the screen closes. Any other error does the same with a load-failure toast.
                            if (!error.isNetworkError()) {
                                dismissProgress();
                                Toast.makeText(FriendDetailDocActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                dismissProgress();
                                Toast.makeText(FriendDetailDocActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                                finish();
                                Log.v("LCB", "RetrofitError " + " netWork");
                            }
                        }
                    });
        }
    }

    /**
     * Fills the views from mUser and toggles the action containers. When mUser is null it does
     * nothing and the layout keeps its defaults.
     */
    private void updataDoc() {
        if (mUser != null) {
            // Viewing one's own profile: hide the action buttons
            if (mUser.userId.toString().equals(String.valueOf(AccountManager.getCurrentUser().userId))) {
                linearLayoutButton.setVisibility(View.GONE);
                frameLayoutCommonFriends.setVisibility(View.GONE);
            }
            // Friends lose the add action. Non-friends lose the message action, and with type 1
            // they lose the see-contacts action as well. For example, isFriend 0 with type 1
            // leaves only the add action and the common-friends action visible.
            if (mUser.isFriend == 1) {
                frameLayoutAddFriend.setVisibility(View.GONE);
            } else {
                frameLayoutSendMessage.setVisibility(View.GONE);
                if (type == 1) {
                    frameLayoutSeeContacts.setVisibility(View.GONE);
                }
            }
            // Appending an empty string turns the value into text, so a null name shows as the
            // word null.
            mNameText.setText(mUser.userName + "");
            // The avatar URI is a fixed host prefix with photoPath appended as is.
            imageviewAvatar.setImageURI(Uri.parse("http://images.example" + mUser.photoPath));
            // A blank birthday shows a placeholder. Otherwise Utils.changeAge converts the
            // birthday and an age suffix is appended.
            mBirthdayText.setText(Strings.isBlank(mUser.birthday) ? "无" : Utils.changeAge(mUser.birthday) + "岁");
            mCityText.setText(mUser.baseRegionName + "");
            // Sex 0 gets a fixed label here. Every other value is passed to Utils.changeSex.
            if (mUser.sex == 0) {
                mSexText.setText("女");
            } else {
                mSexText.setText(Utils.changeSex(mUser.sex));
            }
            // A blank profile text is replaced by a fixed placeholder.
            mProfileText.setText(Strings.isBlank(mUser.profile) ? "暂无介绍" : mUser.profile);
        }
    }

    /**
     * One handler serves all four containers and branches on the clicked view's id.
     */
    @OnClick({R.id.container_add_friend, R.id.container_see_contacts, R.id.container_send_message, R.id.container_account_commonFriends})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_add_friend:
                Navigator.startDoctorUnknowAddFriendActivity(this, mTargetId);
                break;
            case R.id.container_account_commonFriends:
                // Passes the target id together with a fixed value of 1 to the common-friends
                // list.
                Navigator.startCommonFriendsListActivity(this, mTargetId, 1);
                break;
            case R.id.container_see_contacts:
                Navigator.startSeeContactsActivity(this, mTargetId);
                break;
            case R.id.container_send_message:
                // The chat uses the loaded user's name, so a tap before a successful load is
                // ignored.
                if (mUser != null) {
                    RongIM.getInstance().startPrivateChat(this, mTargetId, mUser.userName);
                }
                break;


        }
    }
}
