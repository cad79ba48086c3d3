/*
 * Binds the doctor detail screen's views into the activity's fields and wires its two click
 * targets, looking each view up by resource id in the given source and casting it to the field's
 * declared type. inject has to run after the layout is in place, because findRequiredView fails
 * when an id is absent; reset later nulls the bound fields so the activity no longer holds those
 * views. The avatar and the booking button both call the same target.OnClick, which tells them
 * apart by view id, and both go through DebouncingOnClickListener, which folds rapid repeat taps
 * into one.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * Generic over T so the same binder serves the activity and any subclass of it.
 */
public class PayForDoctorDetailActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.PayForDoctorDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup; each quoted string is only the description
        // placed in the error raised when the id is missing or the cast fails.
        View view;
        view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
        target.mNameTextView = (TextView) finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
        // The description names both a field and a method because this one view is stored in
        // imageviewAvatar and also given a click listener below.
        view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar' and method 'OnClick'");
        target.imageviewAvatar = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
        // Attached to the avatar view found just above, before view is reassigned to the next
        // lookup.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
        target.textDoctorTitle = (TextView) finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
        view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
        target.textDoctorHospital = (TextView) finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
        view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
        target.textDoctorDept = (TextView) finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
        view = finder.findRequiredView(source, R.id.text_special_price, "field 'textViewPrice'");
        target.textViewPrice = (TextView) finder.castView(view, R.id.text_special_price, "field 'textViewPrice'");
        view = finder.findRequiredView(source, R.id.text_special_likeNumber, "field 'textViewLikeNumber'");
        target.textViewLikeNumber = (TextView) finder.castView(view, R.id.text_special_likeNumber, "field 'textViewLikeNumber'");
        view = finder.findRequiredView(source, R.id.text_special_title, "field 'textViewTitle'");
        target.textViewTitle = (TextView) finder.castView(view, R.id.text_special_title, "field 'textViewTitle'");
        view = finder.findRequiredView(source, R.id.text_special_timespan, "field 'textViewTimeSpan'");
        target.textViewTimeSpan = (TextView) finder.castView(view, R.id.text_special_timespan, "field 'textViewTimeSpan'");
        view = finder.findRequiredView(source, R.id.text_special_soldNumber, "field 'textViewSoldNumber'");
        target.textViewSoldNumber = (TextView) finder.castView(view, R.id.text_special_soldNumber, "field 'textViewSoldNumber'");
        view = finder.findRequiredView(source, R.id.text_special_serviceType, "field 'textViewServiceType'");
        target.textViewServiceType = (TextView) finder.castView(view, R.id.text_special_serviceType, "field 'textViewServiceType'");
        view = finder.findRequiredView(source, R.id.text_special_description, "field 'textViewDescription'");
        target.textViewDescription = (TextView) finder.castView(view, R.id.text_special_description, "field 'textViewDescription'");
        view = finder.findRequiredView(source, R.id.linear_like_and_book, "field 'linearLayoutLikeAndBook'");
        target.linearLayoutLikeAndBook = (LinearLayout) finder.castView(view, R.id.linear_like_and_book, "field 'linearLayoutLikeAndBook'");
        // This button is bound for its click only and has no field, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.appointment_special, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Clears the thirteen fields set in inject; the click listeners stay attached to their
        // views.
        target.mNameTextView = null;
        target.imageviewAvatar = null;
        target.textDoctorTitle = null;
        target.textDoctorHospital = null;
        target.textDoctorDept = null;
        target.textViewPrice = null;
        target.textViewLikeNumber = null;
        target.textViewTitle = null;
        target.textViewTimeSpan = null;
        target.textViewSoldNumber = null;
        target.textViewServiceType = null;
        target.textViewDescription = null;
        target.linearLayoutLikeAndBook = null;
    }
}
