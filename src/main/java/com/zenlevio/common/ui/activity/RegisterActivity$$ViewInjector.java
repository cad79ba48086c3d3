/*
 * Binds the register screen's views to RegisterActivity's fields and wires up its clicks. inject
 * looks up each view by its layout id in the given source, casts it to the field's type and stores
 * it on the target. Five of the views also get a listener that forwards clicks to the target's
 * single onClick, which branches on the view id. reset clears the stored fields afterwards. inject
 * needs the layout to be in place first, because every lookup is required.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description appears only in the error raised when the id is missing or the
        // cast fails, and it names the field or method that needed the view.
        view = finder.findRequiredView(source, R.id.container_license, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view, R.id.container_license, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.radio_button_service, "field 'mServiceCheckBox' and method 'onClick'");
        target.mServiceCheckBox = (CheckBox) finder.castView(view, R.id.radio_button_service, "field 'mServiceCheckBox'");
        // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
        // double tap cannot run onClick twice. doClick passes the clicked view on so that onClick
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_order_confirm_protocol_1, "field 'mLicensingText'");
        target.mLicensingText = (TextView) finder.castView(view, R.id.text_order_confirm_protocol_1, "field 'mLicensingText'");
        view = finder.findRequiredView(source, R.id.btn_captcha, "field 'mCaptchaBtn' and method 'onClick'");
        target.mCaptchaBtn = (TextView) finder.castView(view, R.id.btn_captcha, "field 'mCaptchaBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn' and method 'onClick'");
        target.mRegisterBtn = (Button) finder.castView(view, R.id.btn_register, "field 'mRegisterBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_register_phone, "field 'mPhoneEdit'");
        target.mPhoneEdit = (EditText) finder.castView(view, R.id.edit_register_phone, "field 'mPhoneEdit'");
        view = finder.findRequiredView(source, R.id.edit_register_captcha, "field 'mCaptchaEdit'");
        target.mCaptchaEdit = (EditText) finder.castView(view, R.id.edit_register_captcha, "field 'mCaptchaEdit'");
        view = finder.findRequiredView(source, R.id.image_code, "field 'imageViewCode' and method 'onClick'");
        target.imageViewCode = (ImageView) finder.castView(view, R.id.image_code, "field 'imageViewCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relative_photo_code, "field 'relativeLayoutPhotoCode'");
        target.relativeLayoutPhotoCode = (RelativeLayout) finder.castView(view, R.id.relative_photo_code, "field 'relativeLayoutPhotoCode'");
        view = finder.findRequiredView(source, R.id.ver_edit_text, "field 'mVerEditText'");
        target.mVerEditText = (EditText) finder.castView(view, R.id.ver_edit_text, "field 'mVerEditText'");
        // btn_login has a click handler but no field, so it is looked up only to attach the
        // listener and does not appear in reset.
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every view field that inject set, so the target no longer holds the views. Listeners
     * attached in inject stay on the views, because nothing here removes them.
     */
    @Override public void reset(T target) {
        target.linearLayout = null;
        target.mServiceCheckBox = null;
        target.mLicensingText = null;
        target.mCaptchaBtn = null;
        target.mRegisterBtn = null;
        target.mPhoneEdit = null;
        target.mCaptchaEdit = null;
        target.imageViewCode = null;
        target.relativeLayoutPhotoCode = null;
        target.mVerEditText = null;
    }
}
