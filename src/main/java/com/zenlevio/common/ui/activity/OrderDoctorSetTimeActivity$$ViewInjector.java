/*
 * Connects the set-time activity to its layout. inject looks up each required view by id in
 * source, casts the two text views and two check boxes, and stores them in the target's fields. It
 * also gives both check boxes and three buttons click listeners that all forward to the target's
 * single onClick, which switches on the view id. reset clears only the four stored fields.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class OrderDoctorSetTimeActivity$$ViewInjector<T extends OrderDoctorSetTimeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the missing field or method in the error raised when the
    // id is absent from source, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.text_outpatient_month, "field 'textOutpatientMonth'");
    target.textOutpatientMonth = finder.castView(view, R.id.text_outpatient_month, "field 'textOutpatientMonth'");
    view = finder.findRequiredView(source, R.id.text_outpatient_week, "field 'textOutpatientWeek'");
    target.textOutpatientWeek = finder.castView(view, R.id.text_outpatient_week, "field 'textOutpatientWeek'");
    // One lookup serves both the field and the click listener for each check box.
    view = finder.findRequiredView(source, R.id.checkbox_outpatient_am, "field 'checkboxOutpatientAm' and method 'onClick'");
    target.checkboxOutpatientAm = finder.castView(view, R.id.checkbox_outpatient_am, "field 'checkboxOutpatientAm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox_outpatient_pm, "field 'checkboxOutpatientPm' and method 'onClick'");
    target.checkboxOutpatientPm = finder.castView(view, R.id.checkbox_outpatient_pm, "field 'checkboxOutpatientPm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The buttons get no field in the target, only a listener, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // The debouncing wrapper drops a click that arrives before the previous one has been handled,
    // so a double tap on submit opens one dialog rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_outpatient_am, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_outpatient_pm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the injected fields; the click listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.textOutpatientMonth = null;
    target.textOutpatientWeek = null;
    target.checkboxOutpatientAm = null;
    target.checkboxOutpatientPm = null;
  }
}
