/*
 * Shows the signed-in doctor's profile summary, counts and money totals, and routes taps on its
 * menu rows to other screens. onCreate obtains the doctor service. Each onResume, when a user is
 * logged in, shows a progress indicator, fills the name and avatar from the cached user, and
 * starts an asynchronous request. The request's callbacks fill the remaining views and dismiss the
 * indicator. The injector fills the view fields before these methods use them.
 */
package com.zenlevio.yimaidoctordoctor.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.fragment.BaseFragment;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaidoctordoctor.R;

import retrofit.Callback;
import retrofit.RetrofitError;

public class FinanceFragment extends BaseFragment {
    /**
     * These fields are package-private so the injector can assign them. They are null before
     * binding and after reset.
     */
    @InjectView(R.id.imageview_avatar1)SimpleDraweeView mAvatarView1;
    @InjectView(R.id.yimai)TextView mYimaiTextView;
    @InjectView(R.id.text_user_friends)TextView mFriendsTextView;
    @InjectView(R.id.text_user_doc_friends)TextView mDocFriendsTextView;
    @InjectView(R.id.text_user_attention_doc)TextView mAttentionTextView;
    @InjectView(R.id.text_user_consultation_outpatient)TextView mOutpatientConsultationTextView;
    @InjectView(R.id.text_user_gifts)TextView mGiftsTextView;
    @InjectView(R.id.recvMoney)TextView mRecvMoneyTextView;
    @InjectView(R.id.payMoney)TextView mPayMoneyTextView;
    @InjectView(R.id.authentication_image)ImageView authenticationImage;

    WindowManager mWindowManager;

    /**
     * Set in onCreate and used by loadDate. The lifecycle calls onCreate before onResume, so the
     * service is ready when the first request goes out.
     */
    DoctorService mDoctorService;
    /**
     * Holds the last doctor record received with data. Only a successful response with non-null
     * data replaces it, so an empty or failed reply keeps the earlier value.
     */
    private Doctor mDoctor;

    @Override protected int getFragmentLayout() {
        return R.layout.fragment_finance;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDoctorService = ServiceUtils.getApiService().doctorService();
    }

    @Override public void onResume() {
        super.onResume();
        // When nobody is logged in, no progress is shown, no request is made, and the views keep
        // whatever they last displayed.
        if (AccountManager.isLoggedIn()) {
            showProgress("加载中...", false);
            User user = AccountManager.getCurrentUser();
            mYimaiTextView.setText(user.userName);
            // The avatar address is a fixed image host followed by photoPath with no separator
            // added. For example, a photoPath of /p.jpg gives the host followed by /p.jpg.
            mAvatarView1.setImageURI(Uri.parse("http://image.clinic-app.example" + user.photoPath));
            // A new request goes out on every resume, so returning to this screen refreshes the
            // counts.
            loadDate();
        }
    }

    private void loadDate() {
        // The user id is read from AccountManager again here rather than passed in. On Android,
        // Retrofit delivers these callbacks on the main thread, so they may update views directly.
        mDoctorService.doctorSelf(AccountManager.getCurrentUser().userId,new Callback<Response<Doctor>>() {
            @Override public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                // A null reply, an unsuccessful one, or one without data leaves every view
                // unchanged.
                if (doctorResponse != null && doctorResponse.isSuccessed()){
                    if(doctorResponse.mData != null){
                        mDoctor = doctorResponse.mData;
                        mFriendsTextView.setText(mDoctor.freindNumber);
                        mDocFriendsTextView.setText(mDoctor.doctorNumber);
                        mAttentionTextView.setText(mDoctor.attentionNumber);
                        // Consultation and outpatient counts are shown as one figure: conNumber 3
                        // and outNumber 4 display 7. The string concatenation turns the int into
                        // text, since setText with a bare int would treat it as a string resource
                        // id.
                        int totalNumber = mDoctor.conNumber + mDoctor.outNumber;
                        mOutpatientConsultationTextView.setText(""  + totalNumber);
                        mGiftsTextView.setText(""  + mDoctor.giftNumber);
                        mRecvMoneyTextView.setText(mDoctor.recvMoney);
                        mPayMoneyTextView.setText(mDoctor.payMoney);
                        // Only the codes 2, 1 and 3 change the badge. Any other value leaves
                        // whatever image the view already had.
                        if(mDoctor.authentication == 2){  //通过认证
                            authenticationImage.setImageResource(R.drawable.v);
                        }
                        if(mDoctor.authentication == 1){  //未认证
                            authenticationImage.setImageResource(R.drawable.weirenzheng);
                        }
                        if(mDoctor.authentication == 3){  //证实失败
                            authenticationImage.setImageResource(R.drawable.renzhengshibai);
                        }
                    }
                }
                // Runs for any response, including a null or unsuccessful one.
                dismissProgress();
            }

            // Dismissing on failure as well keeps a network error from leaving the progress
            // indicator on screen.
            @Override public void failure(RetrofitError error) {
                dismissProgress();
            }
        });
    }

    @OnClick({R.id.container_account_avatar, R.id.container_finance_attention, R.id.container_finance_mywallet
            ,R.id.container_finance_order,R.id.container_finance_service_info,R.id.container_finance_mycoupons,
            R.id.container_finance_my_doctor_group,R.id.container_finance_setting,
            R.id.container_finance_gift,R.id.container_account_my_patient_info})
    public void onClick(View view) {
        // Each of the ten ids in the annotation has a case here. An id with no case falls through,
        // and nothing happens.
        switch (view.getId()) {
            case R.id.container_account_avatar:
                Navigator.startAccountDetail(getActivity());
                break;
            case R.id.container_finance_attention:
                Navigator.startFollowingDoctor(getActivity());
                break;
            case R.id.container_finance_mywallet:
                Navigator.startMyWalletActivity(getActivity());
                break;
            case R.id.container_finance_order:
                Log.v("LCB","跳转成功");
                Navigator.startMyOrderActivity(getActivity());
                break;
            case R.id.container_finance_service_info:  //服务详情
                // Unlike the other rows, this one uses the app's own Navigator. It is named in
                // full because the imported Navigator comes from the common package.
                com.zenlevio.yimaidoctordoctor.Navigator.startServiceInfoActivty(getActivity());
                break;
            case R.id.container_account_my_patient_info: //我的患者
                Navigator.startPatientInfoActivity(getActivity());
                break;
            case R.id.container_finance_my_doctor_group:
                Navigator.startMyDoctorGroupListActivity(getActivity());
                break;
            case R.id.container_finance_mycoupons:     //我的优惠券
                Navigator.startMyCouponsActivity(getActivity());
                break;
            case R.id.container_finance_gift:        //我的礼物
                Navigator.startGiftsActivity(getActivity());
                break;
            case R.id.container_finance_setting:     //设置
                Navigator.startSettingsActivity(getActivity());
                break;
        }

    }

    @Override public void onDestroy() {
        super.onDestroy();
        mWindowManager = null;
    }

}
