/*
 * Binds the outpatient-time screen's views and clicks to the activity. inject looks up each view
 * by resource id, casts it into the matching field, and gives seven views (the four radios, submit
 * and the two _btn views) a listener that forwards to target.onClick. reset clears the six fields
 * again. findRequiredView is used throughout, so a layout that lacks one of these ids makes
 * injection fail instead of leaving a field null.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class SetOutpatientTimeActivity$$ViewInjector<T extends SetOutpatientTimeActivity> implements ButterKnife.Injector<T> {
  /**
   * The text passed with each lookup names the field or method bound to that id, so an error for a
   * missing or wrongly typed view says which binding failed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_outpatient_month, "field 'textOutpatientMonth'");
    target.textOutpatientMonth = (TextView) finder.castView(view, R.id.text_outpatient_month, "field 'textOutpatientMonth'");
    view = finder.findRequiredView(source, R.id.text_outpatient_week, "field 'textOutpatientWeek'");
    target.textOutpatientWeek = (TextView) finder.castView(view, R.id.text_outpatient_week, "field 'textOutpatientWeek'");
    // Each of the four radios is both stored in a field and wired to onClick, so one tap reaches
    // the activity as a check change and as an onClick call.
    view = finder.findRequiredView(source, R.id.btn_Cancel_am, "field 'btnCancelAmRadio' and method 'onClick'");
    target.btnCancelAmRadio = (RadioButton) finder.castView(view, R.id.btn_Cancel_am, "field 'btnCancelAmRadio'");
    // The debouncing wrapper ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_Ok_am, "field 'btnOkAmRadio' and method 'onClick'");
    target.btnOkAmRadio = (RadioButton) finder.castView(view, R.id.btn_Ok_am, "field 'btnOkAmRadio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_Cancel_pm, "field 'btnCancelPmRadio' and method 'onClick'");
    target.btnCancelPmRadio = (RadioButton) finder.castView(view, R.id.btn_Cancel_pm, "field 'btnCancelPmRadio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_Ok_pm, "field 'btnOkPmRadio' and method 'onClick'");
    target.btnOkPmRadio = (RadioButton) finder.castView(view, R.id.btn_Ok_pm, "field 'btnOkPmRadio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit and the two _btn views are only wired to onClick and kept in no field, so reset
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok_am_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok_pm_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the six fields set in inject are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.textOutpatientMonth = null;
    target.textOutpatientWeek = null;
    target.btnCancelAmRadio = null;
    target.btnOkAmRadio = null;
    target.btnCancelPmRadio = null;
    target.btnOkPmRadio = null;
  }
}
