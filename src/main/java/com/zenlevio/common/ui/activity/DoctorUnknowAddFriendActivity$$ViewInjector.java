/*
 * Binds DoctorUnknowAddFriendActivity's views. inject finds the message input by id and stores it
 * in mAddFriendEdit, then connects the confirm button to the activity's onClick. reset clears that
 * field again.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class DoctorUnknowAddFriendActivity$$ViewInjector<T extends DoctorUnknowAddFriendActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_friend_message, "field 'mAddFriendEdit'");
    target.mAddFriendEdit = finder.castView(view, R.id.add_friend_message, "field 'mAddFriendEdit'");
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double
    // press reaches onClick once.
    view = finder.findRequiredView(source, R.id.btn_isOK, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mAddFriendEdit = null;
  }
}
