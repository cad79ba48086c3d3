/*
 * Shows a doctor's profile to the current user and lets them follow or unfollow the doctor or open
 * related screens. onCreate reads the display type from the intent and starts an asynchronous load
 * of the doctor identified by the intent's target id. When the load succeeds, the result is stored
 * in mDoctor and updateData fills and hides views from it. Following and unfollowing each ask for
 * confirmation, call the friend service with the current user's id and token, and on success
 * reload the whole profile. mDoctor and mTargetId are set by the load and read by the click
 * handlers, so handlers that use mDoctor need a load that has already completed.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import io.rong.imkit.RongIM;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorNoActivity extends BaseActivity {

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;

    @InjectView(R.id.text_doctor_name)
    TextView textDoctorName;

    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;

    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;

    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;

    @InjectView(R.id.text_doctor_attention)
    TextView textDoctorFollowers;

    @InjectView(R.id.text_doctor_outpatien)
    TextView textDoctorClinicCount;

    /**
     * Acts as the follow toggle, and failed follow calls also use it as the anchor for their error
     * message.
     */
    @InjectView(R.id.text_doctor_followers)
    TextView textDoctorFollower;

    @InjectView(R.id.linear_button)
    LinearLayout linearLayoutButton;
    @InjectView(R.id.container_account_commonFriends)
    FrameLayout frameLayoutCommonFriends;

    @InjectView(R.id.authentication_image)
    ImageView authenticationImage;
    @InjectView(R.id.container_pay_booking)
    FrameLayout frameLayoutPayBooking;
    @InjectView(R.id.container_introduction)
    FrameLayout frameLayoutIntroduction;
    @InjectView(R.id.container_account_introduction)
    FrameLayout frameLayoutAccountIntroduction;
    @InjectView(R.id.text_doctor_score)
    TextView textDoctorScore;
    @InjectView(R.id.text_doctor_sex)
    TextView textDoctorSex;
    @InjectView(R.id.text_doctor_age)
    TextView textDoctorAge;
    @InjectView(R.id.text_doctor_good_at)
    TextView textDoctorGoodAt;
    private UserService mUserService;

    /**
     * Null until the first successful load and kept on later failed loads, which is what decides
     * whether a failure closes the screen.
     */
    private Doctor mDoctor;

    /**
     * Re-read from the intent on every load rather than once in onCreate.
     */
    private String mTargetId;

    private FriendService mFriendService;

    private String isFriend;
    /**
     * Display type from the intent: 1 hides the introduction section, and 2 also hides pay
     * booking.
     */
    private int type;
    /**
     * Mode passed to the common-friends list: 1 when opened from the common-friends container, 2
     * from the introduction container.
     */
    int key;
    /**
     * Taken from the intent's string extra only when the introduction container is clicked and
     * isFriend is 4.
     */
    String relationId;

    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_unknow);

        // Both services are obtained before refreshDoctor, because the load uses mUserService
        // right away.
        mFriendService = ServiceUtils.getApiService().friendService();
        mUserService = ServiceUtils.getApiService().userService();

        // Read only once, so reloads after follow changes reuse the same type.
        type = Navigator.getExtraType(getIntent());

        refreshDoctor();
    }

    private void doAttentionAction() {
        // hasFollow equal to 1 means the user already follows the doctor, so the cancel dialog
        // opens; any other value opens the follow dialog.
        if (mDoctor.hasFollow == 1) {
            doFollowCancel();
        } else {
            doFollowSet();
        }
    }

    private void doFollowSet() {
        new AlertDialog.Builder(this).setMessage("确定关注该医生 ？").setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Runs only on the positive button; the negative button does nothing. On success
                // the profile reloads so that hasFollow, the toggle label and the follower count
                // all refresh together.
                mFriendService.followSet(AccountManager.getCurrentUser().userId, mTargetId, AccountManager.getCurrentUser().token, new retrofit.Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        refreshDoctor();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        UiUtilities.showMessage(textDoctorFollower, error.getMessage());
                    }
                });
            }
        }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private void doFollowCancel() {
        new AlertDialog.Builder(this).setMessage("确定取消对该医生的关注 ？").setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Mirror of doFollowSet with followCancel; on failure the current data stays on
                // screen unchanged.
                mFriendService.followCancel(AccountManager.getCurrentUser().userId, mTargetId, AccountManager.getCurrentUser().token, new retrofit.Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        refreshDoctor();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        UiUtilities.showMessage(textDoctorFollower, error.getMessage());
                    }
                });
            }
        }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Single reload entry point, used both at startup and after each follow change.
     */
    private void refreshDoctor() {
        getDoctorDetail();
    }

    private void getDoctorDetail() {
        // Every branch of both callbacks below dismisses this progress indicator.
        showProgress("加载中...", false);

        mTargetId = Navigator.getTargetId(getIntent());

        mUserService.doctorDetail(AccountManager.getCurrentUser().userId, mTargetId, new retrofit.Callback<com.zenlevio.common.datasources.Response<Doctor>>() {
            @Override
            public void success(com.zenlevio.common.datasources.Response<Doctor> doctorResponse, Response response) {
                // When the server reports failure, the screen closes only if nothing was loaded
                // before. For example, a reload after a follow fails but keeps the old profile
                // visible.
                if (doctorResponse.isSuccessed()) {
                    mDoctor = doctorResponse.mData;
                    Log.v("LCB", "非好友 医生详情页访问:"+mDoctor.id);
                    // Hidden before updateData runs, and updateData only ever hides this
                    // container, so it stays hidden.
                    if (mDoctor.isFriend == 99) {
                        frameLayoutIntroduction.setVisibility(View.GONE);
                    }
                    updateData();
                    dismissProgress();
                } else {
                    dismissProgress();
                    Toast.makeText(DoctorNoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    if (mDoctor == null) {
                        finish();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network error dismisses the progress and closes the screen; other errors
                // close it only when nothing has been loaded yet.
                if (error.isNetworkError()) {
                    dismissProgress();
                    Toast.makeText(DoctorNoActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    finish();
                    Log.v("LCB", "RetrofitError  netWork");
                } else {
                    dismissProgress();
                    Toast.makeText(DoctorNoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    if (mDoctor == null) {
                        finish();
                    }
                }
            }
        });
    }

    private void updateData() {
        // Viewing one's own profile: hide the social actions
        if (mDoctor.id.toString().equals(String.valueOf(AccountManager.getCurrentUser().userId))) {
            linearLayoutButton.setVisibility(View.GONE);
            textDoctorFollower.setVisibility(View.GONE);
            frameLayoutCommonFriends.setVisibility(View.GONE);
            frameLayoutAccountIntroduction.setVisibility(View.GONE);


        }
        // These checks only hide views, so a view hidden here is never shown again during this
        // activity.
        if (type == 1) {
            frameLayoutIntroduction.setVisibility(View.GONE);
        }
        if (type == 2) {
            frameLayoutIntroduction.setVisibility(View.GONE);
            frameLayoutPayBooking.setVisibility(View.GONE);
        }

        // A blank specialty field shows a fixed placeholder instead of an empty line.
        textDoctorGoodAt.setText(Strings.isBlank(mDoctor.disease) ? "无" : mDoctor.disease);

        // The avatar address is a fixed host prefix with photoPath appended, so photoPath must
        // supply its own leading path separator.
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic-media.example" + mDoctor.photoPath));

        textDoctorName.setText(mDoctor.userName);
        textDoctorTitle.setText(mDoctor.occupationName);

        textDoctorHospital.setText(mDoctor.hospitalName);

        textDoctorDept.setText(mDoctor.departmentName);

        // A sex value of 0 gets a fixed label here; every other value is mapped by
        // Utils.changeSex.
        if (mDoctor.sex == 0) {

            textDoctorSex.setText("女");

        } else {
            textDoctorSex.setText(Utils.changeSex(mDoctor.sex));
        }
        // With no birthday, the age view is hidden; otherwise the age from Utils.changeAge is
        // formatted into the doctor_detail_age string.
        if (mDoctor.birthday == null) {
            textDoctorAge.setVisibility(View.GONE);
        } else {
            textDoctorAge.setText(getResources().getString(R.string.doctor_detail_age, Utils.changeAge(mDoctor.birthday)));
        }

        // Only authentication values 1, 2 and 3 set an icon; any other value leaves the image the
        // layout gave it.
        if (mDoctor.authentication == 2) {
            authenticationImage.setImageResource(R.drawable.v);
        }
        if (mDoctor.authentication == 1) {
            authenticationImage.setImageResource(R.drawable.weirenzheng);
        }
        if (mDoctor.authentication == 3) {
            authenticationImage.setImageResource(R.drawable.renzhengshibai);
        }

        // The clinic count is the sum of the two counters, e.g. conNumber 3 and outNumber 5 show
        // "8".
        int doctorConNumber = mDoctor.conNumber + mDoctor.outNumber;

        // A null follower count is shown as 0.
        textDoctorFollowers.setText(String.valueOf(mDoctor.attentionNumber == null ? 0 : mDoctor.attentionNumber));
        textDoctorScore.setText(Strings.isBlank(mDoctor.score) ? "无" : mDoctor.score);
        textViewHospitalLevel.setText(Utils.changeHospitalLevel(mDoctor.hospitalLevel));
        textDoctorClinicCount.setText(String.valueOf(doctorConNumber));

        // Called at the end of every load, so the toggle label always matches the latest
        // hasFollow.
        updateAttentionBtn();
    }

    private void updateAttentionBtn() {
        // Same test as doAttentionAction, so the label and the action the toggle takes stay
        // consistent.
        if (mDoctor.hasFollow == 1) {
            textDoctorFollower.setText(R.string.doctor_detail_get_attention);
        } else {
            textDoctorFollower.setText(R.string.doctor_detail_get_attention_no);
        }
    }

    /**
     * The id list matches the listeners the injector attaches, and every listener calls this one
     * method with the clicked view.
     */
    @OnClick({R.id.container_account_commonFriends, R.id.container_busniess, R.id.container_busniess_pay, R.id.container_see_contacts, R.id.container_add_friend, R.id.text_doctor_followers, R.id.container_introduction, R.id.container_pay_booking, R.id.container_account_introduction})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.container_account_introduction:
                Navigator.startDoctorIntroductionActivity(this, mTargetId, 2);
                break;
            case R.id.container_add_friend:
                Navigator.startDoctorUnknowAddFriendActivity(this, mTargetId);
                break;
            case R.id.text_doctor_followers:
                doAttentionAction();
                break;

            case R.id.container_busniess:
                // Passes the whole loaded doctor object rather than just its id.
                Navigator.startOrderDoctorActivity(this, mDoctor);
                break;

            case R.id.container_busniess_pay:
                Navigator.startSeeDoctorSpecialListActivity(this, mTargetId);

                break;
            case R.id.container_account_commonFriends:
                key = 1;
                // Uses the loaded doctor's id, whereas the introduction branch below passes
                // mTargetId from the intent.
                Navigator.startCommonFriendsListActivity(this, (mDoctor.id), key);
                break;
            case R.id.container_see_contacts:
                Navigator.startSeeContactsActivity(this, (mDoctor.id));
                break;
            case R.id.container_send_message:
                RongIM.getInstance().startPrivateChat(this, mTargetId, null);
                break;

            case R.id.container_introduction:
                // When isFriend is 4, a different screen opens with the relation id from the
                // intent; otherwise the common-friends list opens in mode 2.
                if (mDoctor.isFriend == 4) {
                    relationId = Navigator.getExtraString(getIntent());

                    Navigator.startSanDuDoctorActivity(this, mTargetId, relationId);
                    break;
                } else {
                    key = 2;
                    Navigator.startCommonFriendsListActivity(this, mTargetId, key);
                }
                break;

            case R.id.container_pay_booking:
                // Opens the service detail with a fixed "2" argument and the target id.
                Navigator.startVipServiceDetailActivity(this, "2", mTargetId);
                break;

            default:
                break;
        }

    }
}
