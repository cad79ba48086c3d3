/*
 * Binds the message edit box and the remaining-length label of a SendIntroMessageActivity by id.
 * It also hooks the framework's button1 to the activity's onClick through a
 * DebouncingOnClickListener, which drops taps that come in quick succession. reset clears only the
 * two fields, since the button is not stored in any field.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class SendIntroMessageActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.SendIntroMessageActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_introduction_message, "field 'editMessageText'");
    target.editMessageText = finder.castView(view, R.id.edit_introduction_message, "field 'editMessageText'");
    view = finder.findRequiredView(source, R.id.text_edit_max_length, "field 'mMAxLength'");
    target.mMAxLength = finder.castView(view, R.id.text_edit_max_length, "field 'mMAxLength'");
    // The button is looked up only to attach the listener; a layout without button1 makes inject
    // fail.
    view = finder.findRequiredView(source, android.R.id.button1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.editMessageText = null;
    target.mMAxLength = null;
  }
}
