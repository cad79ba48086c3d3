/*
 * Connects MyAddressViewHolder's four TextViews to the name, phone, address and default-label
 * views of the row layout. inject looks up each id with findRequiredView, which fails with the
 * quoted field description if the view is absent, then casts the view to the field's type. reset
 * sets all four fields back to null.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class MyAddressViewHolder$$ViewInjector<T extends MyAddressViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_user_name, "field 'addressNameText'");
    target.addressNameText = finder.castView(view, R.id.address_user_name, "field 'addressNameText'");
    view = finder.findRequiredView(source, R.id.address_user_phone, "field 'addressPhoneText'");
    target.addressPhoneText = finder.castView(view, R.id.address_user_phone, "field 'addressPhoneText'");
    view = finder.findRequiredView(source, R.id.address_user_address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_user_address, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.text_address_default, "field 'mAddressDefaultText'");
    target.mAddressDefaultText = finder.castView(view, R.id.text_address_default, "field 'mAddressDefaultText'");
  }

  @Override public void reset(T target) {
    target.addressNameText = null;
    target.addressPhoneText = null;
    target.addressText = null;
    target.mAddressDefaultText = null;
  }
}
