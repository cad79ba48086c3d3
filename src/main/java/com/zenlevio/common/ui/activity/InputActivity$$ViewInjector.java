/*
 * Binds the framework text1 and text2 views and the cancel_key image into InputActivity's fields,
 * and sends clicks on cancel_key to InputActivity.onClick through a DebouncingOnClickListener,
 * which ignores further clicks until the current one has been handled. reset clears the three
 * fields but leaves the listener on the view.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class InputActivity$$ViewInjector<T extends InputActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, android.R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, android.R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, android.R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.cancel_key, "field 'cancelKeyImageView' and method 'onClick'");
    target.cancelKeyImageView = finder.castView(view, R.id.cancel_key, "field 'cancelKeyImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mText1 = null;
    target.mText2 = null;
    target.cancelKeyImageView = null;
  }
}
