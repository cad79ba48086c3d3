/*
 * Binds the eight view fields of a VipServiceViewHolder to views in its layout by resource id, and
 * can clear them again. inject finds each id under source through the Finder and casts it to the
 * field's type, while reset nulls the same eight fields. A field added to the holder needs a
 * matching pair of calls in inject and a line in reset.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.yimaidoctordoctor.R;

public class VipServiceViewHolder$$ViewInjector<T extends VipServiceViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id fails at once with the quoted field description, and a view of the wrong type
   * fails in castView, so all eight views must exist in the layout with matching types.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_doctor_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_doctor_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, R.id.text_doctor_sex, "field 'textDoctorSex'");
    target.textDoctorSex = finder.castView(view, R.id.text_doctor_sex, "field 'textDoctorSex'");
    view = finder.findRequiredView(source, R.id.text_doctor_age, "field 'textDoctorAge'");
    target.textDoctorAge = finder.castView(view, R.id.text_doctor_age, "field 'textDoctorAge'");
    view = finder.findRequiredView(source, R.id.text_vip_order_time, "field 'textViewVipServiceTime'");
    target.textViewVipServiceTime = finder.castView(view, R.id.text_vip_order_time, "field 'textViewVipServiceTime'");
    view = finder.findRequiredView(source, R.id.text_vip_title, "field 'textViewVipTitle'");
    target.textViewVipTitle = finder.castView(view, R.id.text_vip_title, "field 'textViewVipTitle'");
    view = finder.findRequiredView(source, R.id.text_number, "field 'textViewVipNumber'");
    target.textViewVipNumber = finder.castView(view, R.id.text_number, "field 'textViewVipNumber'");
    view = finder.findRequiredView(source, R.id.text_vip_order_status, "field 'textViewVipStatus'");
    target.textViewVipStatus = finder.castView(view, R.id.text_vip_order_status, "field 'textViewVipStatus'");
  }

  /**
   * Clears exactly the fields that inject sets, so the holder stops referencing its views.
   */
  @Override public void reset(T target) {
    target.mNameTextView = null;
    target.imageviewAvatar = null;
    target.textDoctorSex = null;
    target.textDoctorAge = null;
    target.textViewVipServiceTime = null;
    target.textViewVipTitle = null;
    target.textViewVipNumber = null;
    target.textViewVipStatus = null;
  }
}
