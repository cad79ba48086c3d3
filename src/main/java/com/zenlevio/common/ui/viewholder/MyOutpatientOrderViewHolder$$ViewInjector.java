/*
 * Attaches the seven view fields of MyOutpatientOrderViewHolder to the views found by resource id
 * under the given source, and clears them again on reset. The holder's constructor reaches inject
 * through ButterKnife.inject, and each field stays null until then, so bindView must not run
 * first. Each id is required, so a layout missing one fails at injection rather than leaving a
 * null field. The quoted field name is the label the failure message uses.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class MyOutpatientOrderViewHolder$$ViewInjector<T extends MyOutpatientOrderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines first finds the view and then casts it to the field's declared type. A view
   * of the wrong class fails at the cast step with the same field label.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_number, "field 'mNumberTextView'");
    target.mNumberTextView = (TextView) finder.castView(view, R.id.text_number, "field 'mNumberTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_order_hospital, "field 'mHospitalTextView'");
    target.mHospitalTextView = (TextView) finder.castView(view, R.id.text_order_hospital, "field 'mHospitalTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_order_dept, "field 'mDeptTextView'");
    target.mDeptTextView = (TextView) finder.castView(view, R.id.text_order_dept, "field 'mDeptTextView'");
    view = (View) finder.findRequiredView(source, R.id.text_order_created_at, "field 'mCreatedAtTextView'");
    target.mCreatedAtTextView = (TextView) finder.castView(view, R.id.text_order_created_at, "field 'mCreatedAtTextView'");
    // The avatar field is a Fresco SimpleDraweeView, so the view with this id must be one, or
    // castView rejects it.
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarImage'");
    target.mAvatarImage = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'mAvatarImage'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = (TextView) finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.image_doctor_relationship, "field 'mRelationshipImage'");
    target.mRelationshipImage = (ImageView) finder.castView(view, R.id.image_doctor_relationship, "field 'mRelationshipImage'");
  }

  /**
   * Drops every reference that inject set. After reset, bindView would meet null fields until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.mNumberTextView = null;
    target.mHospitalTextView = null;
    target.mDeptTextView = null;
    target.mCreatedAtTextView = null;
    target.mAvatarImage = null;
    target.mNameTextView = null;
    target.mRelationshipImage = null;
  }
}
