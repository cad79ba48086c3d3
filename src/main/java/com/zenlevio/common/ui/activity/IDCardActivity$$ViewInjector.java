/*
 * Binds the id card edit field and the note text view from the source into IDCardActivity's
 * fields, failing if either view is missing or of the wrong type; reset sets both fields back to
 * null.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class IDCardActivity$$ViewInjector<T extends IDCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_card_edit, "field 'mIdCardEditText'");
    target.mIdCardEditText = finder.castView(view, R.id.id_card_edit, "field 'mIdCardEditText'");
    view = finder.findRequiredView(source, R.id.text_zhu_id_card, "field 'mIdCardZhuTextView'");
    target.mIdCardZhuTextView = finder.castView(view, R.id.text_zhu_id_card, "field 'mIdCardZhuTextView'");
  }

  @Override public void reset(T target) {
    target.mIdCardEditText = null;
    target.mIdCardZhuTextView = null;
  }
}
