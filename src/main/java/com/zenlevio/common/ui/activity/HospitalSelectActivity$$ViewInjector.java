/*
 * Binds the hospital list and the search text field of the hospital screen to their fields by id,
 * and reset sets both fields back to null.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class HospitalSelectActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.HospitalSelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_listview_left, "field 'leftLV'");
    target.leftLV = finder.castView(view, R.id.pop_listview_left, "field 'leftLV'");
    // The view with id auto_complete_text_view is cast to the field's declared type, EditText.
    view = finder.findRequiredView(source, R.id.auto_complete_text_view, "field 'autoCompleteTextView'");
    target.autoCompleteTextView = finder.castView(view, R.id.auto_complete_text_view, "field 'autoCompleteTextView'");
  }

  @Override public void reset(T target) {
    target.leftLV = null;
    target.autoCompleteTextView = null;
  }
}
