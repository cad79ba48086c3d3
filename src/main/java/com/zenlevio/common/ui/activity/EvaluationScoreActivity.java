/*
 * Lets the user rate a doctor for an order. onCreate fills the header from the Doctor passed in
 * the intent and tracks the rating bar in score. The submit button sends that score, with the
 * order id from the intent, to OrderService.doSpecialOrderScore. A successful reply closes the
 * screen. A rejected reply or a network failure shows a toast and keeps the screen open for
 * another try.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EvaluationScoreActivity extends BaseActivity {
    Doctor mDoctor;
    /**
     * The last rating the bar reported; it stays 0 if the user never moves the bar.
     */
    float score;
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
    @InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
    @InjectView(R.id.rating_bar_score)
    RatingBar ratingBarScore;
    OrderService orderService;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_score);
        // The Doctor extra is used immediately, so whoever starts this screen must put it under
        // "extra_doctor".
        mDoctor = (Doctor) getIntent().getSerializableExtra("extra_doctor");
        // The avatar URI is the fixed image host followed by photoPath.
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic.example" + mDoctor.photoPath));
        textDoctorName.setText(mDoctor.userName);
        // hospitalLevel is shown after conversion by Utils.changeHospitalLevel, not as the raw
        // value.
        textViewHospitalLevel.setText(Utils.changeHospitalLevel(mDoctor.hospitalLevel));
        textDoctorTitle.setText(mDoctor.occupationName);
        textDoctorHospital.setText(mDoctor.hospitalName);
        textDoctorDept.setText(mDoctor.departmentName);

        ratingBarScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Recorded for user drags and code changes alike, since fromUser is ignored.
                score = rating;
            }
        });
    }

    @OnClick(R.id.score_submit)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.score_submit:
                orderService = ServiceUtils.getApiService().orderService();
                // The order id is read from the intent when the user submits, not in onCreate.
                orderId = Navigator.getId(getIntent());
                // The float rating is truncated to an int; for example, 3.5 stars is sent as 3.
                orderService.doSpecialOrderScore(AccountManager.getCurrentUser().userId, (int) score, orderId, new retrofit.Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        if (entity.isSuccess()){
                            Toast.makeText(EvaluationScoreActivity.this, "评分成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            // When the server rejects the score, its own message is shown and the
                            // screen stays open.
                            Toast.makeText(EvaluationScoreActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(EvaluationScoreActivity.this, "评分失败，请稍后重试", Toast.LENGTH_SHORT).show();

                    }
                });
                break;
        }
    }
}
