/*
 * Binds MyVipOrderDetailActivity's view fields and click handling to the views of its inflated
 * layout. inject looks up each required id through the Finder in source, casts the view to the
 * type of the matching field on target and stores it. For six ids it also attaches a listener that
 * forwards clicks to target.OnClick. reset nulls the same 22 fields again. inject needs the layout
 * holding these ids to exist already, and reset undoes only the field assignments, not the
 * listeners.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * T is bounded by the activity, so this class, in the same package, can reach the package-private
 * fields and the OnClick method of the activity or any subclass.
 */
public class MyVipOrderDetailActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.MyVipOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call passes a description naming the field or method it serves, which
   * the Finder puts in its error when the id is absent from source. castView then casts to the
   * declared field type, so a view of another class fails here rather than at first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_vip_title, "field 'textViewVipTitle'");
    target.textViewVipTitle = finder.castView(view, R.id.text_vip_title, "field 'textViewVipTitle'");
    view = finder.findRequiredView(source, R.id.text_number, "field 'textViewVipNumber'");
    target.textViewVipNumber = finder.castView(view, R.id.text_number, "field 'textViewVipNumber'");
    view = finder.findRequiredView(source, R.id.text_vip_price, "field 'textViewVipPrice'");
    target.textViewVipPrice = finder.castView(view, R.id.text_vip_price, "field 'textViewVipPrice'");
    view = finder.findRequiredView(source, R.id.text_vip_order_status, "field 'textViewVipStatus'");
    target.textViewVipStatus = finder.castView(view, R.id.text_vip_order_status, "field 'textViewVipStatus'");
    view = finder.findRequiredView(source, R.id.text_vip_order_content, "field 'textViewVipContent'");
    target.textViewVipContent = finder.castView(view, R.id.text_vip_order_content, "field 'textViewVipContent'");
    view = finder.findRequiredView(source, R.id.text_vip_order_clinic_time, "field 'textCreateTime'");
    target.textCreateTime = finder.castView(view, R.id.text_vip_order_clinic_time, "field 'textCreateTime'");
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.imageview_avatar_doctor, "field 'imageviewAvatar' and method 'OnClick'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar_doctor, "field 'imageviewAvatar'");
    // The listener is attached before view is reassigned by the next lookup, which is what ties it
    // to imageview_avatar_doctor. DebouncingOnClickListener drops quick repeat clicks before
    // calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All six listeners call the same target.OnClick with the clicked view, so the activity
          // tells them apart by view.getId().
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
    target.textDoctorTitle = finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
    view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    target.textDoctorHospital = finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
    view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
    target.textDoctorDept = finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
    // mAvatarImage and imageviewAvatar are both routed to OnClick, where each id takes its own
    // branch.
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarImage' and method 'OnClick'");
    target.mAvatarImage = finder.castView(view, R.id.imageview_avatar, "field 'mAvatarImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The field is declared as a LinearLayout despite its name, so castView requires the view at
    // container_vip_doctor_info to be a LinearLayout.
    view = finder.findRequiredView(source, R.id.container_vip_doctor_info, "field 'relativeLayoutContainerDoctorInfo'");
    target.relativeLayoutContainerDoctorInfo = finder.castView(view, R.id.container_vip_doctor_info, "field 'relativeLayoutContainerDoctorInfo'");
    view = finder.findRequiredView(source, R.id.container_vip_doctor_info_travel, "field 'linearLayoutContainerDoctorVipInfoTravel'");
    target.linearLayoutContainerDoctorVipInfoTravel = finder.castView(view, R.id.container_vip_doctor_info_travel, "field 'linearLayoutContainerDoctorVipInfoTravel'");
    // This one is cast to RelativeLayout, unlike its travel counterpart above.
    view = finder.findRequiredView(source, R.id.container_vip_doctor_info_not_travel, "field 'linearLayoutContainerDoctorVipInfoNotTravel'");
    target.linearLayoutContainerDoctorVipInfoNotTravel = finder.castView(view, R.id.container_vip_doctor_info_not_travel, "field 'linearLayoutContainerDoctorVipInfoNotTravel'");
    view = finder.findRequiredView(source, R.id.text_special_order_startTime, "field 'textViewSpecialOrderStartTime'");
    target.textViewSpecialOrderStartTime = finder.castView(view, R.id.text_special_order_startTime, "field 'textViewSpecialOrderStartTime'");
    view = finder.findRequiredView(source, R.id.text_vip_order_startTime, "field 'textViewVipOrderStartTime'");
    target.textViewVipOrderStartTime = finder.castView(view, R.id.text_vip_order_startTime, "field 'textViewVipOrderStartTime'");
    view = finder.findRequiredView(source, R.id.text_special_order_address, "field 'textViewSpecialOrderAddress'");
    target.textViewSpecialOrderAddress = finder.castView(view, R.id.text_special_order_address, "field 'textViewSpecialOrderAddress'");
    view = finder.findRequiredView(source, R.id.container_vip_btn, "field 'linearLayoutContainerVipBtn'");
    target.linearLayoutContainerVipBtn = finder.castView(view, R.id.container_vip_btn, "field 'linearLayoutContainerVipBtn'");
    view = finder.findRequiredView(source, R.id.container_vip_btn_travel, "field 'linearLayoutContainerVipBtnTravel'");
    target.linearLayoutContainerVipBtnTravel = finder.castView(view, R.id.container_vip_btn_travel, "field 'linearLayoutContainerVipBtnTravel'");
    // The description and assignment use the field name exactly as spelled on the activity,
    // btnVipCallConsultaion.
    view = finder.findRequiredView(source, R.id.btn_vip_call_consultation, "field 'btnVipCallConsultaion' and method 'OnClick'");
    target.btnVipCallConsultaion = finder.castView(view, R.id.btn_vip_call_consultation, "field 'btnVipCallConsultaion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_vip_pay_now, "field 'btnVipPayNow' and method 'OnClick'");
    target.btnVipPayNow = finder.castView(view, R.id.btn_vip_pay_now, "field 'btnVipPayNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // btn_vip_pay_cancel has no field on the activity, so only the listener is attached and the
    // description names just the method.
    view = finder.findRequiredView(source, R.id.btn_vip_pay_cancel, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // btn_vip_call_cancel is handled the same way: click handling only, with no field to assign.
    view = finder.findRequiredView(source, R.id.btn_vip_call_cancel, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears the 22 fields that inject assigned, in the same order. The two buttons bound only for
   * clicks have no field to clear, and the listeners stay set on the views.
   */
  @Override public void reset(T target) {
    target.textViewVipTitle = null;
    target.textViewVipNumber = null;
    target.textViewVipPrice = null;
    target.textViewVipStatus = null;
    target.textViewVipContent = null;
    target.textCreateTime = null;
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorTitle = null;
    target.textDoctorHospital = null;
    target.textDoctorDept = null;
    target.mAvatarImage = null;
    target.relativeLayoutContainerDoctorInfo = null;
    target.linearLayoutContainerDoctorVipInfoTravel = null;
    target.linearLayoutContainerDoctorVipInfoNotTravel = null;
    target.textViewSpecialOrderStartTime = null;
    target.textViewVipOrderStartTime = null;
    target.textViewSpecialOrderAddress = null;
    target.linearLayoutContainerVipBtn = null;
    target.linearLayoutContainerVipBtnTravel = null;
    target.btnVipCallConsultaion = null;
    target.btnVipPayNow = null;
  }
}
