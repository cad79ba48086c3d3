/*
 * Attaches the five view fields of MyVipOrderViewHolder to views found by id under the given
 * source, and nulls them on reset. The holder's constructor calls this through ButterKnife.inject,
 * which must happen before bindView touches any field. Every id is required, so a missing or
 * wrongly typed view fails at injection, with the quoted field name as the label.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class MyVipOrderViewHolder$$ViewInjector<T extends MyVipOrderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups go one field at a time: first find the view, then cast it to the field's type.
    view = (View) finder.findRequiredView(source, R.id.text_vip_title, "field 'textViewVipTitle'");
    target.textViewVipTitle = (TextView) finder.castView(view, R.id.text_vip_title, "field 'textViewVipTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_number, "field 'textViewVipNumber'");
    target.textViewVipNumber = (TextView) finder.castView(view, R.id.text_number, "field 'textViewVipNumber'");
    view = (View) finder.findRequiredView(source, R.id.text_vip_price, "field 'textViewVipPrice'");
    target.textViewVipPrice = (TextView) finder.castView(view, R.id.text_vip_price, "field 'textViewVipPrice'");
    view = (View) finder.findRequiredView(source, R.id.text_vip_order_status, "field 'textViewVipStatus'");
    target.textViewVipStatus = (TextView) finder.castView(view, R.id.text_vip_order_status, "field 'textViewVipStatus'");
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarImage'");
    target.mAvatarImage = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'mAvatarImage'");
  }

  /**
   * Clears every field set by inject, so the views are no longer held after reset.
   */
  @Override public void reset(T target) {
    target.textViewVipTitle = null;
    target.textViewVipNumber = null;
    target.textViewVipPrice = null;
    target.textViewVipStatus = null;
    target.mAvatarImage = null;
  }
}
