/*
 * Shows a doctor's profile header above a WebView page and lets the user follow, unfollow, add,
 * book or invite. onCreate reads a target id and a relation id from the Intent and loads the page
 * with them and the current user id as query parameters. It then registers the showUserDetail
 * bridge and fetches the doctor from UserService, and updateData fills the header from the fetched
 * Doctor. Following and unfollowing ask for confirmation, call FriendService and refetch the
 * doctor so the button reflects the server's hasFollow. The page calls showDetail to open another
 * person's screen, chosen by user type and friend status, and yaoqing offers an invite by WeChat
 * or SMS.
 */
package com.zenlevio.common.ui.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.widget.ProgressWebView;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Constants;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import retrofit.RetrofitError;

public class SanDuDoctorActivity extends BaseActivity {
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView imageviewAvatar;   //医生头像
    @InjectView(R.id.text_doctor_name)
    TextView textDoctorName;    //医生名字
    @InjectView(R.id.text_doctor_title)
    TextView textDoctorTitle;  //医生职称
    @InjectView(R.id.text_doctor_hospital)
    TextView textDoctorHospital;     //医院
    @InjectView(R.id.text_doctor_dept)
    TextView textDoctorDept;        //科室
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
    /**
     * Null until the first successful detail load. The load callbacks use that null to decide
     * whether to close the screen, and doAttentionAction dereferences it, so a follow click needs
     * a loaded doctor.
     */
    Doctor doctor;

    @InjectView(R.id.text_doctor_followers)
    TextView textDoctorFollower;    //关注医生按钮
    @InjectView(R.id.authentication_image)
    ImageView authenticationImage;

    @InjectView(R.id.text_doctor_sex)
    TextView textDoctorSex;
    @InjectView(R.id.text_doctor_age)
    TextView textDoctorAge;
    String targetId; //被查看人 的 ID信息
    private FriendService mFriendService;
    private UserService mUserService;

    private IWXAPI api;

    private ProgressBar web_progressbar;
    protected ProgressWebView mWebView;

    String url;

    /**
     * Sent to the page as pathId, and forwarded unchanged when showDetail reopens this screen for
     * another doctor.
     */
    String relationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandu_doctor);
        mFriendService = ServiceUtils.getApiService().friendService();
        mUserService = ServiceUtils.getApiService().userService();

        // Both ids come from the launching Intent, so this screen must be started through
        // Navigator with them set.
        targetId = Navigator.getTargetId(getIntent());
        relationId = Navigator.getExtraString(getIntent());

        // The page receives relationId as pathId, the logged-in user's id, and targetId; the
        // values are joined as they are.
        url = "http://api.medapp.example/yimai/threedepp/views/threedeep.html?pathId="+ relationId
                +"&userId="+ AccountManager.getCurrentUser().userId
                +"&targetId="+targetId;
        Log.v("LCB","url:"+url);



        mWebView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        // JavaScript must be on and the bridge added before loadUrl so that the page's scripts
        // find the showUserDetail object.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new showUserDetail(),"showUserDetail");
        mWebView.loadUrl(url);
        // The detail request runs alongside the page load; neither waits for the other.
        refreshDoctor();
    }

    @OnClick({R.id.container_add_friend, R.id.text_doctor_followers, R.id.container_pay_booking})
    void OnClick(View view) {
        // Ids outside the three bound by the injector fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.container_add_friend:
                Navigator.startDoctorUnknowAddFriendActivity(this,targetId);
                break;
            case R.id.text_doctor_followers:
                doAttentionAction();
                break;
            case R.id.container_pay_booking:
                Navigator.startVipServiceDetailActivity(this, "2",targetId);
                break;
        }
    }

    private void refreshDoctor() {
        getDoctorDetail();
    }

    private void getDoctorDetail() {
        showProgress("加载中...", false);
        mUserService.doctorDetail(AccountManager.getCurrentUser().userId, targetId, new retrofit.Callback<Response<Doctor>>() {
            @Override
            public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                dismissProgress();
                // A failed response on a later refresh, such as after following, keeps the doctor
                // already shown and says nothing. Only a failure with no doctor loaded yet shows
                // the toast and closes the screen.
                if (doctorResponse.isSuccessed()) {
                    doctor = doctorResponse.mData;
                    updateData();
                } else if (doctor == null) {
                    Toast.makeText(SanDuDoctorActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                // A network error closes the screen even if a doctor is already shown; other
                // errors close it only when nothing was loaded.
                if (error.isNetworkError()) {
                    Toast.makeText(SanDuDoctorActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (doctor == null) {
                    Toast.makeText(SanDuDoctorActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void updateData() {
        // The avatar URI is the fixed image host followed by photoPath as stored.
        imageviewAvatar.setImageURI(Uri.parse("http://image.medapp.example" + doctor.photoPath));
        textDoctorName.setText(doctor.userName);
        textDoctorTitle.setText(doctor.occupationName);
        textDoctorHospital.setText(doctor.hospitalName);
        textDoctorDept.setText(doctor.departmentName);
        textViewHospitalLevel.setText(Utils.changeHospitalLevel(doctor.hospitalLevel));
        // sex 0 gets a fixed label; every other value is mapped by Utils.changeSex.
        if (doctor.sex == 0) {
            textDoctorSex.setText("女");
        }else {
            textDoctorSex.setText(Utils.changeSex(doctor.sex));
        }
        // A null birthday hides the age view rather than formatting it into doctor_detail_age.
        if (doctor.birthday == null) {
            textDoctorAge.setVisibility(View.GONE);
        }else {
            textDoctorAge.setText(getResources().getString(R.string.doctor_detail_age,Utils.changeAge(doctor.birthday)));
        }

        // Values 1, 2 and 3 each select an icon; any other value leaves the current image
        // unchanged.
        if (doctor.authentication == 2 ) {
            authenticationImage.setImageResource(R.drawable.v);
        }if (doctor.authentication == 1) {
            authenticationImage.setImageResource(R.drawable.weirenzheng);
        }if (doctor.authentication == 3) {
            authenticationImage.setImageResource(R.drawable.renzhengshibai);
        }

        updateAttentionBtn();
    }

    private void updateAttentionBtn() {
        // Only hasFollow 1 counts as followed; 0 or any other value shows the not-followed text.
        if (doctor.hasFollow == 1) {
            textDoctorFollower.setText(R.string.doctor_detail_get_attention);
        } else {
            textDoctorFollower.setText(R.string.doctor_detail_get_attention_no);
        }
    }

    private void doAttentionAction() {
        // Uses the same test as updateAttentionBtn, so the button's text and its action always
        // agree with the last loaded doctor.
        if (doctor.hasFollow == 1) { //关注
            doFollowCancel();
        } else {  //未关注
            doFollowSet();
        }
    }

    private void doFollowSet() {
        // The server call happens only on the positive button; the negative button does nothing
        // beyond the dialog's own dismissal.
        new AlertDialog.Builder(this).setMessage("确定关注该医生 ？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the current user's id and token with the doctor id, both read from
                        // AccountManager at click time.
                        mFriendService.followSet(AccountManager.getCurrentUser().userId, targetId,
                                AccountManager.getCurrentUser().token, new retrofit.Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, retrofit.client.Response response) {
                                        // Refetches the whole doctor instead of flipping hasFollow
                                        // locally, so the text shown is what the server reports.
                                        refreshDoctor();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // The error text is shown with the follower view as
                                        // anchor, and the doctor and button are left as they were.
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

    private void doFollowCancel() {
        // Mirrors doFollowSet, calling followCancel instead of followSet.
        new AlertDialog.Builder(this).setMessage("确定取消对该医生的关注 ？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFriendService.followCancel(AccountManager.getCurrentUser().userId, targetId,
                                AccountManager.getCurrentUser().token, new retrofit.Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, retrofit.client.Response response) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed on the way out, and the field is cleared so the destroyed view
        // is not used again.
        if (mWebView != null) {
            mWebView.destroy();
        }
        mWebView = null;
    }

    /**
     * Registered in onCreate under the name showUserDetail; showDetail is its only method that
     * page scripts can call.
     */
    public class showUserDetail {

        @JavascriptInterface
        public void showDetail(String userId, String targetId, String userType) {
            Log.v("LCB", "userId:" + userId + "mTargetId:" + targetId + "userType:"+userType);
            // userId must be a decimal integer string, or Integer.parseInt throws before the
            // request is sent. The isFriend lookup runs for every user type, though only type "2"
            // reads its result.
            mFriendService.isFriend(Integer.parseInt(userId), targetId, new retrofit.Callback<User>() {
                @Override
                public void success(User user, retrofit.client.Response response) {

                    // Routing: "1" opens the friend detail screen, "2" picks a screen by isFriend,
                    // "99" offers an invite, and any other type does nothing.
                    if (userType.toString().equals("1")) {
                        Navigator.startFriendDetailDoc(SanDuDoctorActivity.this, targetId, 0);
                    } else if (userType.toString().equals("2")) {
                        if (user.isFriend == 1) {
                            // isFriend 1 opens the doctor screen, 4 reopens this screen for the
                            // new target with the same relationId, and any other value opens the
                            // non-friend doctor screen.
                            Navigator.startDoctor(SanDuDoctorActivity.this, targetId);

                        } else if (user.isFriend == 4) {
                            Navigator.startSanDuDoctorActivity(SanDuDoctorActivity.this,targetId,relationId);
                        } else {
                            Navigator.startDoctorNo(SanDuDoctorActivity.this, targetId, 0);
                        }

                    } else if (userType.toString().equals("99")) {
                        new AlertDialog.Builder(SanDuDoctorActivity.this).setMessage("Ta还不是依脉用户，邀请Ta加入依脉吧")
                                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // For type "99", targetId is passed on as the phone number
                                        // that yaoqing uses for SMS.
                                        yaoqing(targetId);
                                    }
                                }).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }


            });
        }
    }

    /**
     * Shows an action sheet with two items: position 0 shares an invite page to a WeChat chat, and
     * position 1 opens an SMS draft to phone. Both carry the current user's recommend value in the
     * invite URL.
     */
    public void yaoqing(final String phone) {
        new AlertView("邀请好友", null, "取消",
                null, new String[]{"微信好友", "短信"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The API object is created and registered on every selection, including SMS, and
                // is stored in the field.
                api = WXAPIFactory.createWXAPI(SanDuDoctorActivity.this, Constants.getAppID());
                api.registerApp(Constants.getAppID());  //键是个微信的公共号  ID

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The timestamp makes each request's transaction string distinct.
                req.transaction = "text" + System.currentTimeMillis();
                String inviteUrl = "http://www.medapp.example/recommend/views/invite-nocopy.html?recommend=" + AccountManager.getCurrentUser().recommend;

                Paint p = new Paint();
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                // The thumbnail is a 300 by 300 ARGB bitmap that starts transparent. The logo is
                // drawn with its top-left corner at (50, 50), so a 200 by 200 logo would sit
                // centred.
                Bitmap newb = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888); // 创建一个300x300的位图
                Canvas canvasTemp = new Canvas(newb);
                switch (position) {
                    case 0:
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        req.message = new WXMediaMessage();
                        req.message.title = "依脉";
                        canvasTemp.drawBitmap(bmp, 50, 50, p);
                        req.message.setThumbImage(newb);
                        req.message.description = "看病找熟人，用依脉";
                        req.message.mediaObject = new WXWebpageObject(inviteUrl);
                        api.sendReq(req);  // 只有在api注册的appid已经在微信客户端注册了， 才可以返回true
                        bmp.recycle();
                        break;
                    case 1:
                        Log.v("LCB","getItemData(position).phone:"+phone);
                        // The smsto: URI with the phone number targets one recipient, and sms_body
                        // prefills the message with the invite text and URL.
                        Uri uri = Uri.parse("smsto:"+phone);
                        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                        it.putExtra("sms_body", "我在用依脉，熟人就诊方便，推荐给你。 "+inviteUrl);
                        startActivity(it);
                        break;
                }
            }
        }).show();
    }
}
