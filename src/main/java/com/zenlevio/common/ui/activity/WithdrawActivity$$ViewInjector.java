/*
 * Binds the withdraw screen's views to WithdrawActivity fields and routes the clicks of four
 * buttons to its single onClick method. inject looks up each id in the source, casts the view to
 * the field's declared type and assigns it, while reset clears those same six fields. Every lookup
 * is required, so inject only succeeds once the layout holding all these ids is in place.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class WithdrawActivity$$ViewInjector<T extends WithdrawActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // absent, so a layout lacking any of these ids stops injection.
    view = finder.findRequiredView(source, R.id.yes, "field 'linearLayoutYes'");
    target.linearLayoutYes = finder.castView(view, R.id.yes, "field 'linearLayoutYes'");
    view = finder.findRequiredView(source, R.id.no, "field 'linearLayoutNO'");
    target.linearLayoutNO = finder.castView(view, R.id.no, "field 'linearLayoutNO'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recyclerView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.text_withdraw_amount, "field 'mWithdrawAmountEdit'");
    target.mWithdrawAmountEdit = finder.castView(view, R.id.text_withdraw_amount, "field 'mWithdrawAmountEdit'");
    view = finder.findRequiredView(source, R.id.btn_withdraw_cash, "field 'mBtnWithdrawCash' and method 'onClick'");
    target.mBtnWithdrawCash = finder.castView(view, R.id.btn_withdraw_cash, "field 'mBtnWithdrawCash'");
    // The withdraw button is both a field and a click target, so the view just found also gets a
    // listener; the debouncing wrapper drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_available_balance, "field 'mAvailableBalanceTextView'");
    target.mAvailableBalanceTextView = finder.castView(view, R.id.text_available_balance, "field 'mAvailableBalanceTextView'");
    // The remaining three buttons are click targets only, so no field is assigned for them.
    view = finder.findRequiredView(source, R.id.btn_add_bank_card, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_clear_bank_card, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_bank_card_list, "method 'onClick'");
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
   * Only the six bound fields are nulled here; the click listeners set in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.linearLayoutYes = null;
    target.linearLayoutNO = null;
    target.mListView = null;
    target.mWithdrawAmountEdit = null;
    target.mBtnWithdrawCash = null;
    target.mAvailableBalanceTextView = null;
  }
}
