/*
 * Binds the my_invite_code text view into InviteFriendsActivity and sends clicks on
 * share_to_friends to its onClick through a debouncing listener; no field holds the share view, so
 * reset clears only mInviteCodeText.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class InviteFriendsActivity$$ViewInjector<T extends InviteFriendsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_invite_code, "field 'mInviteCodeText'");
    target.mInviteCodeText = finder.castView(view, R.id.my_invite_code, "field 'mInviteCodeText'");
    view = finder.findRequiredView(source, R.id.share_to_friends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mInviteCodeText = null;
  }
}
