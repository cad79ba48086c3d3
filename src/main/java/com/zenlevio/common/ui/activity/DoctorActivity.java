/*
 * Shows one doctor's profile, loaded by the target id carried in the launching intent, and offers
 * follow/unfollow, booking, chat, payment and links to related lists. onCreate gets the friend and
 * user services and starts a fetch. The fetch's success callback stores the Doctor in mDoctor,
 * then fills the views through updateData and updateAttentionBtn. Follow and unfollow each ask for
 * confirmation and call the friend service. On success they fetch the whole doctor again, so the
 * toggle label always follows the server's hasFollow value. The click handlers read mTargetId,
 * which each fetch sets as it starts, and mDoctor, which is set only when a fetch succeeds.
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
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import io.rong.imkit.RongIM;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorActivity extends BaseActivity {
    /**
     * Both services are assigned in onCreate before refreshDoctor runs, because getDoctorDetail
     * calls mUserService straight away.
     */
    private FriendService mFriendService;
    private UserService mUserService;

    /**
     * Read again from the intent at the start of every fetch. Follow, chat, payment and several
     * screens are keyed by this id, while the common-friends and contacts screens use mDoctor.id
     * instead.
     */
    private String mTargetId;
    /**
     * Null until the first fetch succeeds; each later successful fetch replaces it.
     */
    private Doctor mDoctor;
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
    @InjectView(R.id.text_doctor_followers)
    TextView textDoctorFollower;
    @InjectView(R.id.text_doctor_attention)
    TextView textDoctorFollowers;
    @InjectView(R.id.text_doctor_outpatien)
    TextView textDoctorClinicCount;
    @InjectView(R.id.text_doctor_self_reference)
    TextView textDoctorConsultRp;
    @InjectView(R.id.linear_button)
    LinearLayout linearLayoutButton;
    @InjectView(R.id.container_account_commonFriends)
    FrameLayout frameLayoutCommonFriends;
    @InjectView(R.id.authentication_image)
    ImageView authenticationImage;
    @InjectView(R.id.text_doctor_sex)
    TextView textDoctorSex;
    @InjectView(R.id.text_doctor_age)
    TextView textDoctorAge;
    @InjectView(R.id.text_doctor_good_at)
    TextView textDoctorGoodAt;
    @InjectView(R.id.text_doctor_score)
    TextView textDoctorScore;
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
    /**
     * Set to 1 just before the common-friends list is opened, and passed to it as an argument.
     */
    int key;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_know);
        this.mFriendService = ServiceUtils.getApiService().friendService();
        this.mUserService = ServiceUtils.getApiService().userService();
        // The same path serves both the first load and the reloads after a follow change.
        refreshDoctor();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateData() {

        // mDoctor.id is compared as a string with the current user's id. A match means the user is
        // viewing their own profile, so the action buttons, follow toggle and common-friends entry
        // are hidden. Nothing in this method shows them again.
        if (mDoctor.id.toString().equals(String.valueOf(AccountManager.getCurrentUser().userId))) {
            linearLayoutButton.setVisibility(View.GONE);
            textDoctorFollower.setVisibility(View.GONE);
            frameLayoutCommonFriends.setVisibility(View.GONE);
        }
        imageviewAvatar.setImageURI(Uri.parse("http://images.example" + mDoctor.photoPath));
        textDoctorName.setText(mDoctor.userName);
        // A blank disease list shows the placeholder "无"; the score on a later line does the same.
        textDoctorGoodAt.setText(Strings.isBlank(mDoctor.disease) ? "无"
                : mDoctor.disease);
        textViewHospitalLevel.setText(Utils.changeHospitalLevel(mDoctor.hospitalLevel));
        // Sex value 0 is given its text directly here, and every other value is converted by
        // Utils.changeSex.
        if (mDoctor.sex == 0) {
            textDoctorSex.setText("女");
        } else {
            textDoctorSex.setText(Utils.changeSex(mDoctor.sex));
        }
        // With no birthday the age view is hidden; otherwise the computed age is put into the
        // doctor_detail_age format string.
        if (mDoctor.birthday == null) {
            textDoctorAge.setVisibility(View.GONE);
        } else {
            textDoctorAge.setText(getResources().getString(R.string.doctor_detail_age, Utils.changeAge(mDoctor.birthday)));
        }
        textDoctorTitle.setText(mDoctor.occupationName);
        textDoctorHospital.setText(mDoctor.hospitalName);
        textDoctorDept.setText(mDoctor.departmentName);
        // A null follower count is shown as "0".
        textDoctorFollowers.setText(String.valueOf(mDoctor.attentionNumber == null ? 0 : mDoctor.attentionNumber));
        textDoctorScore.setText(Strings.isBlank(mDoctor.score) ? "无" : mDoctor.score);
        // The displayed visit count is the sum of two counters. For example, conNumber 3 and
        // outNumber 5 show "8".
        int doctorConNumber = mDoctor.conNumber + mDoctor.outNumber;
        textDoctorClinicCount.setText(String.valueOf(doctorConNumber));
        // A null bound in the price range is replaced by 0. For example, min null and max 200
        // format as 0 and 200.
        textDoctorConsultRp.setText(
                getResources().getString(R.string.doctor_detail_price, mDoctor.consultationMin == null ? 0 : mDoctor.consultationMin,
                        mDoctor.consultationMax == null ? 0 : mDoctor.consultationMax));
        // Authentication values 1, 2 and 3 each pick their own badge. Any other value leaves the
        // badge image as the layout defines it.
        if (mDoctor.authentication == 2) {
            authenticationImage.setImageResource(R.drawable.v);
        }
        if (mDoctor.authentication == 1) {
            authenticationImage.setImageResource(R.drawable.weirenzheng);
        }
        if (mDoctor.authentication == 3) {
            authenticationImage.setImageResource(R.drawable.renzhengshibai);
        }
        dismissProgress();
    }

    private void updateAttentionBtn() {
        // hasFollow 1 means the user already follows this doctor, so the toggle offers to cancel.
        // Any other value offers to follow.
        if (mDoctor.hasFollow == 1) {
            textDoctorFollower.setText(R.string.doctor_detail_cancel_attention);
        } else {
            textDoctorFollower.setText(R.string.doctor_detail_get_attention_no);
        }
    }

    private void doAttentionAction() {
        // The same hasFollow flag that set the label chooses the dialog, so the action always
        // matches the text the user tapped.
        if (mDoctor.hasFollow == 1) {
            doFollowCancel();
        } else {
            doFollowSet();
        }
    }

    /**
     * Sends a request only if the user confirms. On success it reloads the doctor rather than
     * changing the flag locally, so the label changes only after the server reports the new state.
     * On failure the error message is shown and nothing is changed.
     */
    private void doFollowSet() {

        new AlertDialog.Builder(this)
                .setMessage("确定关注该医生 ？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFriendService.followSet(AccountManager.getCurrentUser().userId, mTargetId, AccountManager.getCurrentUser().token, new Callback<Entity>() {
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
            // Cancelling just closes the dialog, and no request is sent.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * The reverse of doFollowSet: it confirms, calls followCancel with the same ids and token, and
     * on success reloads the doctor so the label reflects the server's state.
     */
    private void doFollowCancel() {

        new AlertDialog.Builder(this)
                .setMessage("确定取消对该医生的关注 ？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFriendService.followCancel(AccountManager.getCurrentUser().userId, mTargetId, AccountManager.getCurrentUser().token, new Callback<Entity>() {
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
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }


    private void refreshDoctor() {
        getDoctorDetail();
    }


    /**
     * Shows a progress indicator that the user cannot cancel, then requests the doctor for the
     * current user and the target id.
     */
    private void getDoctorDetail() {
        // The progress shown here is dismissed by updateData or by the failure callback.
        showProgress("加载中...", false);
        mTargetId = Navigator.getTargetId(getIntent());
        Log.v("LCB","mTargetId---:"+mTargetId);
        mUserService.doctorDetail(AccountManager.getCurrentUser().userId, mTargetId
                , new Callback<com.zenlevio.common.datasources.Response<Doctor>>() {
            @Override
            public void success(com.zenlevio.common.datasources.Response<Doctor> response, Response response2) {
                // The payload becomes mDoctor before updateData and updateAttentionBtn run,
                // because both read only from that field.
                mDoctor = response.mData;
                updateData();
                updateAttentionBtn();
                dismissProgress();
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network error the screen closes because there is no doctor to show. Other
                // errors show their message.
                if (error.isNetworkError()) {
                    dismissProgress();
                    Toast.makeText(DoctorActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    DoctorActivity.this.finish();
                    Log.v("LCB","RetrofitError  netWork");
                } else {
                    dismissProgress();
                    UiUtilities.showMessage(textDoctorName, error.getMessage());
                }

            }
        });
    }
    /**
     * Sends a friend request to mDoctor.userId, with a message built from the current user's name,
     * and reports either the confirmation or the error message.
     */
    private void doAddToContact() {
        mFriendService.friendAdd(AccountManager.getCurrentUser().userId,mDoctor.userId, AccountManager.getCurrentUser().token, getResources().getString(R.string.friend_add_message,AccountManager.getCurrentUser().userName), new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                UiUtilities.showMessage(textDoctorClinicCount, R.string.friend_add_request_send);
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(textDoctorClinicCount, error.getMessage());
            }
        });
    }

    /**
     * A single handler for all nine bound ids, dispatched on the view id. It uses mTargetId for
     * some screens and mDoctor for others.
     */
    @OnClick({R.id.container_busniess, R.id.container_busniess_pay, R.id.container_send_message, R.id.container_account_commonFriends, R.id.container_see_contacts,R.id.container_account_introduction, R.id.pay_for_doctor_money, R.id.pay_for_doctor_gift, R.id.text_doctor_followers})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_account_introduction:
                Navigator.startDoctorIntroductionActivity(DoctorActivity.this, mTargetId, 2);
                break;
            case R.id.container_busniess:
                Navigator.startOrderDoctorActivity(this, mDoctor);
                break;
            case R.id.container_busniess_pay:
                Navigator.startSeeDoctorSpecialListActivity(this, mTargetId);
                break;
            case R.id.container_account_commonFriends:
                // key is set to 1 here and passed along with the doctor id.
                key = 1;
                Navigator.startCommonFriendsListActivity(this, mDoctor.id,key);
                break;
            case R.id.container_see_contacts:
                Navigator.startSeeContactsActivity(this,mDoctor.id);
                break;
            case R.id.container_send_message:
                // Opens a private chat with the target id, using the doctor's name as the
                // conversation title.
                RongIM.getInstance().startPrivateChat(this, mTargetId, mDoctor.userName);
                break;
            case R.id.pay_for_doctor_money:
                // The order service is obtained anew on each tap, because the activity keeps no
                // field for it.
                OrderService mOrderService = ServiceUtils.getApiService().orderService();
                mOrderService.doGetOrderId(AccountManager.getCurrentUser().userId,AccountManager.getCurrentUser().token,mTargetId,new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        // Only recode 200 continues to the recharge screen, with the returned pay
                        // and order ids and type 2. Any other code, and any failed request, shows
                        // the same retry toast.
                        if (entity.recode == 200) {
                            Log.v("LCB", "entity:" + entity.orderId);
                            int type = 2;
                            Navigator.startRechargeRandom(DoctorActivity.this, entity.payId, entity.orderId, mTargetId, type);
                        } else {
                            Toast.makeText(DoctorActivity.this, "订单创建失败，请稍后重试", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(DoctorActivity.this, "订单创建失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.pay_for_doctor_gift:
                Navigator.startMarkMainActivity(this);
                break;
            // This id is the follow toggle; see the note on textDoctorFollower in the injector.
            case R.id.text_doctor_followers:
                doAttentionAction();
                break;
            default:
                break;
        }
    }


}
