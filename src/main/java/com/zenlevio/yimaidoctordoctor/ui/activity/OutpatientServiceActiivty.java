/*
 * Lets the doctor view and change two booking counts: how many friends may book, and how many
 * extra slots the system recommends for others. onResume loads both values from the doctor service
 * into the two labels. Tapping either container opens a text-entry dialog. Confirming non-empty
 * text updates that label and calls businessRegister, which always sends both typed fields
 * together. A count not edited since this activity was created is sent as null, not as the loaded
 * value.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaidoctordoctor.R;

import retrofit.RetrofitError;

public class OutpatientServiceActiivty extends BaseActivity {

    DoctorService mDoctorService;

    @InjectView(R.id.text_acquaintance)
    TextView mAcquText;

    @InjectView(R.id.text_non_acquaintance)
    TextView mNonAcquText;

    /**
     * Set only by a successful load in onResume; its counts fill the labels but are never copied
     * into the two string fields below.
     */
    Doctor mDoctor;

    /**
     * Raw text from the two dialogs. Each starts null and changes only when its dialog is
     * confirmed with non-empty input.
     */
    private String friendsOutNumber;
    private String nofriendsOutNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_info_set);
        mDoctorService = ServiceUtils.getApiService().doctorService();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The load runs on every resume, not just once, so the labels show the server values each
        // time the screen comes back. The progress dialog is dismissed on both success and
        // failure.
        showProgress("正在加载...");
        mDoctorService.doGetBusiness(AccountManager.getCurrentUser().userId,new retrofit.Callback<Response<Doctor>>() {
            @Override
            public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                dismissProgress();
                // On an unsuccessful response the labels keep their previous text. On success a
                // count of 5 shows as "5人", with no space.
                if(doctorResponse.isSuccessed()){
                    mDoctor = doctorResponse.mData;
                    mAcquText.setText(mDoctor.friendsOutNumber+"人");
                    mNonAcquText.setText(mDoctor.nofriendsOutNumber+"人");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
            }
        });

        Log.v("LCB", "");

    }

    @OnClick({R.id.container_service_info_set_acquaintance, R.id.container_service_info_set_non_acquaintance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_service_info_set_acquaintance:
                showFriendsOutNumberDialog();
                break;
            case R.id.container_service_info_set_non_acquaintance:
                showNofriendsOutNumDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The label is set before the request is sent, so it shows the new value whether or not the
     * server accepts it; a failed request shows a message.
     */
    private void showNofriendsOutNumDialog() {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setMessage("请输入系统推荐加号人数").setView(editText).setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input is ignored, so nothing is sent. Whitespace-only text counts as
                // non-empty, because isEmpty checks only the length.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    nofriendsOutNum = editText.getText().toString();
                    // The typed text is shown with " 人" (a leading space), unlike the loaded
                    // value. For input "8" the label reads "8 人".
                    mNonAcquText.setText(nofriendsOutNum+" 人");
                    businessRegister();
                }
            }
        }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Works like showNofriendsOutNumDialog but for the friend booking count. The input is not
     * checked to be numeric, so any non-empty text is shown and sent.
     */
    private void showFriendsOutNumberDialog() {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setMessage("请输入好友可预约人数").setView(editText).setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    friendsOutNumber = editText.getText().toString();
                    mAcquText.setText(friendsOutNumber+" 人");
                    businessRegister();
                }
            }
        }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Sends the user id, token and both typed counts in one request. When no one is logged in
     * nothing is sent and no message appears, even though the label has already changed. Success
     * is only logged; failure is logged and shows a toast asking the user to retry.
     */
    private void businessRegister() {
        Log.v("LCB", "注册：" + AccountManager.isLoggedIn());

        if (AccountManager.isLoggedIn()) {
            mDoctorService.registerNumber(AccountManager.getCurrentUser().userId,
                    AccountManager.getCurrentUser().token, friendsOutNumber,nofriendsOutNum, new retrofit.Callback<Entity>() {
                        @Override
                        public void success(Entity entity, retrofit.client.Response response) {
                            Log.v("LCB","人数修改成功");
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.v("LCB", "人数修改失败:" + error.toString());
                            Toast.makeText(OutpatientServiceActiivty.this, "人数修改失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
