/*
 * Binds eleven views of FriendDetailDocActivity's layout to its fields and sends clicks on four
 * containers to its onClick method, in ButterKnife's injector form. inject looks up each id in
 * source, casts the view to the field's type and stores it on target. reset clears the same fields
 * again. inject has to run after the layout exists, because every lookup is required.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class FriendDetailDocActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.FriendDetailDocActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every id. After each cast it still holds the looked-up view, so
        // a click listener can be attached to it.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source. The
        // quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.text_friend_name, "field 'mNameText'");
        target.mNameText = finder.castView(view, R.id.text_friend_name, "field 'mNameText'");
        view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
        target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
        view = finder.findRequiredView(source, R.id.text_friend_city, "field 'mCityText'");
        target.mCityText = finder.castView(view, R.id.text_friend_city, "field 'mCityText'");
        view = finder.findRequiredView(source, R.id.text_friend_sex, "field 'mSexText'");
        target.mSexText = finder.castView(view, R.id.text_friend_sex, "field 'mSexText'");
        view = finder.findRequiredView(source, R.id.text_friend_birthday, "field 'mBirthdayText'");
        target.mBirthdayText = finder.castView(view, R.id.text_friend_birthday, "field 'mBirthdayText'");
        // The text names both the field and onClick because this view gets both a field binding
        // and a click binding. The four container ids with listeners match the ids in the
        // activity's @OnClick list.
        view = finder.findRequiredView(source, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends' and method 'onClick'");
        target.frameLayoutCommonFriends = finder.castView(view, R.id.container_account_commonFriends, "field 'frameLayoutCommonFriends'");
        // DebouncingOnClickListener forwards to doClick unless the click is held back as a rapid
        // repeat. All four containers call the same target.onClick, which tells them apart by view
        // id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_add_friend, "field 'frameLayoutAddFriend' and method 'onClick'");
        target.frameLayoutAddFriend = finder.castView(view, R.id.container_add_friend, "field 'frameLayoutAddFriend'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_send_message, "field 'frameLayoutSendMessage' and method 'onClick'");
        target.frameLayoutSendMessage = finder.castView(view, R.id.container_send_message, "field 'frameLayoutSendMessage'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_see_contacts, "field 'frameLayoutSeeContacts' and method 'onClick'");
        target.frameLayoutSeeContacts = finder.castView(view, R.id.container_see_contacts, "field 'frameLayoutSeeContacts'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The last two views are bound to fields only and get no listener.
        view = finder.findRequiredView(source, R.id.linear_button, "field 'linearLayoutButton'");
        target.linearLayoutButton = finder.castView(view, R.id.linear_button, "field 'linearLayoutButton'");
        view = finder.findRequiredView(source, R.id.text_patient_profile, "field 'mProfileText'");
        target.mProfileText = finder.castView(view, R.id.text_patient_profile, "field 'mProfileText'");
    }

    /**
     * Nulls every field that inject set, in the same order, so the target no longer holds the
     * views. The click listeners remain set on the views themselves.
     */
    @Override
    public void reset(T target) {
        target.mNameText = null;
        target.imageviewAvatar = null;
        target.mCityText = null;
        target.mSexText = null;
        target.mBirthdayText = null;
        target.frameLayoutCommonFriends = null;
        target.frameLayoutAddFriend = null;
        target.frameLayoutSendMessage = null;
        target.frameLayoutSeeContacts = null;
        target.linearLayoutButton = null;
        target.mProfileText = null;
    }
}
