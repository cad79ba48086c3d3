/*
 * Connects ServiceViewHolder's eight view fields to views in a service order row and disconnects
 * them again. For each field, inject first requires the view with the matching id, then casts it
 * to the field's type: TextView, SimpleDraweeView, ImageView or LinearLayout. The quoted field
 * name labels any lookup or cast error. reset sets every field back to null.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.yimaidoctordoctor.R;

public class ServiceViewHolder$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.viewholder.ServiceViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Must run before ServiceViewHolder.bindView, which writes most of these fields.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNoTextView'");
    target.mUserNoTextView = finder.castView(view, R.id.text_user_no, "field 'mUserNoTextView'");
    // The field name mPaitentNameTextView is used as it stands in the holder, and here it binds to
    // text_service_username.
    view = finder.findRequiredView(source, R.id.text_service_username, "field 'mPaitentNameTextView'");
    target.mPaitentNameTextView = finder.castView(view, R.id.text_service_username, "field 'mPaitentNameTextView'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarImage'");
    target.mAvatarImage = finder.castView(view, R.id.imageview_avatar, "field 'mAvatarImage'");
    view = finder.findRequiredView(source, R.id.image_doctor_relationship, "field 'mRelationshipImage'");
    target.mRelationshipImage = finder.castView(view, R.id.image_doctor_relationship, "field 'mRelationshipImage'");
    view = finder.findRequiredView(source, R.id.text_service_sex, "field 'mPatientSex'");
    target.mPatientSex = finder.castView(view, R.id.text_service_sex, "field 'mPatientSex'");
    view = finder.findRequiredView(source, R.id.text_service_age, "field 'mPatientAge'");
    target.mPatientAge = finder.castView(view, R.id.text_service_age, "field 'mPatientAge'");
    // The avatar container is bound as a LinearLayout, but bindView never changes it.
    view = finder.findRequiredView(source, R.id.container_imageview_avatar, "field 'linearLayoutImageView'");
    target.linearLayoutImageView = finder.castView(view, R.id.container_imageview_avatar, "field 'linearLayoutImageView'");
    view = finder.findRequiredView(source, R.id.text_order_created_at, "field 'mCreateTimeTextView'");
    target.mCreateTimeTextView = finder.castView(view, R.id.text_order_created_at, "field 'mCreateTimeTextView'");
  }

  /**
   * Clears all eight fields.
   */
  @Override public void reset(T target) {
    target.mUserNoTextView = null;
    target.mPaitentNameTextView = null;
    target.mAvatarImage = null;
    target.mRelationshipImage = null;
    target.mPatientSex = null;
    target.mPatientAge = null;
    target.linearLayoutImageView = null;
    target.mCreateTimeTextView = null;
  }
}
