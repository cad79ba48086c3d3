/*
 * Binds the doctor screen's views to the fields of a SanDuDoctorActivity and routes three
 * clickable views to its OnClick(View). inject looks each view up by id in the source, casts it to
 * the field's type and stores it on the target; reset later nulls the same ten fields. Clicks go
 * through debouncing listeners, and the activity's OnClick switches on the view id to pick the
 * action.
 */
package com.zenlevio.common.ui.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class SanDuDoctorActivity$$ViewInjector<T extends SanDuDoctorActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
        // castView reports the same description if the view is not of the field's type, for
        // example if text_doctor_name were an ImageView.
        target.imageviewAvatar = (SimpleDraweeView)finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_name, "field 'textDoctorName'");
        target.textDoctorName = (TextView)finder.castView(view, R.id.text_doctor_name, "field 'textDoctorName'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
        target.textDoctorTitle = (TextView)finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
        target.textDoctorHospital = (TextView)finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
        target.textDoctorDept = (TextView)finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
        target.textViewHospitalLevel = (TextView)finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
        // This view is both stored in a field and made clickable, so its description names the
        // field and the method.
        view = (View)finder.findRequiredView(source, R.id.text_doctor_followers, "field 'textDoctorFollower' and method 'OnClick'");
        target.textDoctorFollower = (TextView)finder.castView(view, R.id.text_doctor_followers, "field 'textDoctorFollower'");
        // DebouncingOnClickListener drops a second click that arrives before the first one's
        // handling completes, so a quick double tap on the follow text opens one confirmation
        // dialog, not two.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.OnClick(p0);
                }
            });
        view = (View)finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
        target.authenticationImage = (ImageView)finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_sex, "field 'textDoctorSex'");
        target.textDoctorSex = (TextView)finder.castView(view, R.id.text_doctor_sex, "field 'textDoctorSex'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_age, "field 'textDoctorAge'");
        target.textDoctorAge = (TextView)finder.castView(view, R.id.text_doctor_age, "field 'textDoctorAge'");
        // The add-friend and pay-booking containers have no field; they are only wired to OnClick.
        view = (View)finder.findRequiredView(source, R.id.container_add_friend, "method 'OnClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.OnClick(p0);
                }
            });
        view = (View)finder.findRequiredView(source, R.id.container_pay_booking, "method 'OnClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.OnClick(p0);
                }
            });
    }

    @Override
    public void reset(T target) {
        target.imageviewAvatar = null;
        target.textDoctorName = null;
        target.textDoctorTitle = null;
        target.textDoctorHospital = null;
        target.textDoctorDept = null;
        target.textViewHospitalLevel = null;
        target.textDoctorFollower = null;
        target.authenticationImage = null;
        target.textDoctorSex = null;
        target.textDoctorAge = null;
    }
}
