/*
 * Binds the order-detail screen's widgets and click handlers onto a
 * WeekendClinicOrderDetailActivity instance, matching the injection annotations in that activity.
 * ButterKnife calls inject once the layout is set. Each view is looked up by its resource id in
 * the source, cast to the type of the field and stored on the target. Three of those views also
 * get a listener that forwards taps to the target's single onClick method. reset later clears the
 * stored widget references so the activity no longer holds them.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * Generic over T so the same injector can serve subclasses of the activity; ButterKnife finds it
 * through the $$ViewInjector suffix on the activity's class name.
 */
public class WeekendClinicOrderDetailActivity$$ViewInjector<T extends WeekendClinicOrderDetailActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// castView casts to the declared type of the target field, here SimpleDraweeView, and
		// reports the same description if the view has another type.
		view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
		target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
		view = finder.findRequiredView(source, R.id.text_special_order_status, "field 'textViewOrderStatus'");
		target.textViewOrderStatus = finder.castView(view, R.id.text_special_order_status, "field 'textViewOrderStatus'");
		view = finder.findRequiredView(source, R.id.text_special_order_number, "field 'textViewOrderNumber'");
		target.textViewOrderNumber = finder.castView(view, R.id.text_special_order_number, "field 'textViewOrderNumber'");
		view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
		target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
		view = finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
		target.textDoctorTitle = finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
		view = finder.findRequiredView(source, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
		target.textViewHospitalLevel = finder.castView(view, R.id.text_doctor_hospital_level, "field 'textViewHospitalLevel'");
		view = finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
		target.textDoctorHospital = finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
		view = finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
		target.textDoctorDept = finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
		view = finder.findRequiredView(source, R.id.text_patient_name, "field 'textPatientName'");
		target.textPatientName = finder.castView(view, R.id.text_patient_name, "field 'textPatientName'");
		view = finder.findRequiredView(source, R.id.text_special_out_hospital, "field 'textoutHospital'");
		target.textoutHospital = finder.castView(view, R.id.text_special_out_hospital, "field 'textoutHospital'");
		view = finder.findRequiredView(source, R.id.text_special_out_hospital_address, "field 'textoutHospitalAddress'");
		target.textoutHospitalAddress = finder.castView(view, R.id.text_special_out_hospital_address, "field 'textoutHospitalAddress'");
		view = finder.findRequiredView(source, R.id.text_service_money, "field 'textServiceMoney'");
		target.textServiceMoney = finder.castView(view, R.id.text_service_money, "field 'textServiceMoney'");
		view = finder.findRequiredView(source, R.id.text_user_registration_fee, "field 'textRegistrationFee'");
		target.textRegistrationFee = finder.castView(view, R.id.text_user_registration_fee, "field 'textRegistrationFee'");
		view = finder.findRequiredView(source, R.id.text_description_fee, "field 'textDescriptionFee'");
		target.textDescriptionFee = finder.castView(view, R.id.text_description_fee, "field 'textDescriptionFee'");
		view = finder.findRequiredView(source, R.id.text_outDateTips, "field 'textoutDateTips'");
		target.textoutDateTips = finder.castView(view, R.id.text_outDateTips, "field 'textoutDateTips'");
		// The description names both the field and the onClick method because this one view serves
		// both bindings.
		view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onClick'");
		target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
		// Taps are wrapped in ButterKnife's debouncing listener, which ignores further taps until
		// a runnable posted after the first tap has run. They are then passed to the shared
		// onClick, which tells the views apart by id.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(
							View view) {
						target.onClick(view);
					}
				});
		view = finder.findRequiredView(source, R.id.btn_pay_order, "field 'btnPayOrder' and method 'onClick'");
		target.btnPayOrder = finder.castView(view, R.id.btn_pay_order, "field 'btnPayOrder'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(
							View view) {
						target.onClick(view);
					}
				});
		// These three price views and the money row are rewritten by the activity's coupon
		// receiver after a coupon is chosen.
		view = finder.findRequiredView(source, R.id.preferential_money, "field 'textPreferentialMoney'");
		target.textPreferentialMoney = finder.castView(view, R.id.preferential_money, "field 'textPreferentialMoney'");
		view = finder.findRequiredView(source, R.id.true_total_money, "field 'textTrueTotalMoney'");
		target.textTrueTotalMoney = finder.castView(view, R.id.true_total_money, "field 'textTrueTotalMoney'");
		view = finder.findRequiredView(source, R.id.total_money, "field 'textTotalMoney'");
		target.textTotalMoney = finder.castView(view, R.id.total_money, "field 'textTotalMoney'");
		view = finder.findRequiredView(source, R.id.linear_money, "field 'linearLayoutMoney'");
		target.linearLayoutMoney = finder.castView(view, R.id.linear_money, "field 'linearLayoutMoney'");
		view = finder.findRequiredView(source, R.id.text_tips, "field 'textTips'");
		target.textTips = finder.castView(view, R.id.text_tips, "field 'textTips'");
		// use_coupons has no field, so it is only looked up and given a listener, and reset has
		// nothing to clear for it.
		view = finder.findRequiredView(source, R.id.use_coupons, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(
							View view) {
						target.onClick(view);
					}
				});
	}

	/**
	 * Sets all 22 injected fields back to null; the listeners attached in inject stay on the
	 * views.
	 */
	@Override public void reset(T target) {
		target.imageviewAvatar = null;
		target.textViewOrderStatus = null;
		target.textViewOrderNumber = null;
		target.mNameTextView = null;
		target.textDoctorTitle = null;
		target.textViewHospitalLevel = null;
		target.textDoctorHospital = null;
		target.textDoctorDept = null;
		target.textPatientName = null;
		target.textoutHospital = null;
		target.textoutHospitalAddress = null;
		target.textServiceMoney = null;
		target.textRegistrationFee = null;
		target.textDescriptionFee = null;
		target.textoutDateTips = null;
		target.btnCancelOrder = null;
		target.btnPayOrder = null;
		target.textPreferentialMoney = null;
		target.textTrueTotalMoney = null;
		target.textTotalMoney = null;
		target.linearLayoutMoney = null;
		target.textTips = null;
	}
}
