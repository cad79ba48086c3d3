/*
 * Connects EvaluationScoreActivity to its layout. inject finds the avatar, five doctor text views
 * and the rating bar by id and casts each into its matching field. It also attaches the submit
 * button's click to the activity's onClick. reset nulls each of those seven fields. The submit
 * button has no field, so its listener stays on the view.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class EvaluationScoreActivity$$ViewInjector<T extends EvaluationScoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field in the
    // message. castView then checks that the view's type fits the field.
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'textDoctorName'");
    target.textDoctorName = finder.castView(view, R.id.text_doctor_name, "field 'textDoctorName'");
    view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    target.textViewHospitalLevel = finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
    view = finder.findRequiredView(source, R.id.rating_bar_score, "field 'ratingBarScore'");
    target.ratingBarScore = finder.castView(view, R.id.rating_bar_score, "field 'ratingBarScore'");
    view = finder.findRequiredView(source, R.id.score_submit, "method 'onClick'");
    // Debouncing drops a tap that arrives right after another, so one press submits one score.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.textDoctorName = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.textViewHospitalLevel = null;
    target.ratingBarScore = null;
  }
}
