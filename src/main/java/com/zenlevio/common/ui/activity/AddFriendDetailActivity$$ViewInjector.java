/*
 * Binds the views of AddFriendDetailActivity by id into its fields and wires three of its buttons
 * to its onClick handler. inject looks up each id in the given source, casts the view to the
 * field's type and stores it on the target, and reset clears the same eight fields. inject must
 * run after the layout is set, because every lookup is required.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

public class AddFriendDetailActivity$$ViewInjector<T extends AddFriendDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout that
    // lacks any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.text_contact_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.text_contact_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.text_user_no, "field 'mUserNoTextView'");
    target.mUserNoTextView = finder.castView(view, R.id.text_user_no, "field 'mUserNoTextView'");
    view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
    view = finder.findRequiredView(source, android.R.id.button1, "field 'button1' and method 'onClick'");
    target.button1 = finder.castView(view, android.R.id.button1, "field 'button1'");
    // DebouncingOnClickListener ignores a tap that comes right after an earlier debounced tap, so
    // a quick double tap on button1 reaches onClick once instead of starting two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, android.R.id.button2, "field 'button2' and method 'onClick'");
    target.button2 = finder.castView(view, android.R.id.button2, "field 'button2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The add-contact button uses the same onClick as button1 and button2, and the handler tells
    // the three apart by view id.
    view = finder.findRequiredView(source, R.id.btn_add_contact, "field 'addBtn' and method 'onClick'");
    target.addBtn = finder.castView(view, R.id.btn_add_contact, "field 'addBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_user_region, "field 'mUserRegionTexxtView'");
    target.mUserRegionTexxtView = finder.castView(view, R.id.text_user_region, "field 'mUserRegionTexxtView'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.linearLayout, "field 'mContainer'");
  }

  /**
   * Nulls every field that inject sets, so the target holds no views after unbinding; this list
   * has to stay in step with the fields bound in inject.
   */
  @Override public void reset(T target) {
    target.mNameTextView = null;
    target.mUserNoTextView = null;
    target.imageviewAvatar = null;
    target.button1 = null;
    target.button2 = null;
    target.addBtn = null;
    target.mUserRegionTexxtView = null;
    target.mContainer = null;
  }
}
