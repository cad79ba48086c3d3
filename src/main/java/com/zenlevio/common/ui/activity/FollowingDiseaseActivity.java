package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The diseases the doctor focuses on, as written in the introduction; editing opens the
 * introduction form.
 */
public class FollowingDiseaseActivity extends BaseActivity {

    TextView mDiseaseText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following_disease);
        mDiseaseText = (TextView) findViewById(R.id.text_following_disease);
        findViewById(R.id.btn_edit_following_disease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startDoctorIntroductionActivity(FollowingDiseaseActivity.this,
                        String.valueOf(AccountManager.getCurrentUser().userId), 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again after the introduction form may have changed it.
        ServiceUtils.getApiService().doctorService().occupationShow(String.valueOf(AccountManager.getCurrentUser().userId),
                new Callback<Response<Doctor>>() {
                    @Override
                    public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                        if (doctorResponse.isSuccessed() && doctorResponse.mData != null
                                && !Strings.isBlank(doctorResponse.mData.disease)) {
                            mDiseaseText.setText(doctorResponse.mData.disease);
                        } else {
                            mDiseaseText.setText(R.string.following_disease_empty);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        UiUtilities.showMessage(mDiseaseText, getString(R.string.message_network_error));
                    }
                });
    }
}
