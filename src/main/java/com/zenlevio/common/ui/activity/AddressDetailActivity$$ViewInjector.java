/*
 * Binds the address form's four text views and the area container's click to an
 * AddressDetailActivity, and clears those four fields again on reset. Each lookup runs
 * findRequiredView and then castView. The description string names the field or method in the
 * error ButterKnife raises when the view is absent or has the wrong type.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class AddressDetailActivity$$ViewInjector<T extends AddressDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view = (View) finder.findRequiredView(source, R.id.save_user_name, "field 'mUserNameText'");
        target.mUserNameText = (TextView) finder.castView(view, R.id.save_user_name, "field 'mUserNameText'");
        View view1 = (View) finder.findRequiredView(source, R.id.save_user_phone, "field 'mUserPhoneText'");
        target.mUserPhoneText = (TextView) finder.castView(view1, R.id.save_user_phone, "field 'mUserPhoneText'");
        View view2 = (View) finder.findRequiredView(source, R.id.save_user_zone, "field 'mUserZoneText'");
        target.mUserZoneText = (TextView) finder.castView(view2, R.id.save_user_zone, "field 'mUserZoneText'");
        View view3 = (View) finder.findRequiredView(source, R.id.save_user_address, "field 'mUserAddressText'");
        target.mUserAddressText = (TextView) finder.castView(view3, R.id.save_user_address, "field 'mUserAddressText'");
        View view4 = (View) finder.findRequiredView(source, R.id.container_address_area, "method 'onClick'");
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled, so a quick double tap calls onClick once with the clicked view.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onClick(clickedView);
            }
        });

    }

    @Override
    public void reset(T target) {
        // Only the four fields are nulled; the listener set on the area container stays attached
        // to that view.
        target.mUserNameText = null;
        target.mUserPhoneText = null;
        target.mUserZoneText = null;
        target.mUserAddressText = null;
    }
}
