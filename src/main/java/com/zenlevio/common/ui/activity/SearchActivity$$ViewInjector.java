/*
 * Binds the search row, avatar, name and number views of a SearchActivity to its fields by view
 * id. It also sends clicks on the row to the activity's onClick through a
 * DebouncingOnClickListener, which drops taps that come in quick succession. inject has to run
 * after the layout holding these ids is in place, because every lookup is required and fails when
 * an id is missing. reset sets the four fields back to null so the activity keeps no view
 * references after unbinding.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class SearchActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.SearchActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row view is found once and then used twice: it is cast into the field and also given the
    // click listener below.
    view = finder.findRequiredView(source, R.id.search_relative_layout, "field 'mRelativeLayout' and method 'onClick'");
    target.mRelativeLayout = finder.castView(view, R.id.search_relative_layout, "field 'mRelativeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatarView'");
    target.mAvatarView = finder.castView(view, R.id.imageview_avatar, "field 'mAvatarView'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.text_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNo'");
    target.mUserNo = finder.castView(view, R.id.text_user_no, "field 'mUserNo'");
  }

  @Override public void reset(T target) {
    target.mRelativeLayout = null;
    target.mAvatarView = null;
    target.mUserName = null;
    target.mUserNo = null;
  }
}
