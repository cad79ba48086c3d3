/*
 * Wires ServiceOrderNotFinishedNoActivity's annotated fields and click handler to its layout for
 * ButterKnife. inject looks up each view by id in source, casts it into the matching target field,
 * and attaches debounced click listeners to the cancel and finished containers. Both listeners
 * forward to the same target.onClick, which tells the two apart by view id. reset later drops the
 * view references. Because views are searched for in source, the layout holding these ids must
 * already be set before inject runs.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.yimaidoctordoctor.R;

public class ServiceOrderNotFinishedNoActivity$$ViewInjector<T extends ServiceOrderNotFinishedNoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    // castView then casts the view to the field's declared type, for example SimpleDraweeView for
    // imageview_avatar.
    view = finder.findRequiredView(source, R.id.text_patient_name, "field 'mPatientNameText'");
    target.mPatientNameText = finder.castView(view, R.id.text_patient_name, "field 'mPatientNameText'");
    view = finder.findRequiredView(source, R.id.text_patient_sex, "field 'mPatientSexText'");
    target.mPatientSexText = finder.castView(view, R.id.text_patient_sex, "field 'mPatientSexText'");
    view = finder.findRequiredView(source, R.id.text_patient_age, "field 'mPatientAgeText'");
    target.mPatientAgeText = finder.castView(view, R.id.text_patient_age, "field 'mPatientAgeText'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.imageview_avatar, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.text_order_id, "field 'mOrderIdText'");
    target.mOrderIdText = finder.castView(view, R.id.text_order_id, "field 'mOrderIdText'");
    view = finder.findRequiredView(source, R.id.text_doctor_clinic_time, "field 'mApplyTimeText'");
    target.mApplyTimeText = finder.castView(view, R.id.text_doctor_clinic_time, "field 'mApplyTimeText'");
    view = finder.findRequiredView(source, R.id.text_order_created_at, "field 'mOutTimeText'");
    target.mOutTimeText = finder.castView(view, R.id.text_order_created_at, "field 'mOutTimeText'");
    view = finder.findRequiredView(source, R.id.text_patient_paid, "field 'mPaidText'");
    target.mPaidText = finder.castView(view, R.id.text_patient_paid, "field 'mPaidText'");
    view = finder.findRequiredView(source, R.id.container_order_cancel, "method 'onClick'");
    // DebouncingOnClickListener collapses a quick double tap into a single doClick, so one tap
    // sends at most one cancel or finish request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_order_finished, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mPatientNameText = null;
    target.mPatientSexText = null;
    target.mPatientAgeText = null;
    target.simpleDraweeView = null;
    target.mOrderIdText = null;
    target.mApplyTimeText = null;
    target.mOutTimeText = null;
    target.mPaidText = null;
  }
}
