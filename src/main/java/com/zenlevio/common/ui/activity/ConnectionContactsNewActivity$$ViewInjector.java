/*
 * Binds the connection-contacts screen's views to the activity's fields and wires its one click
 * handler through ButterKnife's Injector interface. inject looks up seven views by resource id,
 * casts each to its field's type, and then attaches a click listener on acquaintance_doctor that
 * forwards to target.OnClick. reset clears the same seven fields.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

/**
 * Sets up the injection for {@link ConnectionContactsNewActivity}.
 */
public class ConnectionContactsNewActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.ConnectionContactsNewActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from source, so every id here must exist in the
   * layout the activity has already set. The quoted strings only name the field or method for that
   * error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.spinner_relation, "field 'spinnerRelation'");
    target.spinnerRelation = finder.castView(view, R.id.spinner_relation, "field 'spinnerRelation'");
    view = finder.findRequiredView(source, R.id.one_hospital_number_connection, "field 'textViewOneNumber'");
    target.textViewOneNumber = finder.castView(view, R.id.one_hospital_number_connection, "field 'textViewOneNumber'");
    view = finder.findRequiredView(source, R.id.get_hospital_number_connection, "field 'textViewGetHospitalNumber'");
    target.textViewGetHospitalNumber = finder.castView(view, R.id.get_hospital_number_connection, "field 'textViewGetHospitalNumber'");
    view = finder.findRequiredView(source, R.id.one_number_connection, "field 'textViewOneHospitalNumber'");
    target.textViewOneHospitalNumber = finder.castView(view, R.id.one_number_connection, "field 'textViewOneHospitalNumber'");
    view = finder.findRequiredView(source, R.id.get_number_connection, "field 'textViewGetNumber'");
    target.textViewGetNumber = finder.castView(view, R.id.get_number_connection, "field 'textViewGetNumber'");
    view = finder.findRequiredView(source, R.id.acquaintance_doctor, "method 'OnClick'");
    // target is declared final so this anonymous listener can call back into it.
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
  }

  /**
   * Only the seven view fields are nulled here. The click listener set in inject stays attached to
   * the acquaintance_doctor view.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.spinnerRelation = null;
    target.textViewOneNumber = null;
    target.textViewGetHospitalNumber = null;
    target.textViewOneHospitalNumber = null;
    target.textViewGetNumber = null;
  }
}
