/*
 * Shows a doctor's profile reached from the new-friend flow and lets the user accept a pending
 * request or start adding the doctor. onCreate sets the layout and calls getDoctorDetail, which
 * reads the message, target id, result and type extras and requests the profile. On success,
 * updateData fills the header and picks the button state from type and result. A click on the
 * button goes through onClick, which either calls doRequest to accept on the server and notify the
 * chat layer, or hands off to another screen. mTargetId, type and mDoctor are shared state set by
 * the load and read on the click path.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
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

/**
 * The view fields must stay non-private so the matching view injector can assign them. They are
 * null until injection has run.
 */
public class NewFriendDoctorActivity extends BaseActivity{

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
    @InjectView(R.id.authentication_image)
    ImageView authenticationImage;
    @InjectView(R.id.container_message)
    FrameLayout frameLayoutMessage;
    @InjectView(R.id.message_text)
    TextView messageTextView;
    @InjectView(R.id.btn_add)
    Button mButton;

    private UserService mUserService;
    private Doctor mDoctor;
    private String mTargetId;
    private String message;
    /**
     * When result or type is null, updateData skips the button and message setup entirely and
     * fills only the profile.
     */
    private Integer result;
    /**
     * Type 1 means the page came from the apply list, as the note in updateData says. Type 2
     * switches the button to the add-friend flow.
     */
    private Integer type;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends_doctor_detail);
        mUserService = ServiceUtils.getApiService().userService();
        // The intent extras are read synchronously inside getDoctorDetail, so mTargetId and type
        // are set before any click can reach onClick, even while the request is pending.
        getDoctorDetail();
    }
    private void getDoctorDetail() {
        showProgress("加载中...", false);
        message=Navigator.getMessage(getIntent());
        mTargetId=Navigator.getTargetId(getIntent());
        result=Navigator.getExtraResult(getIntent());
        type=Navigator.getExtraType(getIntent());
        // The profile is requested as the signed-in user for mTargetId. Retrofit delivers the
        // callback on the main thread, so success can touch views directly.
        mUserService.doctorDetail(AccountManager.getCurrentUser().userId,
                mTargetId, new Callback<Response<Doctor>>() {

            @Override
            public void success(Response<Doctor> doctorResponse,
                    retrofit.client.Response response) {
                // mDoctor is kept for later use: updateData reads it, and doRequest uses its name
                // and photo path for the friend entry.
                mDoctor = doctorResponse.mData;
                Log.v("LCB","非好友 医生详情页访问:"+mDoctor.id);
                updateData();
            }

            // Network errors show a toast. On any error the progress is dismissed and the screen
            // closes.
            public void failure(RetrofitError error) {
                if (error.isNetworkError()) {
                    dismissProgress();
                    Toast.makeText(NewFriendDoctorActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    finish();
                    Log.v("LCB","RetrofitError  netWork");
                } else {
                    dismissProgress();
                    finish();
                }
            }
        });

    }
    /**
     * Runs once per successful load. For type 1, result 1 gives an enabled accept button, result 2
     * a disabled accepted label, and any other result a disabled refused label. For type 2, result
     * 0 enables adding, result 1 shows a disabled waiting label, and anything else a disabled
     * refusal.
     */
    private void updateData() {
        if (result != null && type != null) {
            if (type == 1) {//1:申请列表过来的
                if ( result == 2) {
                    mButton.setEnabled(false);
                    mButton.setText("已接受");
                } else if ( result == 1) {//未处理
                    mButton.setEnabled(true);
                    mButton.setText("接受");
                } else {
                    mButton.setEnabled(false);
                    mButton.setText("已拒绝");
                }

                // Only type 1 can show the apply message, and only when it is non-blank. Type 2
                // always hides the message box.
                if (Strings.isBlank(message)) {
                    frameLayoutMessage.setVisibility(View.GONE);
                } else {
                    messageTextView.setText(message);
                }
            } else if (type == 2) {
                if ( result == 0) {
                    mButton.setEnabled(true);
                    mButton.setText("添加为好友");
                } else if ( result == 1) {
                    mButton.setEnabled(false);
                    mButton.setText("等待验证");
                } else {
                    mButton.setEnabled(false);
                    mButton.setText("拒绝");
                }
                frameLayoutMessage.setVisibility(View.GONE);
            }
        }
        Log.v("LCB","医生认证："+mDoctor.authentication);
        // Authentication values 1, 2 and 3 each select a badge drawable. Any other value leaves
        // the image the layout set.
        if(mDoctor.authentication==2){
        	  authenticationImage.setImageResource(R.drawable.v);
        }
        if(mDoctor.authentication==1){
      	  authenticationImage.setImageResource(R.drawable.weirenzheng);
        }
        if(mDoctor.authentication==3){
      	  authenticationImage.setImageResource(R.drawable.renzhengshibai);
        }
        // photoPath is appended directly to a fixed host prefix, with no separator added between
        // them.
        imageviewAvatar.setImageURI(Uri.parse("http://image.avatarhost.example" + mDoctor.photoPath));
        textDoctorName.setText(mDoctor.userName);
        textDoctorTitle.setText(mDoctor.occupationName);
        textDoctorHospital.setText(mDoctor.hospitalName);
        textDoctorDept.setText(mDoctor.departmentName);
        // A null follower count is formatted as 0.
        textDoctorFollowers.setText(getResources().getString(R.string.doctor_detail_attention,
                mDoctor.attentionNumber == null ? 0 : mDoctor.attentionNumber));
	    // The clinic figure is the sum of outNumber and conNumber: for example, 12 plus 3 shows
	    // 15.
	    int doctorConNumber = mDoctor.outNumber + mDoctor.conNumber;
        textDoctorClinicCount.setText(getResources().getString(R.string.doctor_detail_out_num, doctorConNumber));

        // The progress dialog opened in getDoctorDetail is dismissed only after every view has
        // been filled.
        dismissProgress();
    }

    @OnClick({R.id.container_see_contacts, R.id.container_account_commonFriends, R.id.btn_add})
    public void onClick(View view) {
        // One handler serves the three views wired by the injector, split by view id. Both
        // navigation cases pass mTargetId from the intent.
        switch (view.getId()) {
            case R.id.container_account_commonFriends:
                Navigator.startCommonFriendsListActivity(this, mTargetId, 1);
                break;
            case R.id.container_see_contacts:
                Navigator.startSeeContactsActivity(this, mTargetId);
                break;
            case R.id.btn_add:
            	// With type 1, the button accepts the request through doRequest with opType 1.
            	// With type 2, it opens the add-friend screen for the same target and closes this
            	// one. A null or any other type makes the tap do nothing.
            	if (type != null && type == 1) {
            		doRequest(view, 1);
            	}else
            	if (type != null && type == 2) {
            		Navigator.startDoctorUnknowAddFriendActivity(this, mTargetId);
            		finish();
            	}
            	break;
        }
    }

    /**
     * Sends the decision on mTargetId's request as the signed-in user, with its token. The default
     * messages below treat opType 1 as accept and 2 as refuse; this activity only ever passes 1.
     */
    private void doRequest(final View v, final int opType) {
        FriendService mFriendService = ServiceUtils.getApiService().friendService();
        final User mUser = AccountManager.getCurrentUser();
        Log.v("LCB","AccountManager.getCurrentUser().userId:"+AccountManager.getCurrentUser().userId+
        " mTargetId:"+mTargetId);
        mFriendService.friendApply(AccountManager.getCurrentUser().userId, mTargetId,
        		AccountManager.getCurrentUser().token, opType, new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        // When isSuccess is false, only the server's message is shown and the
                        // button keeps its state.
                        if (entity.isSuccess()) {
                        	mButton.setVisibility(View.VISIBLE);
                        	mButton.setEnabled(false);
                            mButton.setText("已接受"); 
                            // On acceptance, the doctor is added to the cached friend list when
                            // the chat context exists. An information notice is then sent into the
                            // private conversation with mTargetId.
                            if (opType==1) {
							
                            if(DemoContext.getInstance()!=null)
                            {
                            DemoContext.getInstance().getFriends().add(new UserInfo(mTargetId, mDoctor.userName, Uri.parse("http://image.avatarhost.example" + mDoctor.photoPath)));
                            } 
                            DeAgreedFriendRequestMessage msg = new DeAgreedFriendRequestMessage(mTargetId,"agree");
                            //保存当前用户信息
                            if (DemoContext.getInstance() != null) {
                            	// The user id is turned into a string because the chat user cache
                            	// is looked up by string id.
                            	String userid = AccountManager.getCurrentUser().userId + "";
                            	UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(userid);
                            	msg.setUserInfo(userInfo);
                            	if (RongIM.getInstance() != null) {
                            		// The send outcome is only logged; a failed notice does not
                            		// undo the accepted request on the server.
                            		RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, mTargetId, InformationNotificationMessage.obtain("您与对方已加为好友,可以开始聊天了"), null, null, new RongIMClient.SendImageMessageCallback() {

                            			@Override
                            			public void onAttached(Message sentMessage) {

                            			}

                            			@Override
                            			public void onError(Message sentMessage, RongIMClient.ErrorCode errorCode) {
                            				Log.e("LCB", "-sam test-----------DeAgreedFriendRequestMessage----onError--");
                            			}

                            			@Override
                            			public void onProgress(Message sentMessage, int progress) {

                            			}

                            			@Override
                            			public void onSuccess(Message sentMessage) {
                            				Log.e("LCB", "-sam test-----------DeAgreedFriendRequestMessage----onSuccess--" + sentMessage);
                            			}

                            		});
                            	}
                            }

							}
                            // The server's message takes precedence. An empty one is replaced by a
                            // default for opType 1 or 2 and stays empty for any other opType.
                            String message = entity.message;
                            if (TextUtils.isEmpty(message)) {
                                if (opType == 1) {
                                    message = "添加好友成功";
                                } else if (opType == 2) {
                                    message = "拒绝成功";
                                }
                            }
                            UiUtilities.showMessage(v, message);
                            // In both branches the button ends disabled and gone, so the same
                            // decision cannot be submitted again from this screen.
                            if(opType==1){
                            	mButton.setEnabled(false);
                            	mButton.setText("已添加");
                            	UiUtilities.setVisibilitySafe(mButton, View.GONE);
                            }else{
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
                        // Network failures are silent here; any other failure shows the error's
                        // message.
                        if (error.getKind() != RetrofitError.Kind.NETWORK) {
                            UiUtilities.showMessage(v, error.getMessage());
                        }
                    }
                });
    }
}
