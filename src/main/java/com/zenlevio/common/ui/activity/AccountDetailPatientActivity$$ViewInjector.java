/*
 * Binds the patient account screen's views and clicks to an AccountDetailPatientActivity. inject
 * looks up eight views by resource id and stores them in the target's fields. It then hooks nine
 * container views to the target's single onClick(View), which tells them apart by id. reset clears
 * only the eight view fields, and the click listeners stay on the views. inject has to run after
 * the target's layout is in place, because every lookup is a required one.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * Typed on the activity so each field write and each onClick call below is checked against its
 * members; T may also be a subclass of it.
 */
public class AccountDetailPatientActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.AccountDetailPatientActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each result is used before the next
        // lookup overwrites it.
        View view;
        // findRequiredView throws with a message naming this field when the id is missing from
        // source, so a layout without one of these ids stops inject partway. castView then checks
        // that the view has the field's type.
        view = (View)finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
        target.mAvatarView = (SimpleDraweeView) finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
        view = (View)finder.findRequiredView(source, R.id.text_user_name, "field 'mUserNameTextView'");
        target.mUserNameTextView = (TextView) finder.castView(view, R.id.text_user_name, "field 'mUserNameTextView'");
        view = (View)finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNoTextView'");
        target.mUserNoTextView = (TextView) finder.castView(view, R.id.text_user_no, "field 'mUserNoTextView'");
        view = (View)finder.findRequiredView(source, R.id.text_birthday, "field 'mBirthdayTextView'");
        target.mBirthdayTextView = (TextView) finder.castView(view, R.id.text_birthday, "field 'mBirthdayTextView'");
        view = (View)finder.findRequiredView(source, R.id.text_user_sex, "field 'mUserSexTextView'");
        target.mUserSexTextView = (TextView) finder.castView(view, R.id.text_user_sex, "field 'mUserSexTextView'");
        view = (View)finder.findRequiredView(source, R.id.text_address, "field 'mAddressTextView'");
        target.mAddressTextView = (TextView) finder.castView(view, R.id.text_address, "field 'mAddressTextView'");
        view = (View)finder.findRequiredView(source, R.id.text_user_city, "field 'mCityPatientTextView'");
        target.mCityPatientTextView = (TextView) finder.castView(view, R.id.text_user_city, "field 'mCityPatientTextView'");
        view = (View)finder.findRequiredView(source, R.id.text_user_invitation_code, "field 'mInvitationCodeText'");
        target.mInvitationCodeText = (TextView) finder.castView(view, R.id.text_user_invitation_code, "field 'mInvitationCodeText'");
        // From here on the views are only click sources and are not kept in fields. Each of the
        // nine gets its own DebouncingOnClickListener, which drops a repeat click that arrives
        // before the previous one has been let through, so a fast double tap reaches onClick once.
        view = (View)finder.findRequiredView(source, R.id.container_account_avatar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Every listener passes the clicked view itself, so the target can switch on its
                // id.
                target.onClick(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.container_account_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.container_account_barcode, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.container_account_birthday, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.container_account_sex, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.container_account_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.container_account_patient_city, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.container_account_invitation_code, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }

        });
        // The profile container is the last one bound. Its id also has to be a case in the
        // target's onClick switch, because that switch has no default and an unlisted id does
        // nothing.
        view = (View)finder.findRequiredView(source, R.id.container_account_profile, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }

        });
    }

    /**
     * ButterKnife.reset(target) lands here and undoes the field writes of inject in the same
     * order.
     */
    @Override
    public void reset(T target) {
        // Only the field references are dropped, so inject has to run again before the fields can
        // be used. The listeners set in inject stay on their views.
        target.mAvatarView = null;
        target.mUserNameTextView = null;
        target.mUserNoTextView = null;
        target.mBirthdayTextView = null;
        target.mUserSexTextView = null;
        target.mAddressTextView = null;
        target.mCityPatientTextView = null;
        target.mInvitationCodeText = null;
    }
}
