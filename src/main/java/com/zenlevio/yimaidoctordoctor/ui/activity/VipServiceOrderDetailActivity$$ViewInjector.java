/*
 * Connects VipServiceOrderDetailActivity's order, patient and service views to their layout ids
 * through ButterKnife's Finder. Clicks on the two avatar images and the cancel button go to the
 * activity's single OnClick method, which tells them apart by view id. Each lookup fails with an
 * error naming the quoted field or method if the id is absent, and each cast fails the same way on
 * a wrong view type. reset nulls the fourteen stored fields but does not detach the click
 * listeners.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.yimaidoctordoctor.R;

public class VipServiceOrderDetailActivity$$ViewInjector<T extends VipServiceOrderDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found first and then cast, so a missing id and a wrong type give separate
        // errors naming the field.
        view = (View) finder.findRequiredView(source, R.id.text_vip_title, "field 'textViewVipTitle'");
        target.textViewVipTitle = (TextView) finder.castView(view, R.id.text_vip_title, "field 'textViewVipTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_number, "field 'textViewVipNumber'");
        target.textViewVipNumber = (TextView) finder.castView(view, R.id.text_number, "field 'textViewVipNumber'");
        view = (View) finder.findRequiredView(source, R.id.text_vip_price, "field 'textViewVipPrice'");
        target.textViewVipPrice = (TextView) finder.castView(view, R.id.text_vip_price, "field 'textViewVipPrice'");
        view = (View) finder.findRequiredView(source, R.id.text_vip_order_status, "field 'textViewVipStatus'");
        target.textViewVipStatus = (TextView) finder.castView(view, R.id.text_vip_order_status, "field 'textViewVipStatus'");
        view = (View) finder.findRequiredView(source, R.id.text_vip_order_content, "field 'textViewVipContent'");
        target.textViewVipContent = (TextView) finder.castView(view, R.id.text_vip_order_content, "field 'textViewVipContent'");
        view = (View) finder.findRequiredView(source, R.id.text_vip_order_clinic_time, "field 'textCreateTime'");
        target.textCreateTime = (TextView) finder.castView(view, R.id.text_vip_order_clinic_time, "field 'textCreateTime'");
        view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
        target.mNameTextView = (TextView) finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
        // This view is both stored and clickable, so its description names the field and the
        // method.
        view = (View) finder.findRequiredView(source, R.id.imageview_avatar_doctor, "field 'imageviewAvatar' and method 'OnClick'");
        target.imageviewAvatar = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar_doctor, "field 'imageviewAvatar'");
        // ButterKnife's DebouncingOnClickListener ignores a further click that comes before
        // clicking has been re-enabled on the main thread after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_doctor_sex, "field 'textDoctorSex'");
        target.textDoctorSex = (TextView) finder.castView(view, R.id.text_doctor_sex, "field 'textDoctorSex'");
        view = (View) finder.findRequiredView(source, R.id.text_doctor_age, "field 'textDoctorAge'");
        target.textDoctorAge = (TextView) finder.castView(view, R.id.text_doctor_age, "field 'textDoctorAge'");
        // The second image, which shows the service picture, follows the same pattern and shares
        // the OnClick handler.
        view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarImage' and method 'OnClick'");
        target.mAvatarImage = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'mAvatarImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // The start time and address views are only filled by the activity when the order has
        // those values.
        view = (View) finder.findRequiredView(source, R.id.text_special_order_startTime, "field 'textViewSpecialOrderStartTime'");
        target.textViewSpecialOrderStartTime = (TextView) finder.castView(view, R.id.text_special_order_startTime, "field 'textViewSpecialOrderStartTime'");
        view = (View) finder.findRequiredView(source, R.id.text_special_order_address, "field 'textViewVipServiceAddress'");
        target.textViewVipServiceAddress = (TextView) finder.castView(view, R.id.text_special_order_address, "field 'textViewVipServiceAddress'");
        // The button container is looked up so the activity can show it for certain order states.
        view = (View) finder.findRequiredView(source, R.id.container_vip_btn, "field 'linearLayoutContainerVipBtn'");
        target.linearLayoutContainerVipBtn = (LinearLayout) finder.castView(view, R.id.container_vip_btn, "field 'linearLayoutContainerVipBtn'");
        // The cancel button only gets a listener and no field, so reset has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.btn_vip_service_cancel, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.textViewVipTitle = null;
        target.textViewVipNumber = null;
        target.textViewVipPrice = null;
        target.textViewVipStatus = null;
        target.textViewVipContent = null;
        target.textCreateTime = null;
        target.mNameTextView = null;
        target.imageviewAvatar = null;
        target.textDoctorSex = null;
        target.textDoctorAge = null;
        target.mAvatarImage = null;
        target.textViewSpecialOrderStartTime = null;
        target.textViewVipServiceAddress = null;
        target.linearLayoutContainerVipBtn = null;
    }
}
