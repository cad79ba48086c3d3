/*
 * Binds the profile text field into the activity and sends debounced clicks on the save button to
 * the activity's OnCLick. reset clears only the field reference, leaving the button's listener in
 * place.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class PatientProfileActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.PatientProfileActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_profile, "field 'editTextProfile'");
    target.editTextProfile = finder.castView(view, R.id.edit_profile, "field 'editTextProfile'");
    // The save button is bound for clicks only, so it has no field for reset to clear.
    view = finder.findRequiredView(source, R.id.btn_patient_profile, "method 'OnCLick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnCLick(p0);
        }
      });
  }

  public void reset(T target) {
    target.editTextProfile = null;
  }
}
