/*
 * Binds the seven view fields of a SeeContactsViewHolder to views in its row layout and clears
 * them. inject finds each id through the finder and casts the view to the field's type:
 * SimpleDraweeView, TextView or ImageView. reset nulls the same seven fields. Both methods have to
 * match the holder's annotated fields.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class SeeContactsViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.SeeContactsViewHolder> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) { 
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = (View) finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameText'");
    target.mUserNameText = (TextView) finder.castView(view, R.id.text_user_name, "field 'mUserNameText'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_title, "field 'mUserTitleText'");
    target.mUserTitleText = (TextView) finder.castView(view, R.id.text_doctor_title, "field 'mUserTitleText'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'mUserHospitalText'");
    target.mUserHospitalText = (TextView) finder.castView(view, R.id.text_doctor_hospital, "field 'mUserHospitalText'");
    view = (View) finder.findRequiredView(source, R.id.text_doctor_dept, "field 'mUserDeptText'");
    target.mUserDeptText = (TextView) finder.castView(view, R.id.text_doctor_dept, "field 'mUserDeptText'");
    view = (View) finder.findRequiredView(source, R.id.degrees, "field 'mDegreesImage'");
    target.mDegreesImage = (ImageView) finder.castView(view, R.id.degrees, "field 'mDegreesImage'");
    view = (View) finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
    target.authenticationImage = (ImageView) finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
  }

  /**
   * Releases each view reference stored by inject. The fields stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.imageviewAvatar = null;
    target.mUserNameText = null;
    target.mUserTitleText = null;
    target.mUserHospitalText = null;
    target.mUserDeptText = null;
    target.mDegreesImage = null;
    target.authenticationImage = null;
  }
}
